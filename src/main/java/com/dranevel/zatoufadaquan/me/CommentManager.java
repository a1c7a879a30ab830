package com.dranevel.zatoufadaquan.me;

import com.dranevel.zatoufadaquan.connect.TaskQueue;
import com.dranevel.zatoufadaquan.data.MyCommentListCourseData;
import com.dranevel.zatoufadaquan.data.MyCommentListCourseDataItem;

import org.json.JSONObject;

/**
 * 我对课程的评论（Cid 022），每条带所评课程的图片和 Courseid
 */
public class CommentManager extends PageListModel {
	private static CommentManager _instance;

	public static CommentManager getInstance() {
		if (_instance == null)
			_instance = new CommentManager();
		return _instance;
	}

	private CommentManager() {
	}

	public void requestData(boolean refresh) {
		client().send_comment_course(session(), uid(), start(refresh), pageResponse(refresh, "CommentList"));
		TaskQueue.getTaskQueue().add(this);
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
