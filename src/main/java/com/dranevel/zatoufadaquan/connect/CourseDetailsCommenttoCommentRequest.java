/*
 * Keeps name/value pairs in a HashMap and emits them as one JSONObject, alongside the
 * IJosnResponse supplied at construction that receives the reply.
 */
package com.dranevel.zatoufadaquan.connect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看课程详情评论的评论列表界面数据请求类
 */
public class CourseDetailsCommenttoCommentRequest extends JsonHeadRequest {
    private Map<String, Object> m_parameters;
    private IJosnResponse m_handler;

    public CourseDetailsCommenttoCommentRequest(IJosnResponse handler) {
        m_handler = handler;
        m_parameters = new HashMap<String, Object>();
    }

    /**
     * A null value leaves any earlier entry for that name in place rather than removing it.
     */
    public void addParameter(String name, String value) {
        if (value != null)
            m_parameters.put(name, value);
    }

    public IJosnResponse getJsonResponse() {
        return m_handler;
    }

    /**
     * Builds a new object on each call, so calling it twice gives two equal but separate objects.
     */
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
