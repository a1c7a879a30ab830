/*
 * Shows the progress dialog, then asks UpdateChecker about Properties.VERSION; the reply goes to
 * UpdateChecker's listeners, not to this class.
 */
package com.dranevel.zatoufadaquan.set;

import android.view.View;

import com.dranevel.zatoufadaquan.util.Properties;

// 检查新版本
class UpdateLayoutClickListener implements View.OnClickListener {
	private SetListActivity activity;

	UpdateLayoutClickListener(SetListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showProgressDialog();
		UpdateChecker.getInstance().checkUpdate(Properties.VERSION);
	}
}
