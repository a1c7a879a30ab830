/*
 * Closes the phone registration screen by finishing the activity it was given when the title bar
 * back is pressed.
 */
package com.dranevel.zatoufadaquan.login;

import android.view.View;

// 手机注册页标题栏返回
class BackButtonClickListener implements View.OnClickListener {
	private PhoneRegisterActivity activity;

	BackButtonClickListener(PhoneRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
