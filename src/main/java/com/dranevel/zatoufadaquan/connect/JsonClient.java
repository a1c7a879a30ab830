/*
 * Queues requests and later sends them one at a time as JSON POST bodies to a single URL,
 * reporting each outcome to that request's own handler. sendqequest takes a snapshot of the queue
 * and empties it under the lock, so requests added while sending wait for the next call. The
 * network I/O blocks, so sendqequest must not run on Android's main thread.
 */
package com.dranevel.zatoufadaquan.connect;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求客户端：add 把请求放入队列，sendqequest 把队列中的请求依次发送到 url，
 * 并把每个应答交给请求自己的回调。
 */
public class JsonClient {
	private String m_url;
	private final ArrayList<JsonHeadRequest> m_requests = new ArrayList<JsonHeadRequest>();

	public JsonClient(String url) {
		m_url = url;
	}

	public void add(JsonHeadRequest request) {
		synchronized (m_requests) {
			m_requests.add(request);
		}
	}

	public void sendqequest() {
		ArrayList<JsonHeadRequest> requests;
		synchronized (m_requests) {
			// Copying and clearing inside the lock lets the network loop run without holding it,
			// so add is never held up by a slow send.
			requests = new ArrayList<JsonHeadRequest>(m_requests);
			m_requests.clear();
		}
		for (JsonHeadRequest request : requests) {
			IJosnResponse handler = request.getJsonResponse();
			JSONObject response;
			try {
				response = post(request.toJsonobject().toString());
			} catch (IOException e) {
				// A connection or stream failure is reported as no connection, and the loop moves
				// on to the next request.
				handler.onError(JsonModel.JsonState.ERROR_NO_CONNECT);
				continue;
			} catch (JSONException e) {
				// This can only come from building the request body, because post catches its own
				// JSON parse errors.
				handler.onError(JsonModel.JsonState.ERROR);
				continue;
			}
			// Null means a non-200 status or a reply body that is not a JSON object.
			if (response == null) {
				handler.onError(JsonModel.JsonState.ERROR);
			} else {
				handler.onJsonSuccess(response);
			}
		}
	}

	// 发送一个请求，应答不是 200 或不是 json 时返回 null
	private JSONObject post(String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(m_url).openConnection();
		try {
			// Timeouts are in milliseconds: 10 s to connect and 30 s between reads.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// A non-200 status is treated as a failed reply, and the body is not read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] bytes = new byte[4096];
			int n;
			// read returns -1 at end of stream, which the > 0 test also stops on.
			while ((n = in.read(bytes)) > 0) {
				buffer.write(bytes, 0, n);
			}
			in.close();
			return new JSONObject(buffer.toString("UTF-8"));
		} catch (JSONException e) {
			return null;
		} finally {
			// Runs on every path, including the null returns and any thrown IOException.
			conn.disconnect();
		}
	}
}
