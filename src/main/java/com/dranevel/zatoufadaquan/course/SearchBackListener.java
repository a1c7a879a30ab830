package com.dranevel.zatoufadaquan.course;

import android.view.View;

/**
 * 标题栏返回键：关闭搜索页
 */
class TitleSearchListener implements View.OnClickListener {
	private CourseListSearchActivity activity;

	TitleSearchListener(CourseListSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
