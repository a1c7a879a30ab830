/*
 * Shared singleton that pages through the replies to the current user. requestData builds the
 * send_replylist call from PageListModel's session, uid and start(refresh) values, then queues
 * this model on TaskQueue; parse turns each reply row into a ReplyData with its show and user
 * attached.
 */
package com.dranevel.zatoufadaquan.me;

import com.dranevel.zatoufadaquan.connect.TaskQueue;
import com.dranevel.zatoufadaquan.data.ReplyData;
import com.dranevel.zatoufadaquan.data.ReplyDataFromUser;
import com.dranevel.zatoufadaquan.data.ReplyShowData;

import org.json.JSONObject;

/**
 * 回复我的（Cid 034），每条带回复人和所回复的内容
 */
public class ReplyManager extends PageListModel {
    private static ReplyManager _instance;

    public static ReplyManager getInstance() {
        if (_instance == null)
            _instance = new ReplyManager();
        return _instance;
    }

    private ReplyManager() {
    }

    public void requestData(boolean refresh) {
        client().send_replylist(session(), uid(), start(refresh), pageResponse(refresh, "ReplyList"));
        TaskQueue.getTaskQueue().add(this);
    }

    @Override
    protected Object parse(JSONObject row) {
        ReplyData data = new ReplyData(row);
        // Either nested object may be missing, and the matching setter is then skipped, so users
        // of ReplyData must allow for a reply without show or user data.
        JSONObject show = row.optJSONObject("Show"), user = row.optJSONObject("User");
        if (show != null)
            data.setReplyCourseData(new ReplyShowData(show));
        if (user != null)
            data.setReplyDataFromUser(new ReplyDataFromUser(user));
        return data;
    }
}
