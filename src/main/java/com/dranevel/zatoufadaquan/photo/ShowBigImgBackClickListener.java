/*
 * Closes the large-image preview with finish alone, so no result is set and the caller gets the
 * default cancel result.
 */
package com.dranevel.zatoufadaquan.photo;

import android.view.View;

/**
 * 返回相册（不带数据：相册去掉取消了的图）
 */
class ShowBigImgBackClickListener implements View.OnClickListener {
	private final ShowBigImgActivity activity;

	ShowBigImgBackClickListener(ShowBigImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
