/*
 * Forwards a click to the SelfDialog's noListener, which is read at click time, not at
 * construction.
 */
package com.dranevel.zatoufadaquan.util;

import android.view.View;

// 自定义对话框的“否”按钮
class SelfDialogNoListener implements View.OnClickListener {
	private SelfDialog dialog;

	SelfDialogNoListener(SelfDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.noListener.onNo();
	}
}
