/*
 * Requests READ_PHONE_STATE under code 1 and routes the result: a grant leads to initDeviceInfo,
 * anything else to the denial dialog.
 */
package com.dranevel.zatoufadaquan.main;

import android.Manifest;
import android.content.pm.PackageManager;

// 启动页读取设备号的权限
class SplashPermissionHelper {
	static final int REQUEST_PHONE_STATE = 1;

	static void requestPhoneState(SplashActivity activity) {
		activity.requestPermissions(new String[] { Manifest.permission.READ_PHONE_STATE }, REQUEST_PHONE_STATE);
	}

	static void onRequestPermissionsResult(SplashActivity activity, int requestCode, int[] grantResults) {
		// Results for other request codes are ignored.
		if (requestCode != REQUEST_PHONE_STATE)
			return;
		// An empty grantResults array, as from an interrupted request, counts as a denial.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			activity.initDeviceInfo();
		} else {
			activity.showPermissionDeniedDialog();
		}
	}
}
