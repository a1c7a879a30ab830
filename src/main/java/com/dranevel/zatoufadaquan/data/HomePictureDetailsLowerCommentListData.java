/*
 * Holds one reply under a comment, with both the replying user and the user being replied to. The
 * JSON constructor fills all fields through opt lookups, and these objects form the list that
 * HomePictureDetailsCommentListData receives through its setter.
 */
package com.dranevel.zatoufadaquan.data;

import org.json.JSONObject;

/*下级评论*/
public class HomePictureDetailsLowerCommentListData  {

    private String Uid;// 用户id
    private String Headimg;// 用户头像
    private String Nickname;// 用户昵称
    private String ToNickname;//回复的用户昵称
    private String ToUid;//回复的用户id

    private int Commentid;

    private String Date;

    private String Des;

    private static HomePictureDetailsLowerCommentListData _instance;

    public HomePictureDetailsLowerCommentListData() {}

    /**
     * The first call stores an empty instance, and later calls return that same one.
     */
    public static HomePictureDetailsLowerCommentListData getInstance() {
        if (_instance == null) {
            _instance = new HomePictureDetailsLowerCommentListData();
        }

        return _instance;
    }

    public String getUid() {
        return Uid;
    }
    public String getHeadimg() {
        return Headimg;
    }
    public String getDes() {
        return Des;
    }

    /**
     * Returns the Commentid value read from JSON, even though the getter name differs from the
     * field name.
     */
    public int getLowerCommentid() {
        return Commentid;
    }
    public String getDate() {
        return Date;
    }
    public String getToUid() {
        return ToUid;
    }
    public String getNickname() {
        return Nickname;
    }
    public String getToNickname() {
        return ToNickname;
    }

    /**
     * Missing keys leave empty strings and a Commentid of 0 rather than raising an error.
     */
    public HomePictureDetailsLowerCommentListData(JSONObject json) {
        Headimg = json.optString("Headimg");
        Uid = json.optString("Uid");
        ToUid = json.optString("ToUid");
        Date = json.optString("Date");
        Commentid = json.optInt("Commentid");
        Nickname = json.optString("Nickname");
        ToNickname = json.optString("ToNickname");
        Des = json.optString("Des");

    }


}
