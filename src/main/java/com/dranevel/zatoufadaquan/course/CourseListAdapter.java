/*
 * Reuses the nail-course row adapter unchanged for search results, passing the list view, activity
 * and data list straight through.
 */
package com.dranevel.zatoufadaquan.course;

import android.app.Activity;
import android.widget.ListView;

import com.dranevel.zatoufadaquan.data.CourseMeiJiaListData;

import java.util.ArrayList;

/**
 * 搜索结果的列表行，与美甲列表的行相同
 */
public class CourseListAdapter extends CourseManicureListviewAdapter {
	public CourseListAdapter(ListView listview, Activity act, ArrayList<CourseMeiJiaListData> list) {
		super(listview, act, list);
	}
}
