/*
 * Sends feedback in two steps: submit gives the client the session, text, app version, uid and a
 * callback, then queues this model, and the queue's call to invoke triggers sendqequest. Listeners
 * on the single instance get SECCUSEE, SECCUSEE_ERROR or the network state.
 */
package com.dranevel.zatoufadaquan.set;

import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.connect.JsonResponse;
import com.dranevel.zatoufadaquan.connect.TaskQueue;
import com.dranevel.zatoufadaquan.main.AppContext;
import com.dranevel.zatoufadaquan.main.TabHostModel;
import com.dranevel.zatoufadaquan.util.Properties;

import org.json.JSONObject;

/**
 * 意见反馈（Cid 029），随 Session 和版本号发送
 */
public class SuggestionModel extends JsonModel {
	private static SuggestionModel _instance;

	private SuggestionModel() {
	}

	public static SuggestionModel getInstance() {
		if (_instance == null)
			_instance = new SuggestionModel();
		return _instance;
	}

	public void submit(String text, String uid) {
		// The session is read on every submit, so a later login is picked up.
		String session = AppContext.getInstance().getString("Session");
		TabHostModel.getInstance().getYimeijsonclient()
				.sedn_suggestion(session, text, Properties.VERSION, uid, new JsonResponse() {
					@Override
					public void handleSuccess(JSONObject response) {
						// A null from parseJsonRpc counts as a failed reply.
						if (parseJsonRpc(response) == null)
							notifyListeners(JsonState.SECCUSEE_ERROR);
						else
							notifyListeners(JsonState.SECCUSEE);
					}

					@Override
					public void handleError(Enum<JsonState> state) {
						notifyListeners(state);
					}
				});
		// Must follow the client call, since invoke only sends what is already prepared.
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
