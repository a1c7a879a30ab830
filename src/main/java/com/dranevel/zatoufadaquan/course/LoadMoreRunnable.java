/*
 * Starts loading the next search page only after a search has run, when no load is in flight and
 * the model reports more rows.
 */
package com.dranevel.zatoufadaquan.course;

/**
 * 滚到底部时加载下一页（还有更多且没有正在加载时）
 */
class LoadMoreRunnable implements Runnable {
	private CourseListSearchActivity activity;

	LoadMoreRunnable(CourseListSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.hasSearched && !activity.isLoading && activity.courseModel.hasMore()) {
			// Set before loading so that further scroll events cannot start a second request;
			// RefreshRunnable clears it.
			activity.isLoading = true;
			activity.pageIndex++;
			activity.onLoadMore();
		}
	}
}
