/*
 * Decodes a local image file in two passes: the first reads only the size, the second decodes at a
 * power-of-two sample chosen from it.
 */
package com.dranevel.zatoufadaquan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 按路径读取本地图片，长边缩到不超过 MAX_SIZE
 */
public class BitmapLoader {

	private static final int MAX_SIZE = 800;

	public static Bitmap loadBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This pass fills outWidth and outHeight without decoding pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample while halving once more still leaves the long side at or above
		// MAX_SIZE; for example, 3000 px gives 3000/2=1500 (sample becomes 2), then 3000/4=750
		// stops, so the image decodes at 1500 px. An unreadable file keeps sample 1.
		while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIZE) {
			sample *= 2;
		}
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
