/*
 * Gathers request parameters as strings and emits them as a JSONObject body, pairing that body
 * with the callback passed to the constructor.
 */
package com.dranevel.zatoufadaquan.connect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 灭甲课程列表界面数据请求类
 */
public class CourseMieJiaListJsonRequest extends JsonHeadRequest {
    private Map<String, Object> m_parameters;
    private IJosnResponse m_handler;

    public CourseMieJiaListJsonRequest(IJosnResponse handler) {
        m_handler = handler;
        m_parameters = new HashMap<String, Object>();
    }

    public void addParameter(String name, String value) {
        // Null-valued parameters are dropped without notice, so a null value simply leaves the
        // field out of the body.
        if (value != null)
            m_parameters.put(name, value);
    }

    /**
     * There is no null check, so a null handler is handed back as given.
     */
    public IJosnResponse getJsonResponse() {
        return m_handler;
    }

    public JSONObject toJsonobject() throws JSONException {
        JSONObject jsonobject = new JSONObject();

        if (m_parameters.size() > 0) {
            for (String key : m_parameters.keySet()) {
                jsonobject.putOpt(key, m_parameters.get(key));
            }
        }
        return jsonobject;
    }
}
