/*
 * Singleton page model for the user's fans. Each request registers a paged call on the shared
 * client and then queues the model; rows under UserList become MyFollowData.
 */
package com.dranevel.zatoufadaquan.me;

import com.dranevel.zatoufadaquan.connect.TaskQueue;
import com.dranevel.zatoufadaquan.data.MyFollowData;

import org.json.JSONObject;

/**
 * 我的粉丝（Cid 032）
 */
public class FansManager extends PageListModel {
    private static FansManager _instance;

    public static FansManager getInstance() {
        if (_instance == null)
            _instance = new FansManager();
        return _instance;
    }

    private FansManager() {
    }

    /**
     * A refresh restarts at offset 0; otherwise the request continues after the rows already
     * merged.
     */
    public void requestData(boolean refresh) {
        client().send_myfans(session(), uid(), start(refresh), pageResponse(refresh, "UserList"));
        TaskQueue.getTaskQueue().add(this);
    }

    @Override
    protected Object parse(JSONObject row) {
        return new MyFollowData(row);
    }
}
