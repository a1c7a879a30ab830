/*
 * Holds one top-level short comment on a picture detail. The JSON constructor fills the commenter
 * and comment fields with org.json opt lookups and leaves the reply list null, so replies are
 * attached afterwards through their setter. Instances pass between Android components as
 * Parcelables, so writeToParcel and CREATOR must keep one field order. A static getInstance hands
 * back one shared empty instance, created on the first call.
 */
package com.dranevel.zatoufadaquan.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONObject;

/*短评*/
public class HomePictureDetailsCommentListData  implements Parcelable {
    private String Uid;// 用户id
    private String Headimg;// 用户头像
    private String Nickname;// 用户昵称
    private String Date;

    private int Commentid;

    private String Des;

    /**
     * Replies to this comment. Null until the setter runs, and also null in any copy rebuilt from
     * a Parcel.
     */
    private ArrayList<HomePictureDetailsLowerCommentListData> homepicturedetailslowerCommentlistdata;

    private static HomePictureDetailsCommentListData _instance;

    public HomePictureDetailsCommentListData() {}

    /**
     * The first call creates an instance with every field unset and later calls return that same
     * object, which has no link to instances built from JSON.
     */
    public static HomePictureDetailsCommentListData getInstance() {
        if (_instance == null) {
            _instance = new HomePictureDetailsCommentListData();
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

    public int getCommentid() {
        return Commentid;
    }

    public String getDate() {
        return Date;
    }
    public String getNickname() {
        return Nickname;
    }
    public void sethomepicturedetailslowerCommentlistdata(ArrayList<HomePictureDetailsLowerCommentListData> homepicturedetailslowerCommentlistdata){
        this.homepicturedetailslowerCommentlistdata = homepicturedetailslowerCommentlistdata;
    }
    public ArrayList<HomePictureDetailsLowerCommentListData> gethomepicturedetailslowerCommentlistdataData() {
        return homepicturedetailslowerCommentlistdata;
    }


    /**
     * Missing keys do not throw: optString gives an empty string and optInt gives 0, so a comment
     * without Commentid gets id 0.
     */
    public HomePictureDetailsCommentListData(JSONObject json) {
        Uid = json.optString("Uid");
        Headimg = json.optString("Headimg");
        Uid = json.optString("Uid");
        Date = json.optString("Date");
        Commentid = json.optInt("Commentid");
        Nickname = json.optString("Nickname");
        Des = json.optString("Des");

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields are written in this exact order, and CREATOR takes them back in the same order.
     * The reply list is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Uid);
        dest.writeString(Headimg);
        dest.writeString(Des);
        dest.writeString(Nickname);
        dest.writeString(Date);
        dest.writeInt(Commentid);
    }

    public static final Parcelable.Creator<HomePictureDetailsCommentListData> CREATOR = new Parcelable.Creator<HomePictureDetailsCommentListData>() {
        @Override
        public HomePictureDetailsCommentListData createFromParcel(Parcel in) {
            // Starts from the no-argument constructor, so the copy's reply list stays null.
            HomePictureDetailsCommentListData data = new HomePictureDetailsCommentListData();
            data.Uid = in.readString();
            data.Headimg = in.readString();
            data.Des = in.readString();
            data.Nickname = in.readString();
            data.Date = in.readString();
            // The int is read last because writeToParcel writes it last; moving any read or write
            // shifts every later value into the wrong field.
            data.Commentid = in.readInt();
            return data;
        }

        @Override
        public HomePictureDetailsCommentListData[] newArray(int size) {
            return new HomePictureDetailsCommentListData[size];
        }
    };
}
