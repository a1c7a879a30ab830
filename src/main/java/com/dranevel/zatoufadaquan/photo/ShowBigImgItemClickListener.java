/*
 * Toggles both bars, deciding from the top bar alone, so after any tap both bars share one state.
 */
package com.dranevel.zatoufadaquan.photo;

import android.view.View;

/**
 * 点大图：显示或隐藏上下两栏
 */
class ShowBigImgItemClickListener implements View.OnClickListener {
	private final ShowBigImgActivity activity;

	ShowBigImgItemClickListener(ShowBigImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int visibility = activity.topBar.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
		activity.topBar.setVisibility(visibility);
		activity.bottomBar.setVisibility(visibility);
	}
}
