/*
 * Holds one course entry read from a JSON object, copying each value by key and precomputing a
 * display string for its duration in seconds. Values are set only by the JSON constructor and read
 * back unchanged by the getters. getInstance lazily creates one shared object through the empty
 * constructor, so that object's fields stay 0 or null.
 */
package com.dranevel.zatoufadaquan.data;

import org.json.JSONObject;

public class CollectCourseData
{
	private static CollectCourseData _instance;

	private int Courseid = 0;
	private String Coursename;
	private String Img;
	private int PraiseCount;
	private String Date;
	private String TYPE;
	private int CommentCount;
	private int Duration;
	private String duration;


	public CollectCourseData() {
		


	}

	public CollectCourseData(JSONObject json) {
		Courseid                = json.optInt("Courseid");
		Coursename              = json.optString("Coursename");
		Img                     = json.optString("Img");
		PraiseCount             = json.optInt("PraiseCount");
		Date                    = json.optString("Date");
		TYPE                    = json.optString("Type");
		CommentCount            = json.optInt("CommentCount");
		Duration            = json.optInt("Duration");
		// Formatted once here, so getDuration returns this stored text while getIntDuration keeps
		// the raw seconds.
		duration = secToTime(Duration);
	}

	public static CollectCourseData getInstance() {
		if (_instance == null)
			_instance = new CollectCourseData();
		return _instance;
	}

	public  int getIntDuration() {
		return Duration;
	}

	public  String getDuration() {
		return duration;
	}

	public  int getCourseid() {
		return Courseid;
	}

	public  String getCoursename() {
		return Coursename;
	}

	public  String getImg() {
		return  Img;
	}

	public  int getPraiseCount() {
		return PraiseCount;
	}

	public  String getDate() {
		return Date;
	}

	public  String getTYPE() {
		return TYPE;
	}

	public  int getCommentCount() {
		return CommentCount;
	}

    public int describeContents()
    {
        return 0;
    }


	/**
	 * Writes minutes, an apostrophe, seconds and a double quote (char 34), with no zero padding,
	 * so 125 gives 2'5"; zero or negative input returns "00:00".
	 */
	public static String secToTime(int time) {
		StringBuffer sb = new StringBuffer();

		String timeStr = null;
		int minute = 0;
		int second = 0;
		if (time <= 0)
			return "00:00";
		else {
			minute = time / 60;
			second = time % 60;
			sb.append(minute);
			sb.append("'");
			sb.append(second);
			sb.append((char)34);
			timeStr = sb.toString();
		}
		return timeStr;
	}
}
