/*
 * Assembles a flat JSON request body from string parameters and carries the callback that gets the
 * response; both are read through the JsonHeadRequest overrides.
 */
package com.dranevel.zatoufadaquan.connect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 忘记密码界面数据请求类
 */
public class ForgetWordRequest extends JsonHeadRequest {
    private Map<String, Object> m_parameters;
    private IJosnResponse m_handler;

    public ForgetWordRequest(IJosnResponse handler) {
        m_handler = handler;
        m_parameters = new HashMap<String, Object>();
    }

    public void addParameter(String name, String value) {
        // Skipping nulls keeps the map free of null values, so every stored key appears in the
        // output.
        if (value != null)
            m_parameters.put(name, value);
    }

    public IJosnResponse getJsonResponse() {
        return m_handler;
    }

    public JSONObject toJsonobject() throws JSONException {
        JSONObject jsonobject = new JSONObject();

        if (m_parameters.size() > 0) {
            // Each stored parameter becomes one field.
            for (String key : m_parameters.keySet()) {
                jsonobject.putOpt(key, m_parameters.get(key));
            }
        }
        return jsonobject;
    }
}
