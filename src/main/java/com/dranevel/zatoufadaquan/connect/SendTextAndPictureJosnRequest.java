/*
 * Single picture-and-text publish request that keeps string parameters in a map and one picture
 * Uri in a separate field. toJsonobject turns only the map into JSON, so the Uri is reachable only
 * through getInputStreams.
 */
package com.dranevel.zatoufadaquan.connect;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一个图片和文字的发布的请求
 */
public class SendTextAndPictureJosnRequest extends JsonHeadRequest
{
	private IJosnResponse m_handler;
	private Map<String, Object> m_parameters;
	private Uri m_input_streams;

	public SendTextAndPictureJosnRequest(IJosnResponse handler)
	{
		this.m_handler = handler;
		m_parameters = new HashMap<String, Object>();
	}
	public Uri getInputStreams()
	{
		return m_input_streams;
	}

	public void setInputStreams(Uri inputstreams)
	{
		// Replaces any earlier Uri; passing null clears it.
		this.m_input_streams = inputstreams;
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
				jsonobject.putOpt(key, m_parameters.get(key));
			}
		}
		return jsonobject;
	}

}
