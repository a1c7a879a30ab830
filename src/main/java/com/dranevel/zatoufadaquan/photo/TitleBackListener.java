/*
 * Closes the gallery screen with finish alone, so no result is set for the caller.
 */
package com.dranevel.zatoufadaquan.photo;

import android.view.View;

/**
 * 相册图片界面的返回
 */
class TitleBackListener implements View.OnClickListener {
	private final ShowImgGalleryActivity activity;

	TitleBackListener(ShowImgGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
