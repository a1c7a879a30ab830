/*
 * A text link that calls startActivity with the stored Context and Intent when clicked. A click
 * only reaches onClick if the TextView has a link movement method, such as
 * LocalLinkMovementMethod.
 */
package com.dranevel.zatoufadaquan.util;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 点击后打开 intent 的超链接
 */
public class MyClickableSpan extends ClickableSpan {
	private Context context;
	private Intent intent;

	public MyClickableSpan(Context context, Intent intent) {
		this.context = context;
		this.intent = intent;
	}

	@Override
	public void onClick(View widget) {
		context.startActivity(intent);
	}
}
