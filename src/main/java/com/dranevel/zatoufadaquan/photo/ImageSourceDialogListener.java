/*
 * Handles the image source dialog: which 0 starts the camera, and any other choice opens the album
 * folder list.
 */
package com.dranevel.zatoufadaquan.photo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 图片来源：0 拍照（回来时 requestCode 1），1 相册（回来时 9）
 */
class ImageSourceDialogListener implements DialogInterface.OnClickListener {
	private final SendTextAndImgActivity activity;

	ImageSourceDialogListener(SendTextAndImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			// The name is the formatted date, then the millisecond count, then .jpg; it is kept in
			// the static photoFileName so the result for request 1 can find the picture in the
			// external storage root.
			SendTextAndImgActivity.photoFileName = new SimpleDateFormat("yyyy-MM-dd").format(new Date())
					+ System.currentTimeMillis() + ".jpg";
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
					SendTextAndImgActivity.photoFileName)));
			activity.startActivityForResult(intent, 1);
		} else {
			activity.startActivityForResult(new Intent(activity, ShowImgFolderListActivity.class), 9);
		}
	}
}
