/*
 * Acts as a login or logout toggle keyed on the saved username.
 */
package com.dranevel.zatoufadaquan.set;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.dranevel.zatoufadaquan.data.UserData;
import com.dranevel.zatoufadaquan.login.LoginActivity;
import com.dranevel.zatoufadaquan.main.AppContext;

import java.io.File;

// 已登录时退出登录（清除保存的账号、UserData 和头像文件 readMsg.txt），否则打开登录页
class RegisterClickListener implements View.OnClickListener {
	private SetListActivity activity;

	RegisterClickListener(SetListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppContext store = AppContext.getInstance();
		// An empty saved username counts as logged out.
		if (store.getString("username").equals("")) {
			activity.startActivity(new Intent(activity, LoginActivity.class));
			return;
		}
		// Blanking the values, rather than removing them, keeps the empty-string test above true
		// on the next click.
		store.put("username", "");
		store.put("password", "");
		store.put("Session", "");
		UserData.setInstance(null);
		new File(Environment.getExternalStorageDirectory(), "readMsg.txt").delete();
		// The settings screen closes after logout.
		activity.finish();
	}
}
