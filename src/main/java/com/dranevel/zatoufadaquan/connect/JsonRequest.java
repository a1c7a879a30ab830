/*
 * General request holder: string parameters go into a map through addParameter and come out as a
 * JSONObject. The constructor's callback is returned for the reply.
 */
package com.dranevel.zatoufadaquan.connect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用网络请求类
 */
public class JsonRequest extends JsonHeadRequest {
    private Map<String, Object> m_parameters;
    private IJosnResponse m_handler;

    public JsonRequest(IJosnResponse handler) {
        m_handler = handler;
        m_parameters = new HashMap<String, Object>();
    }

    public void addParameter(String name, String value) {
        // Null values are not stored, so an earlier value under that name stays.
        if (value != null)
            m_parameters.put(name, value);
    }

    public IJosnResponse getJsonResponse() {
        return m_handler;
    }

    public JSONObject toJsonobject() throws JSONException {
        JSONObject jsonobject = new JSONObject();

        if (m_parameters.size() > 0) {
            // Output order follows the HashMap, not the order of the calls.
            for (String key : m_parameters.keySet()) {
                jsonobject.putOpt(key, m_parameters.get(key));
            }
        }
        return jsonobject;
    }
}
