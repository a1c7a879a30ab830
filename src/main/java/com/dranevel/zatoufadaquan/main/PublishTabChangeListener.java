/*
 * Remembers the last tab other than publish. When publish is selected, it opens the picture
 * chooser and switches back to that tab.
 */
package com.dranevel.zatoufadaquan.main;

import android.content.Intent;
import android.widget.TabHost;

import com.dranevel.zatoufadaquan.photo.MainChoosePictureDialogActivity;

/**
 * 选中发布页签：打开拍照/相册的选择，页签回到之前那个
 */
class PublishTabChangeListener implements TabHost.OnTabChangeListener {
	private final TabHostActivity activity;
	private final TabHost tabHost;
	private int lastTab;

	PublishTabChangeListener(TabHostActivity activity, TabHost tabHost) {
		this.activity = activity;
		this.tabHost = tabHost;
		lastTab = tabHost.getCurrentTab();
	}

	@Override
	public void onTabChanged(String tabId) {
		if (!"publish".equals(tabId)) {
			lastTab = tabHost.getCurrentTab();
			return;
		}
		activity.startActivity(new Intent(activity, MainChoosePictureDialogActivity.class));
		// Switching back fires onTabChanged again with the old tab's id, which only records it as
		// lastTab.
		if (lastTab >= 0 && lastTab != tabHost.getCurrentTab())
			tabHost.setCurrentTab(lastTab);
	}
}
