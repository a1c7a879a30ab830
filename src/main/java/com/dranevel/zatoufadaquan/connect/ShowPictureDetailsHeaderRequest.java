/*
 * Request for the content shown above a picture: string parameters collected in a map become a
 * JSONObject body in toJsonobject, and getJsonResponse returns the constructor's handler.
 */
package com.dranevel.zatoufadaquan.connect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片上方是使用广告
 */
public class ShowPictureDetailsHeaderRequest extends JsonHeadRequest
{
	private IJosnResponse m_handler;
	private Map<String, Object> m_parameters;

	public ShowPictureDetailsHeaderRequest(IJosnResponse handler)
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
		// Built anew on each call from the current map; an empty map gives {}.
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
