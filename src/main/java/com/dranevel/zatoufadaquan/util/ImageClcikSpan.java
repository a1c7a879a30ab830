/*
 * Clickable span that wraps an ImageSpan built from the context and face map: getImageSpan renders
 * text through it, and a click only writes positionandindex into the widget's tag.
 */
package com.dranevel.zatoufadaquan.util;

import android.content.Context;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.Map;

/**
 * 回复内容：带表情图片，可点击；点击时把“行,回复”位置放进控件的 tag，交给控件的点击监听
 */
class ImageClcikSpan extends ClickableSpan {
	private ImageSpan imageSpan;
	private String positionandindex;

	public ImageClcikSpan(Context context, Map<String, String> faceMap, String text, String positionandindex) {
		this.imageSpan = new ImageSpan(context, faceMap);
		this.positionandindex = positionandindex;
	}

	public Spanned getImageSpan(CharSequence text) {
		return imageSpan.getImageSpan(text);
	}

	@Override
	public void onClick(View widget) {
		// Sets the tag and nothing else; this span calls no listener itself.
		widget.setTag(positionandindex);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Turns off the underline that ClickableSpan draws by default.
		ds.setUnderlineText(false);
	}
}
