/*
 * Dialog with a chosen theme; setMessage looks up R.id.message, so it only works after content
 * holding that view has been set.
 */
package com.dranevel.zatoufadaquan.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;

/**
 * 等待对话框，内容为 progress_custom
 */
public class CustomProgress extends Dialog {
	public CustomProgress(Context context, int theme) {
		super(context, theme);
	}

	public void setMessage(CharSequence message) {
		((TextView) findViewById(R.id.message)).setText(message);
	}
}
