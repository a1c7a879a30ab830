/*
 * Collects string parameters for the comment request and turns them into a JSON body. The handler
 * given at construction is stored and returned by getJsonResponse.
 */
package com.dranevel.zatoufadaquan.data;

import com.dranevel.zatoufadaquan.connect.IJosnResponse;
import com.dranevel.zatoufadaquan.connect.JsonHeadRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePictureDetailsCommentRequest  extends JsonHeadRequest {

    private Map<String, Object> m_parameters;
    private IJosnResponse m_handler;

    public HomePictureDetailsCommentRequest(IJosnResponse handler) {
        m_handler = handler;
        m_parameters = new HashMap<String, Object>();
    }


    /**
     * Null values are dropped rather than stored, and a repeated name replaces the earlier value.
     */
    public void addParameter(String name, String value) {
        if (null != value) {
            m_parameters.put(name, value);
        }
    }
    public IJosnResponse getJsonResponse() {
        return m_handler;
    }

    /**
     * Builds a fresh object on each call from the current parameters and returns an empty object
     * when none were added; key order follows HashMap iteration, not the order of adding.
     */
    public JSONObject toJsonobject() throws JSONException {
        JSONObject jsonobject = new JSONObject();

        if (m_parameters.size() > 0) {
            for (String key : m_parameters.keySet()) {
                jsonobject.putOpt(key, m_parameters.get(key));
            }

            return jsonobject;
        }

        return jsonobject;

    }

}
