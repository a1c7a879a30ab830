/*
 * Opens the course details screen for the tapped search result, passing the course id, date and
 * image address as extras. Positions outside the data rows are ignored, such as the pull header at
 * 0 or the footer after the last row.
 */
package com.dranevel.zatoufadaquan.course;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dranevel.zatoufadaquan.data.CourseMeiJiaListData;

/**
 * 点一行打开课程详情；第0行是下拉刷新的头，行 p 对应数据 p - 1
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
	private CourseListSearchActivity activity;

	ListItemClickListener(CourseListSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With 5 results, positions 1 to 5 map to items 0 to 4, and position 6 is the footer.
		if (position < 1 || position > activity.courseModel.getData().size()) {
			return;
		}
		CourseMeiJiaListData c = activity.courseModel.getData().get(position - 1);
		Intent intent = new Intent(activity, CourseDetailsActivity.class);
		intent.putExtra("Courseid", c.getCourseid());
		intent.putExtra("Date", c.getDate());
		intent.putExtra("ShowImageHttp", c.getImg());
		activity.startActivity(intent);
	}
}
