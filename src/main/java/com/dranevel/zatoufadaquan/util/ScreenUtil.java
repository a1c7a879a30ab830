/*
 * Static helpers that report screen geometry in pixels.
 */
package com.dranevel.zatoufadaquan.util;

import android.content.Context;
import android.view.View;

public class ScreenUtil {

	/** 屏幕高度（像素） */
	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** 控件底边在屏幕上的纵坐标 */
	public static int getScreenViewBottomHeight(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// getLocationOnScreen fills x and y of the view's top-left corner; for example, a top of
		// 300 plus a height of 120 gives a bottom of 420.
		return location[1] + view.getHeight();
	}
}
