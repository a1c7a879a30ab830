/*
 * Looks up its buttons and message view by id on every call rather than keeping them. The content
 * view holding btn_update, btn_cancel and message must therefore be set before any getter or
 * setUpdateInfo is used.
 */
package com.dranevel.zatoufadaquan.util;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;

/**
 * 询问是否更新的对话框，内容为 progress_askupdate
 */
public class UpdateAskDialog extends Dialog {
	public UpdateAskDialog(Context context, int theme) {
		super(context, theme);
	}

	public Button getUpdateButton() {
		return (Button) findViewById(R.id.btn_update);
	}

	public Button getCancelButton() {
		return (Button) findViewById(R.id.btn_cancel);
	}

	// 新版本的说明
	public void setUpdateInfo(String info) {
		((TextView) findViewById(R.id.message)).setText(info);
	}
}
