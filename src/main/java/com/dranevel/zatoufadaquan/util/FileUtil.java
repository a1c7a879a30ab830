/*
 * Image file helpers: isImage checks the file name ending, getBitmapFromString decodes a uri
 * string in two passes through decode, and saveBitmap writes a bitmap as a JPEG into the cache
 * folder.
 */
package com.dranevel.zatoufadaquan.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片文件工具
 */
public class FileUtil {

	public static boolean isImage(File file) {
		String name = file.getName().toLowerCase();
		// Judged by the lower-cased extension only; the file contents are not read.
		return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
				|| name.endsWith(".gif") || name.endsWith(".bmp") || name.endsWith(".webp");
	}

	/**
	 * 按 uri 字符串（content://、file:// 或文件路径）读取图片，长边缩到不超过 maxSize
	 */
	public static Bitmap getBitmapFromString(Context context, String uri, int maxSize) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			// Bounds pass; decode opens a new stream on each call, because a stream that has been
			// read once cannot be read again.
			decode(context, uri, options);
			int sample = 1;
			// Same halving rule as BitmapLoader; for example, maxSize 400 and a 1000 px side give
			// 1000/2=500 (sample becomes 2), then 1000/4=250 stops, so the image decodes at 500
			// px.
			while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= maxSize) {
				sample *= 2;
			}
			options = new BitmapFactory.Options();
			options.inSampleSize = sample;
			return decode(context, uri, options);
		} catch (IOException e) {
			return null;
		}
	}

	private static Bitmap decode(Context context, String uri, BitmapFactory.Options options) throws IOException {
		Uri parsed = Uri.parse(uri);
		// No scheme means a plain path, opened as a file; any scheme goes through the
		// ContentResolver.
		InputStream in = parsed.getScheme() == null ? new java.io.FileInputStream(uri)
				: context.getContentResolver().openInputStream(parsed);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	/**
	 * 把图片存成缓存目录里的 jpg，返回它的 uri
	 */
	public static Uri saveBitmap(Context context, Bitmap bitmap, boolean recycle) {
		// Written under getCacheDir, so the cache clearing in settings also deletes it.
		File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, Properties.JPG_QUALITY, out);
			out.close();
		} catch (IOException e) {
			// A failed write returns null.
			return null;
		} finally {
			// Recycling sits in finally, so when recycle is set the bitmap is freed whether or not
			// writing worked.
			if (recycle)
				bitmap.recycle();
		}
		return Uri.fromFile(file);
	}
}
