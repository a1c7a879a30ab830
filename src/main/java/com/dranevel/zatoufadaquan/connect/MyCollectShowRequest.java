/*
 * Maps parameter names to string values and serializes them into a JSONObject request body,
 * returning the constructor's IJosnResponse for the reply.
 */
package com.dranevel.zatoufadaquan.connect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示我的收藏数据请求类
 */
public class MyCollectShowRequest extends JsonHeadRequest {
    private Map<String, Object> m_parameters;
    private IJosnResponse m_handler;

    public MyCollectShowRequest(IJosnResponse handler) {
        m_handler = handler;
        // The map starts empty, and addParameter only adds or replaces entries.
        m_parameters = new HashMap<String, Object>();
    }

    public void addParameter(String name, String value) {
        if (value != null)
            m_parameters.put(name, value);
    }

    public IJosnResponse getJsonResponse() {
        return m_handler;
    }

    public JSONObject toJsonobject() throws JSONException {
        JSONObject jsonobject = new JSONObject();

        if (m_parameters.size() > 0) {
            // Each entry becomes a top-level field, in HashMap order.
            for (String key : m_parameters.keySet()) {
                jsonobject.putOpt(key, m_parameters.get(key));
            }
        }
        return jsonobject;
    }
}
