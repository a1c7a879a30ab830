/*
 * Checks the forgotten-password phone field and, only if it is filled and valid, stores the number
 * on the activity, requests a code and starts the countdown; either failure shows a single toast.
 */
package com.dranevel.zatoufadaquan.login;

import android.view.View;

import com.dranevel.zatoufadaquan.R;

// 找回密码页获取验证码：检查手机号，请求验证码并开始倒计时
class SendCodeListener implements View.OnClickListener {
	private ForgetPassWordActivity activity;

	SendCodeListener(ForgetPassWordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.phoneEdit.getText().toString().trim();
		if (phone.equals("")) {
			activity.showToast(R.string.phone_empty_error);
		} else if (!activity.isPhoneValid(phone)) {
			activity.showToast(R.string.phone_format_error);
		} else {
			activity.phone = phone;
			activity.sendCode(phone);
			activity.countDownTimer.start();
		}
	}
}
