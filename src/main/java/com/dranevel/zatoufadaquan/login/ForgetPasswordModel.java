/*
 * Singleton model for the password reset flow. Each call registers a request on the shared client
 * along with a ForgetResponse, then adds the model to the task queue, and invoke sends the
 * client's request. The response maps the outcome onto the pair of JsonState values it was built
 * with, so listeners can tell the code step (SECCUSEE_TWO) from the reset step (SECCUSEE).
 */
package com.dranevel.zatoufadaquan.login;

import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.connect.JsonResponse;
import com.dranevel.zatoufadaquan.connect.TaskQueue;
import com.dranevel.zatoufadaquan.main.TabHostModel;

import org.json.JSONObject;

/**
 * 忘记密码：获取验证码（SECCUSEE_TWO）和设置新密码（SECCUSEE）。
 */
public class ForgetPasswordModel extends JsonModel {
	private static ForgetPasswordModel _instance;

	private ForgetPasswordModel() {
	}

	public static ForgetPasswordModel getInstance() {
		if (_instance == null)
			_instance = new ForgetPasswordModel();
		return _instance;
	}

	// 获取验证码
	public void sendCode(String phone) {
		TabHostModel.getInstance().getYimeijsonclient()
				.send_forgetword_code(phone, new ForgetResponse(JsonState.SECCUSEE_TWO, JsonState.SECCUSEE_ERROR_TWO));
		TaskQueue.getTaskQueue().add(this);
	}

	// 重新设置密码
	public void resetPassword(String phone, String password, String code) {
		TabHostModel.getInstance().getYimeijsonclient()
				.send_newword(phone, password, code, new ForgetResponse(JsonState.SECCUSEE, JsonState.SECCUSEE_ERROR));
		TaskQueue.getTaskQueue().add(this);
	}

	private class ForgetResponse extends JsonResponse {
		private JsonState success, failure;

		ForgetResponse(JsonState success, JsonState failure) {
			this.success = success;
			this.failure = failure;
		}

		@Override
		public void handleSuccess(JSONObject response) {
			// A null parse result counts as the call's failure state, even though the transport
			// succeeded.
			notifyListeners(parseJsonRpc(response) == null ? failure : success);
		}

		@Override
		public void handleError(Enum<JsonState> state) {
			// Transport errors pass their own state through unchanged, instead of the call's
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
