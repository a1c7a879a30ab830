/*
 * Key listener that lets the back key close the loading dialog.
 */
package com.dranevel.zatoufadaquan.set;

import android.content.DialogInterface;
import android.view.KeyEvent;

// 加载对话框上按返回键时关闭它
class KeyDismissListener implements DialogInterface.OnKeyListener {
	private CustomDialog dialog;

	KeyDismissListener(CustomDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			// Other keys fall through to the dialog's normal handling.
			return false;
		}
		if (event.getAction() == KeyEvent.ACTION_UP) {
			dialog.dismissAllowingStateLoss();
		}
		// Both the down and up events of back are consumed, so the default back handling never
		// runs; only the up event closes the dialog.
		return true;
	}
}
