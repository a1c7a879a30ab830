/*
 * Leaves the guide for the main tabs and marks the launch as the first one with the extra
 * isfirst=1.
 */
package com.dranevel.zatoufadaquan.main;

import android.content.Intent;
import android.view.View;

/**
 * 引导第五页的“进入”：打开主界面并关闭引导页（与返回键相同）
 */
class GuideEnterClickListener implements View.OnClickListener {
	private FirstGuideActivity activity;

	GuideEnterClickListener(FirstGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TabHostActivity.class);
		intent.putExtra("isfirst", 1);
		// CLEAR_TOP removes activities above an existing TabHostActivity in the task, and finish
		// drops the guide from the back stack.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
