/*
 * Finishes with RESULT_OK and an Intent without extras; the receiver has to read the selection
 * from shared state such as MyApplication's tags list.
 */
package com.dranevel.zatoufadaquan.photo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 确定：带着选好的标签返回发布界面
 */
class ConfirmTagClickListener implements View.OnClickListener {
	private final ChooseTagActivity activity;

	ConfirmTagClickListener(ChooseTagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK, new Intent());
		activity.finish();
	}
}
