/*
 * Holds one course entry for a course list, parsed from JSON, with view, praise and comment
 * counts, image size, a type, and the duration both as seconds and as a preformatted string.
 * getInstance lazily creates an empty shared object. setInstance can replace it with a parsed one,
 * so later getInstance calls return that object.
 */
package com.dranevel.zatoufadaquan.data;

import org.json.JSONObject;

public class CourseAllListData
{
	private static CourseAllListData _instance;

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


	public CourseAllListData() {
		


	}

	public CourseAllListData(JSONObject json) {
		Courseid                = json.optInt("Courseid");
		Coursename              = json.optString("Coursename");
		Img                     = json.optString("Img");
		PraiseCount             = json.optInt("PraiseCount");
		ViewCount               = json.optInt("ViewCount");
		Date                    = json.optString("Date");
		TYPE                    = json.optString("Type");
		ImgWidth = json.optInt("ImgWidth");
		ImgHeight = json.optInt("ImgHeight");
		CommentCount = json.optInt("CommentCount");
		Duration            = json.optInt("Duration");
		// Must come after Duration is read on the line above, since secToTime formats that value;
		// a missing Duration key gives 0 and so "00:00".
		duration = secToTime(Duration);
	}

	public static CourseAllListData getInstance() {
		if (_instance == null)
			_instance = new CourseAllListData();
		return _instance;
	}

	public static  void setInstance(CourseAllListData udata) {
		_instance = udata;
	}

	public int getImgWidth() {
		return ImgWidth;
	}

	public int getImgHeight() {
		return  ImgHeight;
	}

	public int getCommentCount() {
		return CommentCount;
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

	public  int getViewCount()
	{
		return ViewCount;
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

	public String getDuration() {
		return duration;
	}


	public  int getIntDuration() {
		return Duration;
	}

	/**
	 * Uses integer division and remainder, so 90 gives 1'30" and 59 gives 0'59". No hours part is
	 * produced, so 3725 gives 62'5".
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
