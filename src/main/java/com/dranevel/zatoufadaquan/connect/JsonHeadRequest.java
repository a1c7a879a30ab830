/*
 * Base request type whose defaults return an empty JSON body and no callback; subclasses override
 * both.
 */
package com.dranevel.zatoufadaquan.connect;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求基类
 */
public class JsonHeadRequest {

    /** 请求参数，由子类填写 */
    public JSONObject toJsonobject() throws JSONException {
        return new JSONObject();
    }

    /** 响应回调，由子类给出 */
    public IJosnResponse getJsonResponse() {
        return null;
    }
}
