/*
 * Holds the image and id of the show a comment refers to, read from JSON with opt lookups, so a
 * missing Showid is 0. getInstance returns one lazily created empty instance.
 */
package com.dranevel.zatoufadaquan.data;

import org.json.JSONObject;

public class MyCommentListShowDataItem {

    private String Img;
    private int Showid;

    private static MyCommentListShowDataItem _instance;

    public MyCommentListShowDataItem() {}

    public static MyCommentListShowDataItem getInstance() {
        if (_instance == null) {
            _instance = new MyCommentListShowDataItem();
        }

        return _instance;
    }

    public String getImg() {
        return Img;
    }

    public int getShowid() {
        return Showid;
    }

    public MyCommentListShowDataItem(JSONObject json) {
        Img = json.optString("Img");
        Showid = json.optInt("Showid");
    }
}
