/*
 * Clears the app cache folder on click.
 */
package com.dranevel.zatoufadaquan.set;

import android.view.View;

import java.io.File;

// 清除缓存：删除缓存目录里的文件（含子目录），期间显示加载对话框
class CacheLayoutClickListener implements View.OnClickListener {
	private SetListActivity activity;

	CacheLayoutClickListener(SetListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The dialog is shown before deleting; closing it is left to showLoadingThenDismiss.
		activity.showLoadingThenDismiss();
		delete(activity.getCacheDir());
	}

	/**
	 * Works depth-first, so each entry's children go before the entry, because a directory only
	 * deletes when empty; the top cache directory itself is kept.
	 */
	private static void delete(File dir) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				delete(f);
				f.delete();
			}
		}
	}
}
