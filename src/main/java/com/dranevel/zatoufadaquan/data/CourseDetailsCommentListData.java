/*
 * Holds one top-level course comment read from JSON, plus a list of reply objects. The JSON
 * constructor reads no replies, so callers attach them separately through
 * setCourseDetailsLowerCommentList. The object can be written to a Parcel, and getInstance lazily
 * creates one shared empty instance.
 */
package com.dranevel.zatoufadaquan.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONObject;

public class CourseDetailsCommentListData implements Parcelable
{
	private static CourseDetailsCommentListData _instance;

	private String Uid;	 //评论人id
	private String Headimg;
	private String Des;
	private int Commentid;
	private String Date;
	private String Nickname;//评论人的昵称


	/**
	 * Stays null until the setter is called; the getter returns the same list reference the setter
	 * stored.
	 */
	private ArrayList<CourseDetailsLowerCommentListData> coursedetailslowercommentlist;

	public static CourseDetailsCommentListData getInstance() {
		if (_instance == null)
			_instance = new CourseDetailsCommentListData();
		return _instance;
	}

	public CourseDetailsCommentListData() {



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

	public void setCourseDetailsLowerCommentList(ArrayList<CourseDetailsLowerCommentListData> coursedetailslowercommentlist) {
		this.coursedetailslowercommentlist = coursedetailslowercommentlist;
	}

	public ArrayList<CourseDetailsLowerCommentListData> getCourseDetailsLowerCommentListData() {
		return coursedetailslowercommentlist;
	}

	public CourseDetailsCommentListData(JSONObject json) {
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
	 * Writes Uid, Headimg, Des, Nickname, Date and then Commentid in this fixed order, which a
	 * reader must follow exactly; the reply list is not written.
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
}
