/*
 * Closes the feedback screen with finish; this handler does not keep the typed text.
 */
package com.dranevel.zatoufadaquan.set;

import android.view.View;

// 反馈页返回
class SuggestionBackListener implements View.OnClickListener {
	private SuggestionActivity activity;

	SuggestionBackListener(SuggestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
