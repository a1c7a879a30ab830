/*
 * Holds one show entry parsed from a JSON object, with its poster's uid, nickname and head image
 * alongside the show's own values. Fields are set only in the JSON constructor and read back
 * through getters. getInstance lazily creates one shared object from the empty constructor, so its
 * fields stay null or zero.
 */
package com.dranevel.zatoufadaquan.data;

import org.json.JSONObject;

public class CollectShowData
{
	private static CollectShowData _instance;

	private int Showid = 0;
	private String Showname;
	private String Img;
	private int PraiseCount;
	private String Date;
	private String Classify;
	private String Uid;
	private String Nickname;
	private String Headimg;


	public CollectShowData() {
		


	}

	/**
	 * Missing keys leave ints at 0 and strings empty, since optInt and optString supply those
	 * defaults.
	 */
	public CollectShowData(JSONObject json) {
		Showid                 = json.optInt("Showid");
		Showname              = json.optString("Showname");
		Img                    = json.optString("Img");
		PraiseCount          = json.optInt("PraiseCount");
		Date                  = json.optString("Date");
		Classify             = json.optString("Classify");
		Uid                   = json.optString("Uid");
		Nickname           = json.optString("Nickname");
		Headimg            = json.optString("Headimg");
	}

	public static CollectShowData getInstance() {
		if (_instance == null)
			_instance = new CollectShowData();
		return _instance;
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

}
