package com.dranevel.zatoufadaquan.me;

import android.content.Intent;
import android.view.View;

/**
 * 右上角设置图标：打开设置
 */
class SettingClickListener implements View.OnClickListener {
	private final MeActivity fragment;

	SettingClickListener(MeActivity fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent().setClassName(fragment.getActivity(), "com.dranevel.zatoufadaquan.set.SetListActivity"));
	}
}
