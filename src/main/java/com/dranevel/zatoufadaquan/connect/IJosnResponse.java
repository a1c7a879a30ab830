/*
 * Callback contract: onJsonSuccess takes a reply object, and onError takes a JsonModel.JsonState.
 */
package com.dranevel.zatoufadaquan.connect;

import org.json.JSONObject;

/**
 * 网络请求回调接口
 */
public interface IJosnResponse
{
    void onJsonSuccess(JSONObject response);
    void onError(Enum<JsonModel.JsonState> state);
}
