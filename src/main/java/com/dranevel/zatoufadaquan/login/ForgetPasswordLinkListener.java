/*
 * Opens ForgetPassWordActivity over the login screen; the login activity is not finished, so back
 * returns to it.
 */
package com.dranevel.zatoufadaquan.login;

import android.content.Intent;
import android.view.View;

// 登录页“忘记密码”：打开找回密码页
class ForgetPasswordLinkListener implements View.OnClickListener {
	private LoginActivity activity;

	ForgetPasswordLinkListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, ForgetPassWordActivity.class));
	}
}
