/*
 * Loads the folder's images into the activity, then has the adapter redraw so the rows appear.
 */
package com.dranevel.zatoufadaquan.photo;

/**
 * 列表建好后读入文件夹里的图片
 */
class GridReadyRunnable implements Runnable {
	private final ShowImgGalleryActivity activity;

	GridReadyRunnable(ShowImgGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadImages();
		activity.adapter.notifyDataSetChanged();
	}
}
