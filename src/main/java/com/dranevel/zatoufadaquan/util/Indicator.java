/*
 * A bare View with only the inflation constructor, so it is created from layout XML; it adds no
 * drawing or behaviour of its own.
 */
package com.dranevel.zatoufadaquan.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标题栏下的页面指示条
 */
public class Indicator extends View {
	public Indicator(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
