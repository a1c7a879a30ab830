/*
 * Singleton model shared by the email and phone registration screens. Each method registers a
 * request on the shared client along with a RegisterResponse, then queues the model, and invoke
 * sends the request. Both register calls pass login true, so a successful reply goes through
 * LoginModel.signIn. The code request passes false and reports SECCUSEE_TWO or SECCUSEE_ERROR_TWO
 * instead.
 */
package com.dranevel.zatoufadaquan.login;

import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.connect.JsonResponse;
import com.dranevel.zatoufadaquan.connect.TaskQueue;
import com.dranevel.zatoufadaquan.main.LoginModel;
import com.dranevel.zatoufadaquan.main.TabHostModel;

import org.json.JSONObject;

/**
 * 注册：邮箱注册、手机验证码和手机注册，两个注册界面共用一个。注册成功即登录：保存 Session 和用户信息。
 */
public class RegisterModel extends JsonModel {
	private static RegisterModel _instance;

	private RegisterModel() {
	}

	public static RegisterModel getInstance() {
		if (_instance == null)
			_instance = new RegisterModel();
		return _instance;
	}

	// 邮箱注册
	public void register(String email, String password) {
		TabHostModel.getInstance().getYimeijsonclient()
				.send_register(email, password, new RegisterResponse(true, JsonState.SECCUSEE, JsonState.SECCUSEE_ERROR));
		TaskQueue.getTaskQueue().add(this);
	}

	// 获取手机验证码
	public void sendCode(String phone) {
		TabHostModel.getInstance().getYimeijsonclient()
				.send_code(phone, new RegisterResponse(false, JsonState.SECCUSEE_TWO, JsonState.SECCUSEE_ERROR_TWO));
		TaskQueue.getTaskQueue().add(this);
	}

	// 手机注册：接口以手机号为用户名，没有昵称和邀请码的字段，经纬度不取
	public void register(String phone, String password, String username, String code, String invite_code) {
		TabHostModel.getInstance().getYimeijsonclient()
				.send_phone_register(phone, password, "", "", code,
						new RegisterResponse(true, JsonState.SECCUSEE, JsonState.SECCUSEE_ERROR));
		TaskQueue.getTaskQueue().add(this);
	}

	private class RegisterResponse extends JsonResponse {
		/**
		 * When set, the data of a successful reply is saved as the login before listeners hear of
		 * success.
		 */
		private boolean login;
		private JsonState success, failure;

		RegisterResponse(boolean login, JsonState success, JsonState failure) {
			this.login = login;
			this.success = success;
			this.failure = failure;
		}

		@Override
		public void handleSuccess(JSONObject response) {
			JSONObject data = parseJsonRpc(response);
			if (data == null) {
				notifyListeners(failure);
				return;
			}
			// signIn runs before notifyListeners, so listeners find the Session and UserData
			// already set.
			if (login)
				LoginModel.signIn(data);
			notifyListeners(success);
		}

		@Override
		public void handleError(Enum<JsonState> state) {
			// Transport errors are forwarded with their own state rather than this response's
			// failure state.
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
