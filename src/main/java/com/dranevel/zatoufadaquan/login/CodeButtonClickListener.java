/*
 * Validates the phone field before asking for a verification code; an empty or malformed number
 * only shows a toast and no request is made.
 */
package com.dranevel.zatoufadaquan.login;

import android.view.View;

import com.dranevel.zatoufadaquan.R;

// 获取验证码按钮：检查手机号，请求验证码并开始倒计时
class CodeButtonClickListener implements View.OnClickListener {
	private PhoneRegisterActivity activity;

	CodeButtonClickListener(PhoneRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.phoneEditText.getText().toString().trim();
		if (phone.equals("")) {
			activity.showToast(R.string.phone_empty_error);
		} else if (!activity.isPhoneValid(phone)) {
			activity.showToast(R.string.phone_format_error);
		} else {
			// The number is stored on the activity before the request, and the countdown starts
			// right after it.
			activity.phoneNumber = phone;
			activity.requestCode(phone);
			activity.codeTimer.start();
		}
	}
}
