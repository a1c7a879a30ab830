/*
 * Shared singleton behind the other-user page: requestData pages through the viewed user's shows,
 * onReply keeps each reply's User object as userInfo, and requestFollow sends a follow or cancel
 * request and records the result in followed. Because one instance serves every TaActivity,
 * userInfo and followed always hold the user loaded last.
 */
package com.dranevel.zatoufadaquan.me;

import com.dranevel.zatoufadaquan.connect.JsonResponse;
import com.dranevel.zatoufadaquan.connect.TaskQueue;
import com.dranevel.zatoufadaquan.data.HomePictureCircleListData;
import com.dranevel.zatoufadaquan.data.TaData;

import org.json.JSONObject;

/**
 * 他人主页：资料和他的秀（Cid 033），关注/取消关注（Cid 030，结果为 SECCUSEE_SEVEN）
 */
public class TaManager extends PageListModel {
    private static TaManager _instance;
    /**
     * Starts as an empty TaData, so getUserInfo never returns null before the first reply.
     */
    private TaData userInfo = new TaData();
    private boolean followed = false;

    public static TaManager getInstance() {
        if (_instance == null)
            _instance = new TaManager();
        return _instance;
    }

    private TaManager() {
    }

    public TaData getUserInfo() {
        return userInfo;
    }

    /** 最近一次关注请求后的关注状态 */
    public boolean isFollowed() {
        return followed;
    }

    public void requestData(boolean refresh, String viewUid) {
        client().send_tashow(session(), uid(), viewUid, start(refresh), pageResponse(refresh, "ShowList"));
        TaskQueue.getTaskQueue().add(this);
    }

    /** action 为 follow 或 cancel */
    public void requestFollow(String toUid, String action) {
        client().send_Followed(session(), uid(), toUid, action, new JsonResponse() {
            @Override
            public void handleSuccess(JSONObject response) {
                JSONObject json = parseJsonRpc(response);
                // When the reply cannot be parsed, SECCUSEE_ERROR_SEVEN is reported and followed
                // keeps its old value.
                if (json == null) {
                    notifyListeners(JsonState.SECCUSEE_ERROR_SEVEN);
                    return;
                }
                // optBoolean yields false when the key is absent, so a successful reply without
                // Followed counts as not followed.
                followed = json.optBoolean("Followed");
                notifyListeners(JsonState.SECCUSEE_SEVEN);
            }

            @Override
            public void handleError(Enum<JsonState> e) {
                // Only ERROR passes through; every other error becomes ERROR_NO_CONNECT.
                notifyListeners(e == JsonState.ERROR ? JsonState.ERROR : JsonState.ERROR_NO_CONNECT);
            }
        });
        TaskQueue.getTaskQueue().add(this);
    }

    @Override
    protected void onReply(JSONObject reply) {
        JSONObject user = reply.optJSONObject("User");
        // A reply without a User object keeps the previous userInfo, which may belong to another
        // user.
        if (user != null)
            userInfo = new TaData(user);
    }

    @Override
    protected Object parse(JSONObject row) {
        return new HomePictureCircleListData(row);
    }
}
