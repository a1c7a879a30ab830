/*
 * Holds a user profile with contact fields and counts, built from a JSON object or left at
 * defaults, with one process-wide instance kept in a static field. setInstance replaces that
 * instance, so code that kept an earlier getInstance result still holds the old object.
 * getInstance creates an empty default instance only when none has been set. Several getters
 * expose fields under other names.
 */
package com.dranevel.zatoufadaquan.data;

import org.json.JSONObject;

public class UserData {

	private static UserData _instance;

	private String Uid = "";
	private String Headimg = "";
	private String Name = "";
	private String Nickname = "";
	private String Mobile = "";
	private String Gender = "";
	private String Mail = "";
	private String Address = "";

	private String Des = "这家伙很懒,什么都没有留下";
	private int FriendCount = 0;
	private int FollowerCount = 0;
	/**
	 * The default role of 1 applies only to the no-argument constructor; the JSON constructor sets
	 * 0 when the Role key is missing.
	 */
	private int Role = 1;
	private int NewReply = 0;

	public UserData() {
	}

	public UserData(JSONObject json) {
		this.Uid = json.optString("Uid");
		this.Headimg = json.optString("Headimg");
		this.Nickname = json.optString("Nickname");
		this.Role = json.optInt("Role");
		this.Mobile = json.optString("Mobile");
		this.Gender = json.optString("Gender");
		this.Mail = json.optString("Mail");
		this.Address = json.optString("Address");
		this.Name = json.optString("Name");
		this.FriendCount = json.optInt("FriendCount");
		this.FollowerCount = json.optInt("FollowerCount");
		this.NewReply = json.optInt("NewReply");

		// An absent or empty Des falls back to the same placeholder text the field starts with, so
		// getIntroduce does not return an empty string for such input.
		this.Des = json.optString("Des");
		if (this.Des.equals("")) {
			this.Des = "这家伙很懒,什么都没有留下";
		}
	}

	public static UserData getInstance() {
		if (_instance == null) {
			_instance = new UserData();
		}
		return _instance;
	}

	public static void setInstance(UserData udata) {
		_instance = udata;
	}

	public void setIsfree(String isfree) {
		this.Uid = this.Uid;
	}

	public String getUid() {
		return this.Uid;
	}

	public String getIntroduce() {
		return this.Des;
	}

	public void setHeadimg(String headimg) {
		this.Headimg = headimg;
	}

	public String getHeadUrl() {
		return this.Headimg;
	}

	public void setNickname(String Nickname) {
		this.Nickname = Nickname;
	}

	public String getNickname() {
		return this.Nickname;
	}

	public void setMobile(String Mobile) {
		this.Mobile = Mobile;
	}

	public String getMobile() {
		return this.Mobile;
	}

	public void setGender(String Gender) {
		this.Gender = Gender;
	}

	public String getGender() {
		return this.Gender;
	}

	public void setMail(String Mail) {
		this.Mail = Mail;
	}

	public String getMail() {
		return this.Mail;
	}

	public void setAddress(String Address) {
		this.Address = Address;
	}

	public String getCity() {
		return this.Address;
	}

	public void setRole(int Role) {
		this.Role = Role;
	}

	/**
	 * Converts the int role to text, e.g. 1 becomes "1".
	 */
	public String getRole() {
		return String.valueOf(this.Role);
	}

	public String getName() {
		return this.Name;
	}

	/**
	 * FriendCount is served as the follow count, and FollowerCount below as the fans count.
	 */
	public int getFollowCount() {
		return this.FriendCount;
	}

	public int getFansCount() {
		return this.FollowerCount;
	}

	public int getNewReply() {
		return this.NewReply;
	}

	public void setNewReply(int num) {
		this.NewReply = num;
	}
}
