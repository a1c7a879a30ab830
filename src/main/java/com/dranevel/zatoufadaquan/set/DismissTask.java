/*
 * Runnable that dismisses the settings screen's loading dialog when run.
 */
package com.dranevel.zatoufadaquan.set;

// 关闭加载对话框
class DismissTask implements Runnable {
	private SetListActivity activity;

	DismissTask(SetListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.dismissLoadingDialog();
	}
}
