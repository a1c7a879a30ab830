/*
 * Forwards a confirm click to the OneButtonDialog's callback field, which is read at click time
 * rather than when the listener is built.
 */
package com.dranevel.zatoufadaquan.util;

import android.view.View;

// 单按钮对话框的确定按钮
class OneButtonYesListener implements View.OnClickListener {
	private OneButtonDialog dialog;

	OneButtonYesListener(OneButtonDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.callback.onConfirm();
	}
}
