/*
 * Sends a synthetic back-key down event to the activity's own onKeyDown, so the button runs the
 * same code as the hardware back key.
 */
package com.dranevel.zatoufadaquan.photo;

import android.view.KeyEvent;
import android.view.View;

/**
 * 返回：与返回键相同，放弃所选标签
 */
class ChooseTagBackClickListener implements View.OnClickListener {
	private final ChooseTagActivity activity;

	ChooseTagBackClickListener(ChooseTagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}
}
