/*
 * Confirms the preview: it adds every still-selected photo to the app-wide selected list, then
 * either opens the compose screen or returns to it, depending on whether that list was empty
 * before.
 */
package com.dranevel.zatoufadaquan.photo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dranevel.zatoufadaquan.data.ImageItem;
import com.dranevel.zatoufadaquan.util.MyApplication;

/**
 * 确定：仍选中的图加入要发的图；还没有发布界面就打开它，否则带数据返回
 */
class ShowBigImgOkClickListener implements View.OnClickListener {
	private final ShowBigImgActivity activity;

	ShowBigImgOkClickListener(ShowBigImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With no photo selected, the click does nothing.
		if (!activity.hasSelectedPhoto(activity.photos))
			return;
		// Read before adding; an empty list is taken to mean that no compose screen is open yet.
		boolean first = MyApplication.getInstance().getSelectedImages().isEmpty();
		for (ImageItem photo : activity.photos) {
			if (photo.isSelected())
				MyApplication.getInstance().getSelectedImages().add(photo);
		}
		if (first) {
			activity.startActivityForResult(new Intent(activity, SendTextAndImgActivity.class), 12);
		} else {
			// The isbackwrite extra marks a return that added images.
			activity.setResult(Activity.RESULT_OK, new Intent().putExtra("isbackwrite", true));
			activity.finish();
		}
	}
}
