/*
 * Back button of the album folder list; it finishes ShowImgFolderListActivity.
 */
package com.dranevel.zatoufadaquan.photo;

import android.view.View;

/**
 * 相册文件夹列表的返回
 */
class BackClickListener implements View.OnClickListener {
	private final ShowImgFolderListActivity activity;

	BackClickListener(ShowImgFolderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
