/*
 * Removes the image on the current page from the shared selected list and repositions the pager.
 */
package com.dranevel.zatoufadaquan.photo;

import android.view.View;

import com.dranevel.zatoufadaquan.data.ImageItem;
import com.dranevel.zatoufadaquan.util.MyApplication;

import java.util.ArrayList;

/**
 * 删掉当前这张已选的图；删光了就返回
 */
class ShowBigImgTwoChooseClickListener implements View.OnClickListener {
	private final ShowBigImgTwoActivity activity;

	ShowBigImgTwoChooseClickListener(ShowBigImgTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ArrayList<ImageItem> images = MyApplication.getInstance().getSelectedImages();
		// Removes by index, so currentIndex must match the page shown and the adapter must be
		// showing this same list.
		images.remove(activity.currentIndex);
		if (images.isEmpty()) {
			activity.finish();
			return;
		}
		// Clamps after the last page is removed; for example, removing index 2 of three images
		// leaves two, so the index becomes 1.
		activity.currentIndex = Math.min(activity.currentIndex, images.size() - 1);
		activity.adapter.notifyDataSetChanged();
		activity.viewPager.setCurrentItem(activity.currentIndex);
		// The title shows a one-based position, for example 2/2.
		activity.titleView.setText((activity.currentIndex + 1) + "/" + images.size());
	}
}
