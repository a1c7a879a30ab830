/*
 * Adapter that forwards both IJosnResponse callbacks unchanged to abstract handleSuccess and
 * handleError, so subclasses implement those instead.
 */
package com.dranevel.zatoufadaquan.connect;

import org.json.JSONObject;

public abstract class JsonResponse implements IJosnResponse {

	@Override
	public void onJsonSuccess(JSONObject response) {
		handleSuccess(response);
	}

	@Override
	public void onError(Enum<JsonModel.JsonState> state) {
		handleError(state);
	}

	public abstract void handleSuccess(JSONObject response);
	public abstract void handleError(Enum<JsonModel.JsonState> state);
}
