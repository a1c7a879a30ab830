/*
 * Request for the newest entries of the picture library: addParameter stores string pairs,
 * toJsonobject converts them into a JSONObject, and the constructor's response handler is kept for
 * getJsonResponse.
 */
package com.dranevel.zatoufadaquan.connect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/************************************************************************************************************
 * 显示图片库最新需求
 ************************************************************************************************************/
public class ShowPictureListNewsRequest extends JsonHeadRequest
{
	private IJosnResponse m_handler;
	private Map<String, Object> m_parameters;
	
	public ShowPictureListNewsRequest(IJosnResponse handler)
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
				// addParameter keeps nulls out of the map, so putOpt writes every entry whose name
				// is non-null; field order follows HashMap iteration, not insertion order.
				jsonobject.putOpt(key, m_parameters.get(key));
			}
		}
		return jsonobject;
	}
	
}
