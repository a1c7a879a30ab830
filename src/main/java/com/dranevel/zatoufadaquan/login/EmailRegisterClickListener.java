/*
 * Starts EmailRegisterActivity on top of the phone registration screen, which is not finished and
 * so stays in the back stack.
 */
package com.dranevel.zatoufadaquan.login;

import android.content.Intent;
import android.view.View;

// 手机注册页标题栏“邮箱注册”：打开邮箱注册页
class EmailRegisterClickListener implements View.OnClickListener {
	private PhoneRegisterActivity activity;

	EmailRegisterClickListener(PhoneRegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, EmailRegisterActivity.class));
	}
}
