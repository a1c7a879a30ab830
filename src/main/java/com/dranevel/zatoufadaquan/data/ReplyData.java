/*
 * Holds one comment from a reply feed. The date, id and text come from JSON, while the related
 * show and the author are attached afterwards through their setters and stay null otherwise.
 * getInstance lazily keeps one shared empty instance.
 */
package com.dranevel.zatoufadaquan.data;

import org.json.JSONObject;

/*评论*/
public class ReplyData {

    private String Date;
    private int Commentid;
    private String Des;
    /**
     * Written by setReplyCourseData and read back by getReplyShowData, despite the different
     * names.
     */
    private ReplyShowData replycourseData;
    private ReplyDataFromUser replydatafromuser;

    private static ReplyData _instance;

    public ReplyData() {}

    public static ReplyData getInstance() {
        if (_instance == null) {
            _instance = new ReplyData();
        }

        return _instance;
    }

    public String getDes() {
        return Des;
    }

    public int getCommentid() {
        return Commentid;
    }
    public String getDate() {
        return Date;
    }

    public void setReplyCourseData(ReplyShowData replycourseData){
        this.replycourseData = replycourseData;
    }
    public void setReplyDataFromUser(ReplyDataFromUser replydatafromuser){
        this.replydatafromuser = replydatafromuser;
    }

    public  ReplyShowData getReplyShowData() {
        return replycourseData;
    }
    public  ReplyDataFromUser getReplyDataFromUser() {
        return replydatafromuser;
    }

    /**
     * Reads only the three flat keys; missing ones give empty strings or a Commentid of 0.
     */
    public ReplyData(JSONObject json) {
        Date = json.optString("Date");
        Commentid = json.optInt("Commentid");
        Des = json.optString("Des");

    }

}
