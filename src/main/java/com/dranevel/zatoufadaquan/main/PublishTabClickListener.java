package com.dranevel.zatoufadaquan.main;

import android.content.Intent;
import android.view.View;

import com.dranevel.zatoufadaquan.photo.MainChoosePictureDialogActivity;

/**
 * 发布页签：打开拍照/相册的选择
 */
class PublishTabClickListener implements View.OnClickListener {
	private final TabHostActivity activity;

	PublishTabClickListener(TabHostActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, MainChoosePictureDialogActivity.class));
	}
}
