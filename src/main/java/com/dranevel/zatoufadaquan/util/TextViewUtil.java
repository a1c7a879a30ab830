/*
 * Builds coloured text for TextViews from resource colours.
 */
package com.dranevel.zatoufadaquan.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;

/**
 * 文字样式工具
 */
public class TextViewUtil {

	// 显示 text + styled，styled 部分用标题栏颜色，如 “关注(12)”
	public static void setStyledText(Context context, TextView textView, String text, String styled) {
		SpannableString span = new SpannableString(text + styled);
		// The span runs from the end of text to the end of the joined string, so only styled is
		// coloured; for example, a text of length 2 and a styled part of length 4 give the range 2
		// to 6.
		span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.title_bar)),
				text.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(span);
	}
}
