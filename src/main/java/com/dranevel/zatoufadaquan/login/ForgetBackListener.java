/*
 * Finishes the forgotten-password activity when its title bar back button is clicked.
 */
package com.dranevel.zatoufadaquan.login;

import android.view.View;

// 忘记密码页标题栏返回
class ForgetBackListener implements View.OnClickListener {
	private ForgetPassWordActivity activity;

	ForgetBackListener(ForgetPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
