/*
 * Closes the search screen when the title bar back button is clicked.
 */
package com.dranevel.zatoufadaquan.course;

import android.view.View;

/**
 * 标题栏返回键：关闭搜索页
 */
class SearchBackListener implements View.OnClickListener {
	private CourseListSearchActivity activity;

	SearchBackListener(CourseListSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
