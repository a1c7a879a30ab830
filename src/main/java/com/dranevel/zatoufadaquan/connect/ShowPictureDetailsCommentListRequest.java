/*
 * Request for a picture's comment list: addParameter fills a string map, and toJsonobject copies
 * it into a new JSONObject on each call. The constructor's handler is kept for getJsonResponse.
 */
package com.dranevel.zatoufadaquan.connect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/************************************************************************************************************
 * 显示一个图片的评论列表
 *
 ************************************************************************************************************/
public class ShowPictureDetailsCommentListRequest extends JsonHeadRequest
{
	private IJosnResponse m_handler;
	private Map<String, Object> m_parameters;

	public ShowPictureDetailsCommentListRequest(IJosnResponse handler)
	{
		this.m_handler = handler;
		m_parameters = new HashMap<String, Object>();
	}

	/**
	 * Names are case-sensitive HashMap keys, so "id" and "Id" become two separate fields in the
	 * body; a null value is skipped.
	 */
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
