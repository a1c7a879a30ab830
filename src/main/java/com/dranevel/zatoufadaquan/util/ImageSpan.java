/*
 * Swaps emoticon codes in text for inline drawables. Each bracketed code is looked up in faceMap
 * to get a drawable name, and that name is resolved to a resource id in the app's own package. An
 * image span is then laid over the code's full range in a copy of the text.
 */
package com.dranevel.zatoufadaquan.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把文字中的表情代码（如 [e100]）换成表情图片；没有图片的代码原样保留
 */
class ImageSpan {
	private static final Pattern FACE = Pattern.compile("\\[(e\\d{3})\\]");
	private Context context;
	private Map<String, String> faceMap;

	public ImageSpan(Context context, Map<String, String> faceMap) {
		this.context = context;
		this.faceMap = faceMap;
	}

	public Spanned getImageSpan(CharSequence text) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
		// Matching runs on a String snapshot; spans never change the characters, so the match
		// offsets stay valid for the builder.
		Matcher m = FACE.matcher(builder.toString());
		while (m.find()) {
			String name = faceMap.get(m.group(1));
			if (name == null) {
				continue;
			}
			int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
			// getIdentifier returns 0 when no drawable has that name.
			if (id == 0) {
				continue;
			}
			Drawable d = context.getResources().getDrawable(id);
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			builder.setSpan(new android.text.style.ImageSpan(d), m.start(), m.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return builder;
	}
}
