/*
 * Toggles selection of the gallery image whose position is stored in the tapped view's tag,
 * keeping activity.images and selectedPositions in step, then updates the count text and redraws.
 */
package com.dranevel.zatoufadaquan.photo;

import android.view.View;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.data.ImageItem;
import com.dranevel.zatoufadaquan.util.MyApplication;

/**
 * 点一张图：选中或取消；连同已发的图最多 maxSelect 张
 */
class ItemClickListener implements View.OnClickListener {
	private final ShowImgGalleryActivity activity;

	ItemClickListener(ShowImgGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		ImageItem item = activity.adapter.getData().get(position);
		if (item.isSelected()) {
			// Both lists are removed at the same index, so the two parallel lists stay aligned.
			int i = activity.images.indexOf(item);
			activity.images.remove(i);
			activity.selectedPositions.remove(i);
			item.setSelected(false);
		} else if (activity.images.size() + MyApplication.getInstance().getSelectedImages().size() >= activity.maxSelect) {
			activity.showToast(R.string.publish_max_images);
			return;
		} else {
			item.setSelected(true);
			activity.images.add(item);
			activity.selectedPositions.add(position);
		}
		activity.selectedCountView.setText(String.valueOf(activity.images.size()));
		activity.adapter.notifyDataSetChanged();
	}
}
