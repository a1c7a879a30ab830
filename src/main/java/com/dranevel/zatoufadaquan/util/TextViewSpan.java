/*
 * Clickable text span that holds a click string and an ID. Clicking does nothing, and drawing
 * applies a fixed color with no underline.
 */
package com.dranevel.zatoufadaquan.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class TextViewSpan extends ClickableSpan {

	private String clickString;
	private String id;
	private Context context;
	private Activity ac;

	public TextViewSpan(String clickString,String id) {
		super();
		this.clickString = clickString;
		this.id=id;
	}

	@Override
	public void onClick(View widget) {
		
	}

	public String getClickSting(){
		return clickString;
	}
	
	/**
	 * Replaces the default ClickableSpan look, which uses the paint's link color and an underline.
	 */
	@Override
	public void updateDrawState(TextPaint ds) {// 改变这段文字的颜色或字体样式  
		ds.setColor(0xff790000);
		ds.setUnderlineText(false);  
    }  
}
