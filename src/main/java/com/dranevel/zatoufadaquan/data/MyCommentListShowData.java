/*
 * Holds one of the user's own comments on a show. The date, id and text come from JSON, and the
 * show item is set afterwards through its setter. getInstance lazily creates one shared empty
 * instance.
 */
package com.dranevel.zatoufadaquan.data;

import org.json.JSONObject;

public class MyCommentListShowData {
    private String Date;
    private int Commentid;
    private String Des;

    /**
     * Stays null unless setMyCommentListShowDataItem is called.
     */
    private MyCommentListShowDataItem myCommentlistshowdataitem;

    private static MyCommentListShowData _instance;

    public MyCommentListShowData() {}

    public static MyCommentListShowData getInstance() {
        if (_instance == null) {
            _instance = new MyCommentListShowData();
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

    public void setMyCommentListShowDataItem(MyCommentListShowDataItem myCommentlistshowdataitem){
        this.myCommentlistshowdataitem = myCommentlistshowdataitem;
    }

    public MyCommentListShowDataItem getMyCommentlistshowdataitem() {
        return myCommentlistshowdataitem;
    }

    /**
     * Missing keys give empty strings and 0 for Commentid instead of errors.
     */
    public MyCommentListShowData(JSONObject json) {
        Date = json.optString("Date");
        Commentid = json.optInt("Commentid");
        Des = json.optString("Des");
    }
}
