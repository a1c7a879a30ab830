/*
 * Listens once for a global layout pass on the header content and then removes itself.
 */
package com.dranevel.zatoufadaquan.waterlistview;

import android.view.ViewTreeObserver;

/**
 * 头布局第一次布局完成后记下刷新所需的高度，然后不再监听
 */
class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	private final XWaterListView listView;

	HeaderLayoutListener(XWaterListView listView) {
		this.listView = listView;
	}

	@Override
	public void onGlobalLayout() {
		// getHeight is zero before the first layout, which is why the value is read from this
		// callback.
		listView.refreshHeight = listView.headerContent.getHeight();
		listView.headerContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}
}
