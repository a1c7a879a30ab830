/*
 * Checks the phone registration form in order: phone present, phone valid, code present, password
 * at least six characters. Only the first failure shows a toast.
 */
package com.dranevel.zatoufadaquan.login;

import android.view.View;

import com.dranevel.zatoufadaquan.R;

// 手机注册按钮：检查手机号、验证码和密码后提交，手机号即用户名
class RegisterButtonClickListener implements View.OnClickListener {
	private PhoneRegisterActivity activity;

	RegisterButtonClickListener(PhoneRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String phone = activity.phoneEditText.getText().toString().trim();
		String code = activity.codeEditText.getText().toString().trim();
		String password = activity.passwordEditText.getText().toString();
		if (phone.equals("")) {
			activity.showToast(R.string.phone_empty_error);
		} else if (!activity.isPhoneValid(phone)) {
			activity.showToast(R.string.phone_format_error);
		} else if (code.equals("")) {
			activity.showToast(R.string.input_code);
		} else if (password.length() < 6) {
			activity.showToast(R.string.password_error);
		} else {
			// phoneNumber and username both get the same trimmed number, which is then submitted
			// along with the activity's ownerId.
			activity.phoneNumber = activity.username = phone;
			activity.password = password;
			activity.submitRegister(phone, password, activity.username, code, activity.ownerId);
		}
	}
}
