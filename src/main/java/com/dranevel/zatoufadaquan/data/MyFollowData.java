/*
 * Holds one followed user's identity and their counts of shows, friends and followers, all read
 * from JSON with opt lookups. getInstance lazily creates a shared empty instance.
 */
package com.dranevel.zatoufadaquan.data;

import org.json.JSONObject;

public class MyFollowData {

    private String Uid;// 用户id
    private String Headimg;// 用户头像
    private String Nickname;// 用户昵称

    private int ShowCount;// 秀数量
    private int FriendCount;// 好友数量
    private int FollowerCount;// 粉丝数量

    private static MyFollowData _instance;

    public MyFollowData() {}

    public static MyFollowData getInstance() {
        if (_instance == null) {
            _instance = new MyFollowData();
        }

        return _instance;
    }

    public int getFriendCount() {
        return FriendCount;
    }
    public int getFollowerCount() {
        return FollowerCount;
    }
    public int getShowCount() {
        return ShowCount;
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
     * Each count falls back to 0 and each string to empty when its key is missing, so a partial
     * object still constructs without an exception.
     */
    public MyFollowData(JSONObject json) {
        Uid = json.optString("Uid");
        Headimg = json.optString("Headimg");
        Nickname = json.optString("Nickname");
        ShowCount = json.optInt("ShowCount");
        FriendCount = json.optInt("FriendCount");
        FollowerCount = json.optInt("FollowerCount");
    }


}
