/*
 * Applies a received search page to the list. It clears the loading flag, ends the pull
 * animations, appends or replaces rows according to isRefresh, then sets the footer to more or
 * no-more.
 */
package com.dranevel.zatoufadaquan.course;

/**
 * 搜索结果到达后刷新列表
 */
class RefreshRunnable implements Runnable {
	private CourseListSearchActivity activity;

	RefreshRunnable(CourseListSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.isLoading = false;
		activity.listView.setPullLoadEnable(true);
		activity.listView.stopRefresh();
		activity.listView.stopLoadMore();
		// Must run before the hasMore check below, which compares the server total with the rows
		// now held.
		activity.courseModel.addData(activity.isRefresh);
		activity.adapter.notifyDataSetChanged();
		if (activity.courseModel.hasMore()) {
			activity.listView.setMore();
		} else {
			activity.listView.setNomore();
		}
		if (activity.isRefresh) {
			activity.listView.setSelection(0);
		}
	}
}
