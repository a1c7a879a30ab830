/*
 * Gathers the send inputs onto the activity and then starts the send.
 */
package com.dranevel.zatoufadaquan.photo;

import android.view.View;

/**
 * 发送：取标题和正文，收起标签，显示等待后再准备图片并发出
 */
class SendClickListener implements View.OnClickListener {
	private final SendTextAndImgActivity activity;

	SendClickListener(SendTextAndImgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.title = activity.titleEdit.getText().toString();
		activity.memo = activity.memoEdit.getText().toString();
		// Runs inline so that activity.tags is filled before ShowImagesTask reads it.
		activity.showTagsTask.run();
		activity.showProgressDialog();
		// Posting returns at once, so the progress dialog can be drawn before the image encoding
		// runs; the encoding then calls send with the fields set above.
		activity.getHandler().post(activity.showImagesTask);
	}
}
