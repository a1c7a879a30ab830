/*
 * Collects string parameters for a request that checks for comment notices, keeps the caller's
 * response handler, and serializes the parameters into a new JSONObject each time toJsonobject
 * runs.
 */
package com.dranevel.zatoufadaquan.connect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/************************************************************************************************************
 * 我的通知中判断是否有评论信息
 *
 ************************************************************************************************************/
public class MyReplyRequest extends JsonHeadRequest
{
	private IJosnResponse m_handler;
	private Map<String, Object> m_parameters;
	
	public MyReplyRequest(IJosnResponse handler)
	{
		this.m_handler = handler;
		m_parameters = new HashMap<String, Object>();
	}

	public void addParameter(String name, String value)
	{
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
				// An empty map skips this loop and yields an empty object; because the map is a
				// HashMap, key order in the output is not fixed.
				jsonobject.putOpt(key, m_parameters.get(key));
			}
		}
		return jsonobject;
	}
	
}
