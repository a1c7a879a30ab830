/*
 * Holds one show entry for a picture list, parsed from JSON with its poster details, image size
 * and comment count. The JSON constructor fills only the scalar fields. The label list and picture
 * list are attached afterward through their setters and stay null until then. getInstance lazily
 * creates a shared empty object, and this class offers no setter for it.
 */
package com.dranevel.zatoufadaquan.data;

import java.util.ArrayList;

import org.json.JSONObject;

public class HomePictureCircleListData
{
	private static HomePictureCircleListData _instance;

	private int Showid = 0;
	private String Showname;
	private String Img;
	private int PraiseCount;
	private String Date;
	private String Classify;
	private String Uid;
	private String Nickname;
	private String Headimg;
	private int ImgWidth;;
	private int ImgHeight;
	private int CommentCount;

	private ArrayList<String> lablelist;
	private ArrayList<PictureData> pictrueurllist;

	public HomePictureCircleListData() {
		


	}

	/**
	 * Ints default to 0 and strings to empty when their keys are absent, so a zero ImgWidth or
	 * ImgHeight can mean the size was not sent.
	 */
	public HomePictureCircleListData(JSONObject json) {
		Showid                 = json.optInt("Showid");
		Showname              = json.optString("Showname");
		Img                    = json.optString("Img");
		PraiseCount          = json.optInt("PraiseCount");
		Date                  = json.optString("Date");
		Classify             = json.optString("Classify");
		Uid                   = json.optString("Uid");
		Nickname           = json.optString("Nickname");
		Headimg            = json.optString("Headimg");
		ImgWidth = json.optInt("ImgWidth");
		ImgHeight = json.optInt("ImgHeight");
		CommentCount = json.optInt("CommentCount");

	}

	public static HomePictureCircleListData getInstance() {
		if (_instance == null)
			_instance = new HomePictureCircleListData();
		return _instance;
	}
	public int getCommentCount() {
		return CommentCount;
	}

	public int getImgWidth() {
		return ImgWidth;
	}

	public int getImgHeight() {
		return  ImgHeight;
	}


	public  int getShowid() {
		return Showid;
	}

	public  String getShowname() {
		return Showname;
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

	public  String getClassify() {
		return Classify;
	}

	public  String getUid() {
		return  Uid;
	}

	public  String getNickname() {
		return Nickname;
	}

	public  String getHeadimg() {
		return Headimg;
	}


	/**
	 * Stores the caller's list reference as is; getLablelist returns that same reference.
	 */
	public void setLablelist(ArrayList<String> lablelist)
	{
		this.lablelist = lablelist;

	}

	public  ArrayList<String> getLablelist() {
		return  lablelist;
	}

	/**
	 * Like the label list, this keeps the passed list, and getpictrueurllist returns it unchanged,
	 * or null if it was never set.
	 */
	public  void  setPictrueurllist(ArrayList<PictureData> pictrueurllist) {
		this.pictrueurllist = pictrueurllist;
	}

	public ArrayList<PictureData> getpictrueurllist()
	{
		return pictrueurllist;
	}

}
