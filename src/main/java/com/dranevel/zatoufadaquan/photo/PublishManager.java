/*
 * Publishes a post in two steps: publish gives the client the session, user id, memo, title, tags,
 * images and a callback, then queues this model. The queue later calls invoke, which makes the
 * client send what it was given. The callback reports SECCUSEE or SECCUSEE_ERROR to listeners on
 * the single shared instance, or passes a network state through.
 */
package com.dranevel.zatoufadaquan.photo;

import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.connect.JsonResponse;
import com.dranevel.zatoufadaquan.connect.TaskQueue;
import com.dranevel.zatoufadaquan.data.UserData;
import com.dranevel.zatoufadaquan.main.AppContext;
import com.dranevel.zatoufadaquan.main.TabHostModel;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 发布秀（Cid 013）：标题、正文、图片（Detail，每张一个 Base64 的 jpg 字符串）和标签
 */
public class PublishManager extends JsonModel {
	private static PublishManager _instance;

	private PublishManager() {
	}

	public static PublishManager getInstance() {
		if (_instance == null)
			_instance = new PublishManager();
		return _instance;
	}

	/**
	 * The client receives the arguments in the order memo, title, tags, imgs, which is not the
	 * order this method takes them in.
	 */
	public void publish(String title, String memo, ArrayList<String> imgs, ArrayList<String> tags) {
		TabHostModel.getInstance().getYimeijsonclient().send_imgandpicture(
				AppContext.getInstance().getString("Session"),
				UserData.getInstance().getUid(), memo, title, tags, imgs,
				new JsonResponse() {
					@Override
					public void handleSuccess(JSONObject response) {
						// A null from parseJsonRpc is reported as SECCUSEE_ERROR, and any other
						// result as SECCUSEE.
						if (parseJsonRpc(response) == null)
							notifyListeners(JsonState.SECCUSEE_ERROR);
						else
							notifyListeners(JsonState.SECCUSEE);
					}

					@Override
					public void handleError(Enum<JsonState> e) {
						notifyListeners(e);
					}
				});
		// Queue only after the request is handed to the client, because invoke does nothing but
		// trigger sendqequest.
		TaskQueue.getTaskQueue().add(this);
	}

	@Override
	public void invoke() {
		try {
			TabHostModel.getInstance().getYimeijsonclient().sendqequest();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
