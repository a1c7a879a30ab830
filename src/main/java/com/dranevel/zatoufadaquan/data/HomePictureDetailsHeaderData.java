/*
 * Holds the header of a picture detail view: the show's name, description and counts, the viewer's
 * followed, praise and favourite flags, and the poster's user fields. The JSON constructor fills
 * every field with org.json opt lookups. A static shared instance can be read with getInstance or
 * swapped with setInstance, so one parsed header can be reached from elsewhere without passing it
 * along.
 */
package com.dranevel.zatoufadaquan.data;

import org.json.JSONObject;

public class HomePictureDetailsHeaderData {


    private String Showid;// 秀的id
    private String Showname;// 秀的名称
    private String Content;// 秀的描述
    private int PraiseCount;// 秀的点赞数
    private  int CommentCount;// 秀的短评数
    private boolean Followed;// 是否已关注
    private boolean Praise;// 是否已获赞
    private boolean Fav;// 否已收藏
    private String Classify;//划分
    private String Date;

    /**
     * Starts as an empty string rather than null in instances from the no-argument constructor;
     * the JSON constructor overwrites it.
     */
    private String Uid = "";// 用户id
    private String Headimg;// 用户头像
    private String Nickname;// 用户昵称


    private static HomePictureDetailsHeaderData _instance;

    public HomePictureDetailsHeaderData() {}

    /**
     * Returns the stored instance and creates an empty one only when none is stored, for example
     * after setInstance(null).
     */
    public static HomePictureDetailsHeaderData getInstance() {
        if (_instance == null) {
            _instance = new HomePictureDetailsHeaderData();
        }

        return _instance;
    }

    /**
     * Replaces the shared instance outright; passing null makes the next getInstance build a new
     * empty one.
     */
    public static void setInstance(HomePictureDetailsHeaderData udata) {
        _instance = udata;
    }

    public String getShowid() {
        return Showid;
    }
    public String getShowname() {
        return Showname;
    }
    public String getContent() {
        return Content;
    }
    public int getPraiseCount() {
        return PraiseCount;
    }
    public int getCommentCount() {
        return CommentCount;
    }
    public boolean getFollowed() {
        return Followed;
    }
    public boolean getPraise() {
        return Praise;

    }
    public boolean getFav() {

        return Fav;
    }
    public String getClassify() {
        return Classify;
    }
    public String getDate() {
        return Date;
    }
    public String getUid() {
        return Uid;
    }
    public String getHeadimg() {
        return Headimg;
    }
    public String getNickname() {
        return Nickname;
    }
    /**
     * Absent keys fall back to defaults instead of throwing: empty strings, 0 for the counts and
     * false for the flags, so a missing Praise reads as not praised.
     */
    public HomePictureDetailsHeaderData(JSONObject json) {
        Showid = json.optString("Showid");
        Showname = json.optString("Showname");
        PraiseCount = json.optInt("PraiseCount");
        Content = json.optString("Content");
        CommentCount = json.optInt("CommentCount");
        Praise = json.optBoolean("Praise");
        Fav = json.optBoolean("Fav");
        Followed = json.optBoolean("Followed");
        Classify = json.optString("Classify");
        Date = json.optString("Date");
        Uid = json.optString("Uid");
        Headimg = json.optString("Headimg");
        Nickname = json.optString("Nickname");
    }
}
