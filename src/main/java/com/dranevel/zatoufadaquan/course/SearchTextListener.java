/*
 * Resets paging state and starts a fresh search; clearing isLoading lets the new search go ahead
 * even if an earlier page request is still pending.
 */
package com.dranevel.zatoufadaquan.course;

import android.view.View;

/**
 * 点“搜索”：按输入的名称从第一页搜起
 */
class SearchTextListener implements View.OnClickListener {
	private CourseListSearchActivity activity;

	SearchTextListener(CourseListSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hasSearched = true;
		activity.isLoading = false;
		activity.pageIndex = 0;
		activity.onRefresh();
	}
}
