/*
 * Accumulates request fields through addParameter and converts them to a JSONObject on demand. It
 * carries the callback passed in for the answer.
 */
package com.dranevel.zatoufadaquan.connect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增评论
 */
public class MyCommentCourseRequest extends JsonHeadRequest {
    private Map<String, Object> m_parameters;
    private IJosnResponse m_handler;

    public MyCommentCourseRequest(IJosnResponse handler) {
        m_handler = handler;
        m_parameters = new HashMap<String, Object>();
    }

    public void addParameter(String name, String value) {
        // Null values are dropped, and adding the same name again keeps the newer value.
        if (value != null)
            m_parameters.put(name, value);
    }

    public IJosnResponse getJsonResponse() {
        return m_handler;
    }

    public JSONObject toJsonobject() throws JSONException {
        // Returns a new object per call, built from the map's present contents.
        JSONObject jsonobject = new JSONObject();

        if (m_parameters.size() > 0) {
            for (String key : m_parameters.keySet()) {
                jsonobject.putOpt(key, m_parameters.get(key));
            }
        }
        return jsonobject;
    }
}
