/*
 * Handler subclass that adds no behaviour; the activity argument is not stored.
 */
package com.dranevel.zatoufadaquan.main;

import android.os.Handler;

// 启动页的延时跳转
class SplashHandler extends Handler {
	SplashHandler(SplashActivity activity) {
	}
}
