/*
 * Hands a footer click to the XWaterListView it was built for by calling invokeLoadMore; the
 * listener keeps no state.
 */
package com.dranevel.zatoufadaquan.waterlistview;

import android.view.View;

/**
 * 点击尾布局加载更多
 */
class FooterClickListener implements View.OnClickListener {
	private final XWaterListView listView;

	FooterClickListener(XWaterListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.invokeLoadMore();
	}
}
