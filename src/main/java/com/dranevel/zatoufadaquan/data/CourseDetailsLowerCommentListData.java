/*
 * Holds one reply under a course comment, read from JSON, naming both the replier (Uid, Nickname,
 * Headimg) and the user replied to (ToUid, ToNickname). CourseDetailsCommentListData keeps these
 * objects in its reply list. getInstance lazily makes a single shared empty instance.
 */
package com.dranevel.zatoufadaquan.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CourseDetailsLowerCommentListData implements Parcelable
{
	private static CourseDetailsLowerCommentListData _instance;

	private String Uid;	 
	private String Headimg;
	private String Des;
	private int Commentid;
	private String Date;
	private String Nickname;
	private String ToUid;	 
	private String ToNickname;


	public static CourseDetailsLowerCommentListData getInstance() {
		if (_instance == null)
			_instance = new CourseDetailsLowerCommentListData();
		return _instance;
	}

	public CourseDetailsLowerCommentListData() {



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

	public String getToUid() {
		return ToUid;
	}

	public String getNickname() {
		return Nickname;
	}

	public String getToNickname() {
		return ToNickname;
	}

	public CourseDetailsLowerCommentListData(JSONObject json) {
		Headimg = json.optString("Headimg");
		Uid = json.optString("Uid");
		ToUid = json.optString("ToUid");
		Date = json.optString("Date");
		Commentid = json.optInt("Commentid");
		Nickname = json.optString("Nickname");
		ToNickname = json.optString("ToNickname");
		Des = json.optString("Des");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Headimg);
		dest.writeString(Uid);
		dest.writeString(ToUid);
		dest.writeString(Date);
		dest.writeInt(Commentid);
		dest.writeString(Nickname);
		dest.writeString(ToNickname);
		dest.writeString(Des);
	}
}
