/*
 * Forwards a click to the SelfDialog's yesListener, which is read at click time, not at
 * construction.
 */
package com.dranevel.zatoufadaquan.util;

import android.view.View;

// 自定义对话框的“是”按钮
class SelfDialogYesListener implements View.OnClickListener {
	private SelfDialog dialog;

	SelfDialogYesListener(SelfDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.yesListener.onYes();
	}
}
