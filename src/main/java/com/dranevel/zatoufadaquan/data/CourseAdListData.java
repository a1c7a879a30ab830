/*
 * Holds one course entry parsed from JSON, including view and comment counts, image width and
 * height, and a duration string derived from seconds at construction. setInstance lets callers
 * replace the shared static object, so getInstance returns whichever object was last stored. Until
 * that happens, it returns an empty instance with default fields.
 */
package com.dranevel.zatoufadaquan.data;

import org.json.JSONObject;

public class CourseAdListData
{
	private static CourseAdListData _instance;

	private int Courseid = 0;
	private String Coursename;
	private String Img;
	private int PraiseCount;
	private int ViewCount;
	private String Date;
	private String TYPE;
	private int ImgWidth;;
	private int ImgHeight;
	private int CommentCount;
	private int Duration;
	private String duration;


	public CourseAdListData() {
		


	}

	public CourseAdListData(JSONObject json) {
		Courseid                = json.optInt("Courseid");
		Coursename              = json.optString("Coursename");
		Img                     = json.optString("Img");
		PraiseCount             = json.optInt("PraiseCount");
		ViewCount             = json.optInt("ViewCount");
		Date                    = json.optString("Date");
		TYPE                    = json.optString("Type");
		ImgWidth = json.optInt("ImgWidth");
		ImgHeight = json.optInt("ImgHeight");
		CommentCount = json.optInt("CommentCount");
		Duration            = json.optInt("Duration");
		// Formatted once from the parsed seconds, so later getDuration calls return this stored
		// string; getIntDuration returns the raw seconds.
		duration = secToTime(Duration);
	}

	public static CourseAdListData getInstance() {
		if (_instance == null)
			_instance = new CourseAdListData();
		return _instance;
	}

	public  int getCommentCount() {
		return CommentCount;
	}

	public  static void setInstance(CourseAdListData udata) {
		_instance = udata;
	}

	public String getDuration() {
		return duration;
	}

	public int getImgWidth() {
		return ImgWidth;
	}

	public int getViewCount() {
		return  ViewCount;
	}

	public int getImgHeight() {
		return ImgHeight;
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

	public  int getIntDuration() {
		return Duration;
	}

	/**
	 * Splits seconds into minutes and remainder, so 3600 gives 60'0" and 0 gives "00:00". The
	 * appended char 34 is a double quote.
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
