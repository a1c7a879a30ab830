/*
 * Holds the show a reply refers to: its name, id, image, praise count, category and date, plus the
 * poster's id, nickname, avatar and whether they are followed. The JSON constructor fills every
 * field through opt lookups. getInstance lazily keeps one shared empty instance.
 */
package com.dranevel.zatoufadaquan.data;

import org.json.JSONObject;

public class ReplyShowData {

    private String Showname;// 秀的名称
    /**
     * Explicitly 0 in instances from the no-argument constructor; the JSON constructor replaces
     * it, again with 0 when the key is missing.
     */
    private int Showid=0;
    private String Uid;// 用户id
    private String Nickname;// 用户昵称
    private String Img;
    private String Headimg;// 用户头像
    private String Date;
    private String Classify;//划分


    private int PraiseCount;// 秀的点赞数
    private boolean Followed;// 是否已关注

    private static ReplyShowData _instance;

    public ReplyShowData() {}

    public static ReplyShowData getInstance() {
        if (_instance == null) {
            _instance = new ReplyShowData();
        }

        return _instance;
    }
    public String getClassify() {
        return Classify;
    }
    public int getShowid() {
        return Showid;
    }
    public String getShowname() {
        return Showname;
    }
    public String getImg() {
        return Img;
    }
    public int getPraiseCount() {
        return PraiseCount;
    }
    public String getDate() {
        return Date;
    }
    public String getUid() {
        return Uid;
    }
    public String getNickname() {
        return Nickname;
    }
    public boolean getFollowed() {
        return Followed;
    }
    public String getHeadimg() {
        return Headimg;
    }


    /**
     * Absent keys give empty strings, 0 for Showid and PraiseCount, and false for Followed.
     */
    public ReplyShowData(JSONObject json) {

        Showid = json.optInt("Showid");
        Showname = json.optString("Showname");
        Img = json.optString("Img");
        PraiseCount = json.optInt("PraiseCount");
        Date = json.optString("Date");
        Uid = json.optString("Uid");
        Classify = json.optString("Classify");
        Nickname = json.optString("Nickname");
        Followed = json.optBoolean("Followed");
        Headimg = json.optString("Headimg");
    }
}
