/*
 * Saves a user's personal description: addParameter collects string pairs in a map, toJsonobject
 * turns them into the JSONObject body, and getJsonResponse returns the constructor's handler.
 */
package com.dranevel.zatoufadaquan.connect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/************************************************************************************************************
 * 保存用户的个人说明接口
 *
 ************************************************************************************************************/
public class UpdateRequest extends JsonHeadRequest
{
	private IJosnResponse m_handler;
	private Map<String, Object> m_parameters;

	public UpdateRequest(IJosnResponse handler)
	{
		this.m_handler = handler;
		m_parameters = new HashMap<String, Object>();
	}

	public void addParameter(String name, String value)
	{
		// Null is skipped, so passing null for a field leaves any value already stored under that
		// name in place.
		if (value != null)
		{
			m_parameters.put(name, value);
		}
	}


	public IJosnResponse getJsonResponse()
	{
		return m_handler;
	}

	@Override
	public JSONObject toJsonobject() throws JSONException
	{
		JSONObject jsonobject = new JSONObject();
		if (m_parameters.size() > 0)
		{
			for (String key : m_parameters.keySet())
			{
				jsonobject.putOpt(key, m_parameters.get(key));
			}
		}
		return jsonobject;
	}

}
