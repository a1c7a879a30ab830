/*
 * Opens CourseDetailsActivity for a tapped collected course, passing its course id, date and image
 * value as the extras Courseid, Date and ShowImageHttp.
 */
package com.dranevel.zatoufadaquan.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dranevel.zatoufadaquan.course.CourseDetailsActivity;
import com.dranevel.zatoufadaquan.data.CollectCourseData;

/**
 * 点一条收藏打开课程详情
 */
class CollectItemClickListener implements AdapterView.OnItemClickListener {
    private final MyCollectListActivity activity;

    CollectItemClickListener(MyCollectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 下拉头和加载尾不是数据行
        Object item = parent.getItemAtPosition(position);
        // getItemAtPosition applies the list's header offset; anything that is not a
        // CollectCourseData, null included, is skipped, so no activity starts.
        if (item instanceof CollectCourseData) {
            CollectCourseData c = (CollectCourseData) item;
            Intent intent = new Intent(activity, CourseDetailsActivity.class);
            intent.putExtra("Courseid", c.getCourseid());
            intent.putExtra("Date", c.getDate());
            intent.putExtra("ShowImageHttp", c.getImg());
            activity.startActivity(intent);
        }
    }
}
