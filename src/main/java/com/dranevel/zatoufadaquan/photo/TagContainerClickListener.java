/*
 * Empties both the app-wide tags and tagStates before opening the chooser; the activity's own tag
 * list keeps its old contents until ShowTagsTask copies again.
 */
package com.dranevel.zatoufadaquan.photo;

import android.content.Intent;
import android.view.View;

import com.dranevel.zatoufadaquan.util.MyApplication;

/**
 * 点标签区：重新选标签（选标签界面从空白开始）
 */
class TagContainerClickListener implements View.OnClickListener {
	private final SendTextAndImgActivity activity;

	TagContainerClickListener(SendTextAndImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MyApplication.getInstance().tags.clear();
		MyApplication.getInstance().tagStates.clear();
		activity.startActivityForResult(new Intent(activity, ChooseTagActivity.class), 1003);
	}
}
