/*
 * Gathers string parameters for the like request and serializes them into a JSON object. The
 * response handler passed in is stored and handed back by getJsonResponse.
 */
package com.dranevel.zatoufadaquan.data;

import com.dranevel.zatoufadaquan.connect.IJosnResponse;
import com.dranevel.zatoufadaquan.connect.JsonHeadRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePictureDetailsLikeRequest extends JsonHeadRequest{

    private Map<String, Object> m_parameters;
    private IJosnResponse m_handler;

    public HomePictureDetailsLikeRequest(IJosnResponse handler) {
        m_handler = handler;
        m_parameters = new HashMap<String, Object>();
    }


    /**
     * Ignores null values, and adding the same name twice keeps only the last value.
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
     * Each call makes a new object from the map as it stands, empty if nothing was added; HashMap
     * iteration decides the key order.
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
