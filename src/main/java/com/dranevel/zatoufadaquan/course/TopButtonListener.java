/*
 * Hides the back-to-top button and moves the list to its first row, which is the pull header.
 */
package com.dranevel.zatoufadaquan.course;

import android.view.View;

/**
 * 回到顶部
 */
class TopButtonListener implements View.OnClickListener {
	private CourseListSearchActivity activity;

	TopButtonListener(CourseListSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.topButton.setVisibility(View.GONE);
		activity.listView.setSelection(0);
	}
}
