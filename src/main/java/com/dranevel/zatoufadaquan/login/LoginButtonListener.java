/*
 * Reads the username and password and stores them on the activity, then logs in only when both are
 * filled.
 */
package com.dranevel.zatoufadaquan.login;

import android.view.View;

import com.dranevel.zatoufadaquan.R;

// 登录按钮：取用户名和密码，空的提示，否则登录
class LoginButtonListener implements View.OnClickListener {
	private LoginActivity activity;

	LoginButtonListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.username = activity.usernameEdit.getText().toString().trim();
		// The password is not trimmed, so spaces count; a password made only of spaces passes the
		// empty check.
		activity.password = activity.passwordEdit.getText().toString();
		if (activity.username.equals("")) {
			activity.showToast(R.string.username_or_hint);
		} else if (activity.password.equals("")) {
			activity.showToast(R.string.input_password);
		} else {
			activity.doLogin(activity.username, activity.password);
		}
	}
}
