/*
 * Holds one user who praised a course, as a uid and head image read from JSON. The object can be
 * written to a Parcel, and setInstance replaces the shared object that getInstance otherwise
 * creates empty on first call.
 */
package com.dranevel.zatoufadaquan.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class CourseDetailsPraisePeopleData implements Parcelable
{
	private static CourseDetailsPraisePeopleData _instance;
	private String Uid;
	private String Headimg;

	public static CourseDetailsPraisePeopleData getInstance() {
		if (_instance == null)
			_instance = new CourseDetailsPraisePeopleData();
		return _instance;
	}

	public CourseDetailsPraisePeopleData() {


	
	}

	public  static void setInstance(CourseDetailsPraisePeopleData udata) {
		_instance = udata;
	}

	public String getUid() {
		return Uid;
	}

	public String getHeadimg() {
		return Headimg;
	}


	public CourseDetailsPraisePeopleData(JSONObject json) {
		Uid = json.optString("Uid");
		Headimg = json.optString("Headimg");
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(Uid);
		dest.writeString(Headimg);
	}




}
