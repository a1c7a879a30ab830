/*
 * Opens ShowImgGalleryActivity for the tapped folder with request code 12, passing its path as
 * folder_path; position indexes activity.folders, which must keep the adapter's row order.
 */
package com.dranevel.zatoufadaquan.photo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 点一个文件夹：打开它的图片
 */
class FolderClickListener implements AdapterView.OnItemClickListener {
	private final ShowImgFolderListActivity activity;

	FolderClickListener(ShowImgFolderListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ShowImgGalleryActivity.class);
		intent.putExtra("folder_path", activity.folders.get(position).getFolderPath());
		activity.startActivityForResult(intent, 12);
	}
}
