/*
 * Singleton login model. login registers a sendlogin request with the app version and a
 * LoginResponse, then queues the model, and invoke sends it. On a parsed reply, signIn stores the
 * Session and replaces UserData before SECCUSEE is announced; RegisterModel reuses signIn.
 */
package com.dranevel.zatoufadaquan.main;

import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.connect.JsonResponse;
import com.dranevel.zatoufadaquan.connect.TaskQueue;
import com.dranevel.zatoufadaquan.data.UserData;
import com.dranevel.zatoufadaquan.util.Properties;

import org.json.JSONObject;

/**
 * 登录：用户名密码登录和设备号登录。成功后保存 Session，并把用户信息放入 UserData。
 */
public class LoginModel extends JsonModel {
	private static LoginModel _instance;

	private LoginModel() {
	}

	public static LoginModel getInstance() {
		if (_instance == null)
			_instance = new LoginModel();
		return _instance;
	}

	public void login(String name, String password) {
		TabHostModel.getInstance().getYimeijsonclient()
				.sendlogin(name, password, Properties.VERSION, new LoginResponse());
		TaskQueue.getTaskQueue().add(this);
	}

	// 设备号随请求中的 IMEI 发送，用户名和密码为空
	public void loginByImei(String imei) {
		// The IMEI is saved in AppContext before logging in with an empty name and password.
		AppContext.getInstance().put("imei", imei);
		login("", "");
	}

	// 登录成功的应答（注册成功也是）：保存 Session，用户信息放入 UserData
	public static void signIn(JSONObject data) {
		// optString gives "" when Session is absent, and that empty value is stored.
		AppContext.getInstance().put("Session", data.optString("Session"));
		JSONObject user = data.optJSONObject("User");
		// A missing User object yields an empty JSONObject, so UserData is always replaced.
		UserData.setInstance(new UserData(user == null ? new JSONObject() : user));
	}

	private class LoginResponse extends JsonResponse {
		@Override
		public void handleSuccess(JSONObject response) {
			JSONObject data = parseJsonRpc(response);
			if (data == null) {
				notifyListeners(JsonState.SECCUSEE_ERROR);
				return;
			}
			signIn(data);
			notifyListeners(JsonState.SECCUSEE);
		}

		@Override
		public void handleError(Enum<JsonState> state) {
			notifyListeners(state);
		}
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
