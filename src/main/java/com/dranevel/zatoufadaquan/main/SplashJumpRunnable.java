/*
 * When run, calls goToMain on the splash activity it holds.
 */
package com.dranevel.zatoufadaquan.main;

// 启动页 3 秒后进入主界面
class SplashJumpRunnable implements Runnable {
	private SplashActivity activity;

	SplashJumpRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.goToMain();
	}
}
