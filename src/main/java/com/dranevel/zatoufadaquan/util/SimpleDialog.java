/*
 * Exists only to build a Dialog with a given theme resource; it adds no behaviour.
 */
package com.dranevel.zatoufadaquan.util;

import android.app.Dialog;
import android.content.Context;

/**
 * 普通对话框，内容由 setContentView 给出
 */
public class SimpleDialog extends Dialog {
	public SimpleDialog(Context context, int theme) {
		super(context, theme);
	}
}
