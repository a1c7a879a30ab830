/*
 * Holds the id, avatar and nickname of the user who wrote a reply, read from JSON with optString,
 * so missing keys give empty strings. getInstance lazily creates one shared empty instance.
 */
package com.dranevel.zatoufadaquan.data;

import org.json.JSONObject;

public class ReplyDataFromUser {
    private String Uid;// 用户id
    private String Headimg;// 用户头像
    private String Nickname;// 用户昵称

    private static ReplyDataFromUser _instance;

    public ReplyDataFromUser() {}

    public static ReplyDataFromUser getInstance() {
        if (_instance == null) {
            _instance = new ReplyDataFromUser();
        }

        return _instance;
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

    public ReplyDataFromUser(JSONObject json) {
        Uid = json.optString("Uid");
        Headimg = json.optString("Headimg");
        Nickname = json.optString("Nickname");
    }
}
