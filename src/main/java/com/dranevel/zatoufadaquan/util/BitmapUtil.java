/*
 * Converts between bitmaps and Base64 strings through JPEG bytes.
 */
package com.dranevel.zatoufadaquan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片与 Base64 字符串互转（头像存进 readMsg.txt 和随资料上传时用）
 */
public class BitmapUtil {

	public static String bitmapToString(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Lossy JPEG at Properties.JPG_QUALITY, so a round trip does not return identical pixels.
		bitmap.compress(Bitmap.CompressFormat.JPEG, Properties.JPG_QUALITY, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	// 不是图片的字符串（包括 ""）得到 null
	public static Bitmap stringToBitmap(String string) {
		try {
			byte[] bytes = Base64.decode(string, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
