/*
 * Copies the gallery's chosen images into the app-wide preview list and opens the large-image
 * preview.
 */
package com.dranevel.zatoufadaquan.photo;

import android.content.Intent;
import android.view.View;

import com.dranevel.zatoufadaquan.data.ImageItem;
import com.dranevel.zatoufadaquan.util.MyApplication;

import java.util.ArrayList;

/**
 * 预览已选的图：交给 MyApplication 的预览表，位置表与之逐项对齐
 */
class WatchBigClickListener implements View.OnClickListener {
	private final ShowImgGalleryActivity activity;

	WatchBigClickListener(ShowImgGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// With nothing chosen there is nothing to preview.
		if (activity.images.isEmpty())
			return;
		ArrayList<ImageItem> preview = MyApplication.getInstance().getGalleryImages();
		preview.clear();
		preview.addAll(activity.images);
		activity.selectedPositions.clear();
		for (int i = 0; i < preview.size(); i++) {
			// Stores each preview entry's index in the adapter data, found by indexOf, or -1 if
			// absent; for example, chosen items at adapter slots 4 and 1 give [4, 1].
			activity.selectedPositions.add(activity.adapter.getData().indexOf(preview.get(i)));
		}
		activity.startActivityForResult(new Intent(activity, ShowBigImgActivity.class), 5);
	}
}
