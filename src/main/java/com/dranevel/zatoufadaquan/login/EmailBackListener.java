/*
 * Finishes the email registration activity when its title bar back button is clicked.
 */
package com.dranevel.zatoufadaquan.login;

import android.view.View;

// 邮箱注册页标题栏返回
class EmailBackListener implements View.OnClickListener {
	private EmailRegisterActivity activity;

	EmailBackListener(EmailRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
