/*
 * Encodes every selected image and passes the list to the activity's send, together with the
 * title, memo and tags set earlier.
 */
package com.dranevel.zatoufadaquan.photo;

import android.graphics.Bitmap;
import android.util.Base64;

import com.dranevel.zatoufadaquan.data.ImageItem;
import com.dranevel.zatoufadaquan.util.BitmapLoader;
import com.dranevel.zatoufadaquan.util.MyApplication;
import com.dranevel.zatoufadaquan.util.Properties;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * 秀的图片：每张读成 jpg 再转成 Base64 字符串，随后发送
 */
class ShowImagesTask implements Runnable {
	private final SendTextAndImgActivity activity;

	ShowImagesTask(SendTextAndImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ArrayList<String> imgs = new ArrayList<String>();
		for (ImageItem item : MyApplication.getInstance().getSelectedImages()) {
			Bitmap bitmap = BitmapLoader.loadBitmap(item.getPath());
			// Images that fail to decode are skipped, so the list can be shorter than the
			// selection.
			if (bitmap == null)
				continue;
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, Properties.JPG_QUALITY, out);
			// Recycled once compressed, because only the bytes are needed from here on.
			bitmap.recycle();
			// NO_WRAP keeps each string free of line breaks.
			imgs.add(Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
		}
		// Relies on SendClickListener having set title, memo and tags first.
		activity.send(activity.title, activity.memo, imgs, activity.tags);
	}
}
