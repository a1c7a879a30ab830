/*
 * Click handler that leaves the compose screen through the activity's finishWithResult instead of
 * a bare finish.
 */
package com.dranevel.zatoufadaquan.photo;

import android.view.View;

/**
 * 返回：与返回键相同
 */
class SendBackClickListener implements View.OnClickListener {
	private final SendTextAndImgActivity activity;

	SendBackClickListener(SendTextAndImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithResult();
	}
}
