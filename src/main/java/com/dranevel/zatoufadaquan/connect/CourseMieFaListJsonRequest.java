/*
 * Builds the JSON parameters of one request from a map filled through addParameter. It also keeps
 * the IJosnResponse that should receive the result.
 */
package com.dranevel.zatoufadaquan.connect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 灭发课程列表界面数据请求类
 */
public class CourseMieFaListJsonRequest extends JsonHeadRequest {
    private Map<String, Object> m_parameters;
    private IJosnResponse m_handler;

    public CourseMieFaListJsonRequest(IJosnResponse handler) {
        m_handler = handler;
        // The map is created empty here, so calling toJsonobject before any addParameter returns
        // an empty object.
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
            // Keys come out in HashMap order, which may differ from the order they were added.
            for (String key : m_parameters.keySet()) {
                jsonobject.putOpt(key, m_parameters.get(key));
            }
        }
        return jsonobject;
    }
}
