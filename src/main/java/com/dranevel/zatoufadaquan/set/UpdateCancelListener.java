/*
 * Closes the update prompt without downloading; updateDialog must already exist on the activity.
 */
package com.dranevel.zatoufadaquan.set;

import android.view.View;

// 取消更新
class UpdateCancelListener implements View.OnClickListener {
	private SetListActivity activity;

	UpdateCancelListener(SetListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.updateDialog.dismiss();
	}
}
