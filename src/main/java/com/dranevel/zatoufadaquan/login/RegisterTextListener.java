/*
 * Opens PhoneRegisterActivity from the login screen's title bar, leaving the login activity
 * underneath.
 */
package com.dranevel.zatoufadaquan.login;

import android.content.Intent;
import android.view.View;

// 登录页标题栏“注册”：打开手机注册页
class RegisterTextListener implements View.OnClickListener {
	private LoginActivity activity;

	RegisterTextListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, PhoneRegisterActivity.class));
	}
}
