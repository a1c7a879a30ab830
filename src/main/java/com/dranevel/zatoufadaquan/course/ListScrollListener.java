/*
 * Watches the search list while it scrolls. It shows the back-to-top button once the first row is
 * out of view, and it asks the activity to load more when scrolling stops with the last row
 * visible.
 */
package com.dranevel.zatoufadaquan.course;

import android.view.View;
import android.widget.AbsListView;

/**
 * 离开第一行时显示回到顶部按钮；停在最后一行时加载更多
 */
class ListScrollListener implements AbsListView.OnScrollListener {
	private CourseListSearchActivity activity;

	ListScrollListener(CourseListSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer rows, so this fires once the footer is on
		// screen.
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
			activity.scheduleLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		activity.topButton.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
	}
}
