/*
 * Replaces the activity's tag list with a copy of the app-wide tags; clearing first stops repeat
 * runs from duplicating entries.
 */
package com.dranevel.zatoufadaquan.photo;

import com.dranevel.zatoufadaquan.util.MyApplication;

/**
 * 秀的标签：取 MyApplication 里选好的标签
 */
class ShowTagsTask implements Runnable {
	private final SendTextAndImgActivity activity;

	ShowTagsTask(SendTextAndImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.tags.clear();
		activity.tags.addAll(MyApplication.getInstance().tags);
	}
}
