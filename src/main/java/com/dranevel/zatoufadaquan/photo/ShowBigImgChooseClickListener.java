/*
 * Flips the selected flag of the photo on the current page, switches the choose button's drawable
 * to match, and refreshes the count text.
 */
package com.dranevel.zatoufadaquan.photo;

import android.view.View;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.data.ImageItem;

/**
 * 选中或取消当前这张，更新图标和张数
 */
class ShowBigImgChooseClickListener implements View.OnClickListener {
	private final ShowBigImgActivity activity;

	ShowBigImgChooseClickListener(ShowBigImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ImageItem photo = activity.photos.get(activity.currentIndex);
		photo.setSelected(!photo.isSelected());
		activity.chooseButton.setBackgroundResource(photo.isSelected() ? R.drawable.image_chooseed_big : R.drawable.image_choose_big);
		// The count is redone over all photos on every click, so it stays right after any number
		// of toggles; for example, three photos with two selected shows 2.
		int count = 0;
		for (ImageItem p : activity.photos) {
			if (p.isSelected())
				count++;
		}
		activity.countText.setText(String.valueOf(count));
	}
}
