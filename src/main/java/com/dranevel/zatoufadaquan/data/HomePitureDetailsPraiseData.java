/*
 * Holds a user who praised a picture, as an id and an avatar, parsed from JSON and passed between
 * Android components as a Parcelable. writeToParcel and CREATOR rely on the same two-string order.
 * A static instance can be fetched lazily or replaced through setInstance.
 */
package com.dranevel.zatoufadaquan.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class HomePitureDetailsPraiseData implements Parcelable {
    private String Uid;// 用户id
    private String Headimg;// 用户头像


    private static HomePitureDetailsPraiseData _instance;

    public HomePitureDetailsPraiseData() {}

    /**
     * Builds an empty instance only when none is stored, so after setInstance the object that was
     * set comes back.
     */
    public static HomePitureDetailsPraiseData getInstance() {
        if (_instance == null) {
            _instance = new HomePitureDetailsPraiseData();
        }

        return _instance;
    }

    /**
     * A null argument makes the next getInstance create a fresh empty instance.
     */
    public static void setInstance(HomePitureDetailsPraiseData udata) {
        _instance = udata;
    }

    public String getUid() {
        return Uid;
    }
    public String getHeadimg() {
        return Headimg;
    }

    /**
     * Absent keys give empty strings through optString instead of throwing.
     */
    public HomePitureDetailsPraiseData(JSONObject json) {
        Uid = json.optString("Uid");
        Headimg = json.optString("Headimg");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes Uid, then Headimg. CREATOR reads them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Uid);
        dest.writeString(Headimg);
    }

    public static final Parcelable.Creator<HomePitureDetailsPraiseData> CREATOR = new Parcelable.Creator<HomePitureDetailsPraiseData>() {
        @Override
        public HomePitureDetailsPraiseData createFromParcel(Parcel in) {
            // The fields are assigned directly because the class has no setters.
            HomePitureDetailsPraiseData data = new HomePitureDetailsPraiseData();
            data.Uid = in.readString();
            data.Headimg = in.readString();
            return data;
        }

        @Override
        public HomePitureDetailsPraiseData[] newArray(int size) {
            // Parcel uses this to size arrays of this type, and the elements start as null.
            return new HomePitureDetailsPraiseData[size];
        }
    };
}
