/*
 * Handles a tap on cell index of the publish screen: an index below the count of selected images
 * opens ShowBigImgTwoActivity on that image with request code 9, and any later index opens the
 * image source dialog.
 */
package com.dranevel.zatoufadaquan.photo;

import android.content.Intent;
import android.view.View;

import com.dranevel.zatoufadaquan.util.MyApplication;

/**
 * 点第 index 格：有图就看大图（可删），是加号就选图片来源
 */
class ImageClickListener implements View.OnClickListener {
	private final SendTextAndImgActivity activity;
	private final int index;

	ImageClickListener(SendTextAndImgActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		if (index < MyApplication.getInstance().getSelectedImages().size()) {
			Intent intent = new Intent(activity, ShowBigImgTwoActivity.class);
			intent.putExtra("index", index);
			activity.startActivityForResult(intent, 9);
		} else {
			activity.showImageSourceDialog();
		}
	}
}
