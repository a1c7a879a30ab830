/*
 * Request for the new-word square: parameters gathered through addParameter go into a HashMap, and
 * toJsonobject copies them into a fresh JSONObject, while getJsonResponse hands back the handler
 * passed to the constructor.
 */
package com.dranevel.zatoufadaquan.connect;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/************************************************************************************************************
 * 我的页面中的新词广场接口，请求参数已请求队列集合的形式传递进行，响应使用自己添加的响应处理方式
 *
 ************************************************************************************************************/
public class NewWordRequest extends JsonHeadRequest
{
	private IJosnResponse m_handler;
	private Map<String, Object> m_parameters;
	
	public NewWordRequest(IJosnResponse handler)
	{
		this.m_handler = handler;
		m_parameters = new HashMap<String, Object>();
	}

	public void addParameter(String name, String value)
	{
		if (value != null)
		{
			// Adding the same name twice keeps only the later value; for example, adding page "1"
			// then page "2" sends page "2".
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
