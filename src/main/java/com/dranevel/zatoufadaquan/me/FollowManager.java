/*
 * Singleton page model for the users being followed. Each request registers a paged call on the
 * shared client and then queues the model; rows under UserList become MyFollowData.
 */
package com.dranevel.zatoufadaquan.me;

import com.dranevel.zatoufadaquan.connect.TaskQueue;
import com.dranevel.zatoufadaquan.data.MyFollowData;

import org.json.JSONObject;

/**
 * 我关注的人（Cid 031）
 */
public class FollowManager extends PageListModel {
    private static FollowManager _instance;

    public static FollowManager getInstance() {
        if (_instance == null)
            _instance = new FollowManager();
        return _instance;
    }

    private FollowManager() {
    }

    /**
     * A refresh restarts at offset 0; otherwise the request continues after the rows already
     * merged.
     */
    public void requestData(boolean refresh) {
        client().send_myfollow(session(), uid(), start(refresh), pageResponse(refresh, "UserList"));
        TaskQueue.getTaskQueue().add(this);
    }

    @Override
    protected Object parse(JSONObject row) {
        return new MyFollowData(row);
    }
}
