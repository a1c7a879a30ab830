/*
 * Validates the email and password of the email registration form and registers only when both
 * pass.
 */
package com.dranevel.zatoufadaquan.login;

import android.view.View;

import com.dranevel.zatoufadaquan.R;

// 邮箱注册按钮：检查邮箱和密码后注册
class RegisterClickListener implements View.OnClickListener {
	private EmailRegisterActivity activity;

	RegisterClickListener(EmailRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.username = activity.usernameEdit.getText().toString().trim();
		activity.password = activity.passwordEdit.getText().toString();
		// The trimmed username and the password are stored on the activity before validation, so
		// they hold the entered values even when a toast is shown.
		if (!activity.isEmailValid(activity.username)) {
			activity.showToast(R.string.email_error);
		} else if (activity.password.length() < 6) {
			activity.showToast(R.string.password_error);
		} else {
			activity.doRegister(activity.username, activity.password);
		}
	}
}
