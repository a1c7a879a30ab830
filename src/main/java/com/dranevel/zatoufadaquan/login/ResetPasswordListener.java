/*
 * Copies the phone, code and new password into the activity's fields, then checks them in order.
 * Each failure shows one toast, and resetPassword is called only when all checks pass.
 */
package com.dranevel.zatoufadaquan.login;

import android.view.View;

import com.dranevel.zatoufadaquan.R;

// 找回密码页确定：检查手机号、验证码和新密码后重设密码
class ResetPasswordListener implements View.OnClickListener {
	private ForgetPassWordActivity activity;

	ResetPasswordListener(ForgetPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.phone = activity.phoneEdit.getText().toString().trim();
		activity.code = activity.codeEdit.getText().toString().trim();
		activity.newPassword = activity.newPasswordEdit.getText().toString();
		if (activity.phone.equals("")) {
			activity.showToast(R.string.phone_empty_error);
		} else if (!activity.isPhoneValid(activity.phone)) {
			activity.showToast(R.string.phone_format_error);
		} else if (activity.code.equals("")) {
			activity.showToast(R.string.input_code);
		} else if (activity.newPassword.length() < 6) {
			activity.showToast(R.string.password_error);
		} else {
			activity.resetPassword(activity.phone, activity.newPassword, activity.code);
		}
	}
}
