/*
 * Opens the feedback screen with a plain startActivity; no result is expected back.
 */
package com.dranevel.zatoufadaquan.set;

import android.content.Intent;
import android.view.View;

// 意见反馈
class FeedbackLayoutClickListener implements View.OnClickListener {
	private SetListActivity activity;

	FeedbackLayoutClickListener(SetListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SuggestionActivity.class));
	}
}
