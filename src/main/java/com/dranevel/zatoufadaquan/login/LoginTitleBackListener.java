/*
 * Finishes the login activity when the title bar back button is clicked.
 */
package com.dranevel.zatoufadaquan.login;

import android.view.View;

// 登录页标题栏返回
class LoginTitleBackListener implements View.OnClickListener {
	private LoginActivity activity;

	LoginTitleBackListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
