/*
 * Flips the top bar between VISIBLE and GONE on each image tap; there is no bottom bar to keep in
 * step.
 */
package com.dranevel.zatoufadaquan.photo;

import android.view.View;

/**
 * 点大图：显示或隐藏标题栏
 */
class ShowBigImgTwoItemClickListener implements View.OnClickListener {
	private final ShowBigImgTwoActivity activity;

	ShowBigImgTwoItemClickListener(ShowBigImgTwoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.topBar.setVisibility(activity.topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
