/*
 * Shared singleton that pages through the current user's shows: requestData builds the send_show
 * call from session, uid and start(refresh), then queues this model, and parse turns each row into
 * a HomePictureCircleListData.
 */
package com.dranevel.zatoufadaquan.me;

import com.dranevel.zatoufadaquan.connect.TaskQueue;
import com.dranevel.zatoufadaquan.data.HomePictureCircleListData;

import org.json.JSONObject;

/**
 * 我的秀列表（Cid 028）
 */
public class ShowManager extends PageListModel {
    private static ShowManager _instance;

    public static ShowManager getInstance() {
        if (_instance == null)
            _instance = new ShowManager();
        return _instance;
    }

    private ShowManager() {
    }

    public void requestData(boolean refresh) {
        client().send_show(session(), uid(), start(refresh), pageResponse(refresh, "ShowList"));
        TaskQueue.getTaskQueue().add(this);
    }

    @Override
    protected Object parse(JSONObject row) {
        return new HomePictureCircleListData(row);
    }
}
