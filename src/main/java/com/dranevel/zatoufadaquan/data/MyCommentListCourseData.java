/*
 * Holds one of the user's own comments on a course. The JSON constructor supplies the date, id and
 * text, and the course item is attached separately through its setter. getInstance lazily keeps
 * one shared empty instance.
 */
package com.dranevel.zatoufadaquan.data;

import org.json.JSONObject;

public class MyCommentListCourseData {
    private String Date;
    private int Commentid;
    private String Des;

    /**
     * Null until setMyCommentListCourseDataItem runs, because the JSON constructor does not set
     * it.
     */
    private MyCommentListCourseDataItem mycommentlistcoursedataitem;

    private static MyCommentListCourseData _instance;

    public MyCommentListCourseData() {}

    public static MyCommentListCourseData getInstance() {
        if (_instance == null) {
            _instance = new MyCommentListCourseData();
        }

        return _instance;
    }

    public String getDes() {
        return Des;
    }

    public int getCommentid() {
        return Commentid;
    }
    public String getDate() {
        return Date;
    }

    public void setMyCommentListCourseDataItem(MyCommentListCourseDataItem mycommentlistcoursedataitem){
        this.mycommentlistcoursedataitem = mycommentlistcoursedataitem;
    }

    public MyCommentListCourseDataItem getMycommentlistcoursedataitem() {
        return mycommentlistcoursedataitem;
    }

    /**
     * Only three keys are read: a missing Commentid gives 0 and missing strings give empty text.
     */
    public MyCommentListCourseData(JSONObject json) {
        Date = json.optString("Date");
        Commentid = json.optInt("Commentid");
        Des = json.optString("Des");
    }
}
