/*
 * Confirms the gallery picks: with no picks nothing happens; otherwise they are appended to
 * MyApplication's selected images.
 */
package com.dranevel.zatoufadaquan.photo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dranevel.zatoufadaquan.util.MyApplication;

/**
 * 确定：选中的图加入要发的图；还没有发布界面就打开它，否则回到它
 */
class OkClickListener implements View.OnClickListener {
	private final ShowImgGalleryActivity activity;

	OkClickListener(ShowImgGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.images.isEmpty())
			return;
		// Checked before addAll: an empty shared list means the publish screen is started with
		// request code 12; otherwise the gallery returns RESULT_OK with isbackwrite set.
		boolean first = MyApplication.getInstance().getSelectedImages().isEmpty();
		MyApplication.getInstance().getSelectedImages().addAll(activity.images);
		if (first) {
			activity.startActivityForResult(new Intent(activity, SendTextAndImgActivity.class), 12);
		} else {
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("isbackwrite", true));
			activity.finish();
		}
	}
}
