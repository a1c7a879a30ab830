/*
 * Closes the selected-images preview with finish alone; deletions were already made on the shared
 * list, so nothing needs to be returned.
 */
package com.dranevel.zatoufadaquan.photo;

import android.view.View;

/**
 * 返回发布界面，它会重排图片
 */
class ShowBigImgTwoBackClickListener implements View.OnClickListener {
	private final ShowBigImgTwoActivity activity;

	ShowBigImgTwoBackClickListener(ShowBigImgTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
