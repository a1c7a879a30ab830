// A stand-in for the app's API server: /api.php answers a JSON request by its Cid, /media/<file> serves apiserver/media/ and uploads.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiServer {
	private final HttpServer server;
	private final ExecutorService pool;
	private final State state = new State();
	private final Map<String, CidHandler> handlers = new HashMap<>();

	private ApiServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "apiserver");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(pool);
		server.createContext("/api.php", this::api);
		server.createContext("/media/", this::media);
		AccountApi.register(handlers);
		CourseApi.register(handlers);
		ProfileApi.register(handlers);
		MineApi.register(handlers);
		PublishApi.register(handlers);
		SettingsApi.register(handlers);
	}

	public static ApiServer start(int port) {
		try {
			ApiServer s = new ApiServer(port);
			s.server.start();
			s.state.mediaBase = "http://127.0.0.1:" + s.port() + "/media/";
			return s;
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public int port() { return server.getAddress().getPort(); }

	public String apiUrl() { return "http://127.0.0.1:" + port() + "/api.php"; }

	public State state() { return state; }

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	public static void main(String[] args) {
		ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println(s.apiUrl());
	}

	private void api(HttpExchange ex) throws IOException {
		try {
			JSONObject request;
			try {
				request = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			} catch (JSONException e) {
				send(ex, 400, "text/plain", "not JSON".getBytes(StandardCharsets.UTF_8));
				return;
			}
			String cid = request.optString("Cid");
			CidHandler handler = handlers.get(cid);
			JSONObject reply;
			try {
				if (handler == null) {
					reply = failure("unknown Cid " + cid);
				} else {
					synchronized (state) {
						reply = handler.handle(request, state);
					}
				}
			} catch (Exception e) {
				reply = failure(e.getMessage() != null ? e.getMessage() : e.toString());
			}
			send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	static JSONObject failure(String des) {
		try {
			return new JSONObject().put("Success", false).put("Des", des);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private void media(HttpExchange ex) throws IOException {
		try {
			String name = ex.getRequestURI().getPath().substring("/media/".length());
			byte[] upload;
			synchronized (state) {
				upload = state.uploads.get(name);
			}
			InputStream in = upload != null ? new java.io.ByteArrayInputStream(upload)
					: ApiServer.class.getResourceAsStream("media/" + name);
			if (in == null) {
				send(ex, 404, "text/plain", new byte[0]);
				return;
			}
			byte[] body;
			try (in) {
				body = in.readAllBytes();
			}
			String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
			send(ex, 200, switch (ext) {
				case "png" -> "image/png";
				case "jpg", "jpeg" -> "image/jpeg";
				case "mp4" -> "video/mp4";
				case "apk" -> "application/vnd.android.package-archive";
				default -> "application/octet-stream";
			}, body);
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
	}
}
