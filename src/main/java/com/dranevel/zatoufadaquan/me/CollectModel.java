/*
 * Singleton page model for the user's collected courses. Each request registers a paged call on
 * the shared client and then queues the model; rows under CourseList become CollectCourseData.
 */
package com.dranevel.zatoufadaquan.me;

import com.dranevel.zatoufadaquan.connect.TaskQueue;
import com.dranevel.zatoufadaquan.data.CollectCourseData;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 我收藏的课程（Cid 012）
 */
public class CollectModel extends PageListModel {
    private static CollectModel _instance;

    public static CollectModel getInstance() {
        if (_instance == null)
            _instance = new CollectModel();
        return _instance;
    }

    private CollectModel() {
    }

    public ArrayList getCollectList() {
        return getDataList();
    }

    /**
     * When refresh is true the request starts at offset 0 and the reply later replaces the list.
     * When false it continues after the rows already merged.
     */
    public void requestCollectList(boolean refresh) {
        client().send_collcet_course(session(), uid(), start(refresh), pageResponse(refresh, "CourseList"));
        TaskQueue.getTaskQueue().add(this);
    }

    @Override
    protected Object parse(JSONObject row) {
        return new CollectCourseData(row);
    }
}
