/*
 * Holds name/value strings for one request and turns them into a JSON object body, along with the
 * response callback supplied at construction.
 */
package com.dranevel.zatoufadaquan.connect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示我的评论
 */
public class MyCommentShowRequest extends JsonHeadRequest {
    private Map<String, Object> m_parameters;
    private IJosnResponse m_handler;

    public MyCommentShowRequest(IJosnResponse handler) {
        m_handler = handler;
        m_parameters = new HashMap<String, Object>();
    }

    public void addParameter(String name, String value) {
        // A null value is ignored, so an earlier value for the same name survives.
        if (value != null)
            m_parameters.put(name, value);
    }

    public IJosnResponse getJsonResponse() {
        return m_handler;
    }

    public JSONObject toJsonobject() throws JSONException {
        JSONObject jsonobject = new JSONObject();

        // Empty input gives an empty object.
        if (m_parameters.size() > 0) {
            for (String key : m_parameters.keySet()) {
                jsonobject.putOpt(key, m_parameters.get(key));
            }
        }
        return jsonobject;
    }
}
