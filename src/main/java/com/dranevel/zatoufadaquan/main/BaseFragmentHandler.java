/*
 * Handler subclass that adds no behaviour; the fragment argument is not stored.
 */
package com.dranevel.zatoufadaquan.main;

import android.os.Handler;

// 片段的主线程消息处理
class BaseFragmentHandler extends Handler {
	BaseFragmentHandler(BaseFragment fragment) {
	}
}
