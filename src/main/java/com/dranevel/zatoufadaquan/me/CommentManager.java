/*
 * Singleton model for the user's comments, built from two requests per call. Each source keeps its
 * own pending page, offset and total next to those in PageListModel. addDataList appends show rows
 * after the course rows, and getMore stays true while either source reports more. A show reply is
 * only held in showPage, so its rows reach the list when the next merge runs.
 */
package com.dranevel.zatoufadaquan.me;

import com.dranevel.zatoufadaquan.connect.JsonResponse;
import com.dranevel.zatoufadaquan.connect.TaskQueue;
import com.dranevel.zatoufadaquan.data.MyCommentListCourseData;
import com.dranevel.zatoufadaquan.data.MyCommentListCourseDataItem;
import com.dranevel.zatoufadaquan.data.MyCommentListShowData;
import com.dranevel.zatoufadaquan.data.MyCommentListShowDataItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的评论：对秀的评论（Cid 023，结果 SECCUSEE_TWO / SECCUSEE_ERROR_TWO）先取，
 * 对课程的评论（Cid 022，结果 SECCUSEE）后取，两页在 SECCUSEE 之后一起并入列表
 */
public class CommentManager extends PageListModel {
    private static CommentManager _instance;
    /**
     * Pending show rows from the last reply; null once merged or cleared.
     */
    private ArrayList<Object> showPage;
    private boolean showRefresh;
    /**
     * Offset, merged total and reply total for show comments, matching the course counters in
     * PageListModel.
     */
    private int showStart = 0, showTotal = 0, showPageTotal = 0;

    public static CommentManager getInstance() {
        if (_instance == null)
            _instance = new CommentManager();
        return _instance;
    }

    private CommentManager() {
    }

    public void requestData(final boolean refresh) {
        // The show offset is 0 on refresh; otherwise it is the number of show rows merged so far,
        // for example 20 after twenty were merged.
        client().send_comment_show(session(), uid(), String.valueOf(refresh ? 0 : showStart), new JsonResponse() {
            @Override
            public void handleSuccess(JSONObject response) {
                JSONObject json = parseJsonRpc(response);
                if (json == null) {
                    // A reply that parseJsonRpc rejects gets the show-specific failure state and
                    // leaves any pending show page unchanged.
                    notifyListeners(JsonState.SECCUSEE_ERROR_TWO);
                    return;
                }
                ArrayList<Object> rows = new ArrayList<Object>();
                JSONArray array = json.optJSONArray("CommentList");
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    if (o != null) {
                        MyCommentListShowData data = new MyCommentListShowData(o);
                        // The nested Show object is optional; without it the row carries no item,
                        // and CommentListAdapter then loads no image for it.
                        if (o.optJSONObject("Show") != null)
                            data.setMyCommentListShowDataItem(new MyCommentListShowDataItem(o.optJSONObject("Show")));
                        rows.add(data);
                    }
                }
                showPageTotal = json.optInt("Total");
                showRefresh = refresh;
                showPage = rows;
                notifyListeners(JsonState.SECCUSEE_TWO);
            }

            @Override
            public void handleError(Enum<JsonState> e) {
                // Transport errors use the same states as course errors, so listeners cannot tell
                // which of the two requests failed.
                notifyListeners(e == JsonState.ERROR ? JsonState.ERROR : JsonState.ERROR_NO_CONNECT);
            }
        });
        client().send_comment_course(session(), uid(), start(refresh), pageResponse(refresh, "CommentList"));
        TaskQueue.getTaskQueue().add(this);
    }

    /** 课程评论一页之后接着秀评论一页 */
    @Override
    public void addDataList() {
        // Read before the parent merge. If no course page is pending, the parent returns early,
        // but the show rows are still appended.
        ArrayList<Object> shows = showPage;
        super.addDataList();
        if (shows != null) {
            if (showRefresh)
                showStart = 0;
            getDataList().addAll(shows);
            showStart += shows.size();
            showTotal = showPageTotal;
            showPage = null;
        }
    }

    @Override
    public boolean getMore() {
        // For example, with courses at 40 of 40 and shows at 10 of 25, the parent says no more,
        // but 25 > 10 keeps load-more on.
        return super.getMore() || showTotal > showStart;
    }

    @Override
    public void clearData() {
        super.clearData();
        showPage = null;
        showStart = showTotal = 0;
    }

    @Override
    protected Object parse(JSONObject row) {
        MyCommentListCourseData data = new MyCommentListCourseData(row);
        JSONObject course = row.optJSONObject("Course");
        if (course != null)
            data.setMyCommentListCourseDataItem(new MyCommentListCourseDataItem(course));
        return data;
    }
}
