/*
 * Holds the header of a course detail view parsed from JSON: the id as a string, name, praise and
 * comment counts, praise and favorite flags, mail, address, type and duration in seconds.
 * setInstance stores one parsed header in the static slot so other code can fetch it with
 * getInstance. Before that, getInstance returns an empty object.
 */
package com.dranevel.zatoufadaquan.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CourseDetailsHeaderData implements Parcelable
{
	private static CourseDetailsHeaderData _instance;

	private String Courseid; //课程id
	private String Coursename;
	private int PraiseCount;
	private int CommentCount;
	private boolean Praise;
	private boolean Fav;
	private String Mail;
	private String Type;
	private String Address;
	private int Duration;

	public static CourseDetailsHeaderData getInstance() {
		if (_instance == null)
			_instance = new CourseDetailsHeaderData();
		return _instance;
	}

	public CourseDetailsHeaderData() {


	
	}

	public static  void setInstance(CourseDetailsHeaderData udata) {
		_instance = udata;
	}

	public int getIntDuration() {
		return Duration;
	}

	public String getCourseid() {
		return Courseid;
	}

	public String getCoursename() {
		return Coursename;
	}

	public String getType() {
		return Type;
	}

	public int getPraiseCount() {
		return PraiseCount;
	}

	public int getCommentCount() {
		return CommentCount;
	}

	public boolean getPraise() {
		return Praise;
	}

	public boolean getFav() {
		return Fav;
	}

	public String getMail() {
		return Mail;
	}

	public String getAddress() {
		return Address;
	}

	public CourseDetailsHeaderData(JSONObject json) {
		Courseid = json.optString("Courseid");
		Coursename = json.optString("Coursename");
		PraiseCount = json.optInt("PraiseCount");
		CommentCount = json.optInt("CommentCount");
		// optBoolean gives false when the key is missing, so both flags default to off.
		Praise = json.optBoolean("Praise");
		Fav = json.optBoolean("Fav");
		Mail = json.optString("Mail");
		Address = json.optString("Address");
		Duration = json.optInt("Duration");
		Type = json.optString("Type");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes Courseid, Coursename, both counts, Mail, Type and Address in that order. The two
	 * flags and Duration are not written, so a reader must follow this exact sequence.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Courseid);
		dest.writeString(Coursename);
		dest.writeInt(PraiseCount);
		dest.writeInt(CommentCount);
		dest.writeString(Mail);
		dest.writeString(Type);
		dest.writeString(Address);
	}




}
