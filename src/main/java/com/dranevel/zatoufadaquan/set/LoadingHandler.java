/*
 * Bound to the main looper, so handleMessage and its dialog dismissal run on the UI thread
 * whatever thread sends; the message contents are ignored.
 */
package com.dranevel.zatoufadaquan.set;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

// 设置页的主线程 Handler，收到消息时关闭加载对话框
class LoadingHandler extends Handler {
	private SetListActivity activity;

	LoadingHandler(SetListActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
	}
}
