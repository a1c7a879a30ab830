/*
 * Confirming the denial dialog asks for READ_PHONE_STATE again, so each refusal can repeat the
 * dialog-and-request cycle.
 */
package com.dranevel.zatoufadaquan.main;

import com.dranevel.zatoufadaquan.util.OneButtonDialog;

// 权限被拒绝后再次申请
class PermissionDeniedDialogListener implements OneButtonDialog.OnConfirmListener {
	private SplashActivity activity;

	PermissionDeniedDialogListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		SplashPermissionHelper.requestPhoneState(activity);
	}
}
