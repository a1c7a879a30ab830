/*
 * Accumulates request parameters in a map and serializes them on demand into a JSONObject. The
 * handler passed in is returned unchanged for reply delivery.
 */
package com.dranevel.zatoufadaquan.connect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程详情点赞请求类
 */
public class CourseDetailsLikeRequest extends JsonHeadRequest {
    private Map<String, Object> m_parameters;
    private IJosnResponse m_handler;

    public CourseDetailsLikeRequest(IJosnResponse handler) {
        m_handler = handler;
        m_parameters = new HashMap<String, Object>();
    }

    public void addParameter(String name, String value) {
        // Values are stored only when non-null, and a repeated name replaces the earlier value.
        if (value != null)
            m_parameters.put(name, value);
    }

    public IJosnResponse getJsonResponse() {
        return m_handler;
    }

    public JSONObject toJsonobject() throws JSONException {
        JSONObject jsonobject = new JSONObject();

        if (m_parameters.size() > 0) {
            // Each stored entry becomes one top-level field.
            for (String key : m_parameters.keySet()) {
                jsonobject.putOpt(key, m_parameters.get(key));
            }
        }
        return jsonobject;
    }
}
