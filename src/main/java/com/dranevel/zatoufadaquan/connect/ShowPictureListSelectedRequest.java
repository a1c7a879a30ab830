/*
 * Request for the featured picture list in the library. It stores string parameters in a map that
 * toJsonobject copies into a new JSONObject, and keeps the handler that getJsonResponse returns.
 */
package com.dranevel.zatoufadaquan.connect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片库中精选图片的查看列表
 */
public class ShowPictureListSelectedRequest extends JsonHeadRequest
{
	private IJosnResponse m_handler;
	private Map<String, Object> m_parameters;
	
	public ShowPictureListSelectedRequest(IJosnResponse handler)
	{
		this.m_handler = handler;
		m_parameters = new HashMap<String, Object>();
	}

	public void addParameter(String name, String value)
	{
		// Dropping nulls means a missing value leaves the name out of the body entirely.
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
