/*
 * Collects the parameters for posting text with images and builds them into a JSON body. Plain
 * values go in through addParameter, while two string lists are copied into JSON arrays held in
 * fields and then stored under a name. toJsonobject copies the parameter map into a new object,
 * and the handler passed at construction is returned by getJsonResponse.
 */
package com.dranevel.zatoufadaquan.data;

import com.dranevel.zatoufadaquan.connect.IJosnResponse;
import com.dranevel.zatoufadaquan.connect.JsonHeadRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendTextAndImgRequest  extends JsonHeadRequest {

    private Map<String, Object> m_parameters;
    private Map<String, Object> m_parametersarray;
    private IJosnResponse m_handler;
    /**
     * Shared by every addParameterarray call on this request, so its entries accumulate across
     * calls.
     */
    JSONArray jsonArray = new JSONArray();
    JSONArray jsonArraytwo = new JSONArray();

    public SendTextAndImgRequest(IJosnResponse handler) {
        m_handler = handler;
        m_parameters = new HashMap<String, Object>();
        m_parametersarray = new HashMap<String, Object>();
    }


    /**
     * Accepts any non-null value, such as a number or a JSONArray. Null is skipped, and a repeated
     * name keeps the last value.
     */
    public void addParameter(String name, Object value) {
        if (null != value) {
            m_parameters.put(name, value);
        }
    }

    /**
     * tabarray must not be null, because its size is read at once. Items are appended in list
     * order to the jsonArray field rather than to a fresh array, and that field is then stored
     * under the name.
     */
    public void addParameterarray(String name,ArrayList<String> tabarray) {
        for(int i=0;i<tabarray.size();i++) {
            jsonArray.put(tabarray.get(i));
        }
            m_parameters.put(name, jsonArray);
    }
    /**
     * Works like addParameterarray but appends to jsonArraytwo; Detail must not be null.
     */
    public void addParameterarraytwo(String name,ArrayList<String> Detail) {
        for(int i=0;i<Detail.size();i++) {
            jsonArraytwo.put(Detail.get(i));
        }
        m_parameters.put(name, jsonArraytwo);
    }

    public IJosnResponse getJsonResponse() {
        return m_handler;
    }

    /**
     * Copies the map into a new object on each call, with the stored arrays put by reference; an
     * empty map yields an empty object.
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
