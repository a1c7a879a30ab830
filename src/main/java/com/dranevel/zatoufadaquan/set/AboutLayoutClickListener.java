/*
 * Opens the about screen with a plain startActivity, leaving the settings list on the back stack
 * beneath it.
 */
package com.dranevel.zatoufadaquan.set;

import android.content.Intent;
import android.view.View;

// 关于我们
class AboutLayoutClickListener implements View.OnClickListener {
	private SetListActivity activity;

	AboutLayoutClickListener(SetListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, AboutUsActivity.class));
	}
}
