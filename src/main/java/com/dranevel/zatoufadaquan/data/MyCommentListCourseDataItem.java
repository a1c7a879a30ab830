/*
 * Holds the course image and id attached to a comment, read from JSON with optString and optInt,
 * so a missing Courseid becomes 0. getInstance keeps one lazily created empty instance.
 */
package com.dranevel.zatoufadaquan.data;

import org.json.JSONObject;

public class MyCommentListCourseDataItem {
    private String Img;
    private int Courseid;


    private static MyCommentListCourseDataItem _instance;

    public MyCommentListCourseDataItem() {}

    public static MyCommentListCourseDataItem getInstance() {
        if (_instance == null) {
            _instance = new MyCommentListCourseDataItem();
        }

        return _instance;
    }

    public String getImg() {
        return Img;
    }

    public int getCourseid() {
        return Courseid;
    }

    public MyCommentListCourseDataItem(JSONObject json) {
        Img = json.optString("Img");
        Courseid = json.optInt("Courseid");
    }
}
