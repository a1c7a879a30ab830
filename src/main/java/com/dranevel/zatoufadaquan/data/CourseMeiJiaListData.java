/*
 * Holds one course entry parsed from JSON, with counts, image size, type and a duration string
 * built from seconds at construction. Its static getInstance and setInstance store and return a
 * CourseAdListData rather than an object of this class, so the shared slot here holds that other
 * type. This class's own values are reached only through objects made by its constructors.
 */
package com.dranevel.zatoufadaquan.data;

import org.json.JSONObject;

public class CourseMeiJiaListData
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


	public CourseMeiJiaListData() {
		


	}

	public CourseMeiJiaListData(JSONObject json) {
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
		// Formats only after Duration is parsed; getIntDuration keeps the raw seconds for any
		// arithmetic a caller needs.
		duration = secToTime(Duration);
	}

	public static CourseAdListData getInstance() {
		if (_instance == null)
			_instance = new CourseAdListData();
		return _instance;
	}

	public static  void setInstance(CourseAdListData udata) {
		_instance = udata;
	}

	public int getCommentCount() {
		return CommentCount;
	}

	public int getViewCount() {
		return ViewCount;
	}

	public int getImgWidth() {
		return ImgWidth;
	}

	public int getImgHeight() {
		return  ImgHeight;
	}

	public  int getCourseid() {
		return Courseid;
	}

	public String getDuration() {
		return duration;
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
	 * Minutes may exceed 59 and seconds are not padded, so 61 gives 1'1"; zero or negative input
	 * gives "00:00". Char 34 appends a double quote.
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
