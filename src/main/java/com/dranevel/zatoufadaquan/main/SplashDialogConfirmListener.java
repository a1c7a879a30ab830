/*
 * Wraps another confirm action. It dismisses the splash dialog first, allowing state loss so the
 * dismiss also works after state has been saved, and then runs the wrapped listener.
 */
package com.dranevel.zatoufadaquan.main;

import com.dranevel.zatoufadaquan.util.OneButtonDialog;

// 关闭启动页的对话框，再交给各自的确认动作
class SplashDialogConfirmListener implements OneButtonDialog.OnConfirmListener {
	private SplashActivity activity;
	private OneButtonDialog.OnConfirmListener listener;

	SplashDialogConfirmListener(SplashActivity activity, OneButtonDialog.OnConfirmListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	public void onConfirm() {
		activity.oneButtonDialog.dismissAllowingStateLoss();
		listener.onConfirm();
	}
}
