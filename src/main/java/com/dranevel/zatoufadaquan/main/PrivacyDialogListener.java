/*
 * Accepting the privacy notice starts the same READ_PHONE_STATE request that
 * PermissionDeniedDialogListener repeats.
 */
package com.dranevel.zatoufadaquan.main;

import com.dranevel.zatoufadaquan.util.OneButtonDialog;

// 同意隐私说明后申请读取设备号
class PrivacyDialogListener implements OneButtonDialog.OnConfirmListener {
	private SplashActivity activity;

	PrivacyDialogListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		SplashPermissionHelper.requestPhoneState(activity);
	}
}
