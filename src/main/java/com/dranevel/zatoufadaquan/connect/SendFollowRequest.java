/*
 * Follow or unfollow request that accepts parameter values of any type rather than only strings.
 * The values sit in a map until toJsonobject copies them into a JSONObject, and getJsonResponse
 * returns the constructor's handler.
 */
package com.dranevel.zatoufadaquan.connect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/************************************************************************************************************
 * 关注模块中添加或者取消关注
 *
 ************************************************************************************************************/
public class SendFollowRequest extends JsonHeadRequest
{
	private IJosnResponse m_handler;
	private Map<String, Object> m_parameters;
	
	public SendFollowRequest(IJosnResponse handler)
	{
		this.m_handler = handler;
		m_parameters = new HashMap<String, Object>();
	}
	/**
	 * Values keep their Java type, so an Integer becomes a JSON number and a String becomes a JSON
	 * string in the body.
	 */
	public void addParameter(String name, Object value)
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
				jsonobject.putOpt(key, m_parameters.get(key));
			}
		}
		return jsonobject;
	}
	
}
