package com.dranevel.zatoufadaquan.set;

import android.content.Intent;
import android.view.View;

// 意见反馈
class ShowLayoutClickListener implements View.OnClickListener {
	private SetListActivity activity;

	ShowLayoutClickListener(SetListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, SuggestionActivity.class));
	}
}
