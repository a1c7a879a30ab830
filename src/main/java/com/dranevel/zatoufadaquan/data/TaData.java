/*
 * Holds another user's public profile as read from one JSON object: follow flag, friend, follower
 * and show counts, id, description, head image and nickname. Only the JSON constructor assigns the
 * fields, and the getters just read them. getInstance lazily builds one shared empty instance,
 * which is separate from any JSON-built one.
 */
package com.dranevel.zatoufadaquan.data;

import org.json.JSONObject;

public class TaData {

	private static TaData _instance;
	
	public static TaData getInstance() {
		if (_instance == null) {
			_instance = new TaData();
		}
		return _instance;
	}
	
	private boolean Followed;
	private int FriendCount;
	private int FollowerCount;
	private int ShowCount;
	private String Uid;
	private String Des;
	private String Headimg;
	private String Nickname;
	
	public TaData() {
		
	}
	
	public boolean getFollowed() {
		return this.Followed;
	}

	public int getFriendCount() {
		return this.FriendCount;
	}
	
	public int getFollowerCount() {
		return this.FollowerCount;
	}
	
	public String getDes() {
		return this.Des;
	}
	
	public int getShowCount() {
		return this.ShowCount;
	}
	
	public String getUid() {
		return this.Uid;
	}
	
	public String getNickname() {
		return this.Nickname;
	}

	public String getHeadimg() {
		return this.Headimg;
	}
	
	/**
	 * A missing key leaves 0, false or an empty string rather than throwing.
	 */
	public TaData(JSONObject json) {
		this.FollowerCount = json.optInt("FollowerCount");
		this.FriendCount = json.optInt("FriendCount");
		this.Des = json.optString("Des");
		this.ShowCount = json.optInt("ShowCount");
		this.Followed = json.optBoolean("Followed");
		this.Uid = json.optString("Uid");
		this.Nickname = json.optString("Nickname");
		this.Headimg = json.optString("Headimg");
	}
}
