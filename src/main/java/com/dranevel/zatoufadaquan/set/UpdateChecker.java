/*
 * Asks the server whether a newer build exists and keeps the answer. checkUpdate gives the client
 * the version and a callback, then queues this model so that invoke sends it. On a valid reply the
 * three fields are overwritten before listeners hear SECCUSEE, so a listener can read the getters
 * at once.
 */
package com.dranevel.zatoufadaquan.set;

import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.connect.JsonResponse;
import com.dranevel.zatoufadaquan.connect.TaskQueue;
import com.dranevel.zatoufadaquan.main.TabHostModel;

import org.json.JSONObject;

/**
 * 版本检查（Cid 001）。Update 为 2 表示已是最新版本，否则有新版本可下载。
 */
public class UpdateChecker extends JsonModel {
	private static UpdateChecker _instance;
	/**
	 * Starts at 2, so before any successful check the state reads as no update.
	 */
	private int updateState = 2;
	private String updateInfo = "";
	private String updateUrl = "";

	private UpdateChecker() {
	}

	public static UpdateChecker getInstance() {
		if (_instance == null)
			_instance = new UpdateChecker();
		return _instance;
	}

	public int getUpdateState() {
		return updateState;
	}

	public String getUpdateInfo() {
		return updateInfo;
	}

	// 安装包下载地址
	public String getUpdateUrl() {
		return updateUrl;
	}

	/**
	 * 把当前版本号发给服务器
	 */
	public void checkUpdate(String version) {
		TabHostModel.getInstance().getYimeijsonclient().sendupgrade(version, new JsonResponse() {
			@Override
			public void handleSuccess(JSONObject response) {
				JSONObject data = parseJsonRpc(response);
				// On a failed parse the fields keep their earlier values.
				if (data == null) {
					notifyListeners(JsonState.SECCUSEE_ERROR);
					return;
				}
				// A reply without Update falls back to 2; Info and Url fall back to empty strings
				// through optString.
				updateState = data.optInt("Update", 2);
				updateInfo = data.optString("Info");
				updateUrl = data.optString("Url");
				notifyListeners(JsonState.SECCUSEE);
			}

			@Override
			public void handleError(Enum<JsonState> state) {
				notifyListeners(state);
			}
		});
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
