package apiserver;

import java.util.Map;
import org.json.JSONObject;

/** Settings: Cid 001 (version check) and 029 (feedback). */
class SettingsApi {
	static void register(Map<String, CidHandler> handlers) {
		handlers.put("001", SettingsApi::check);
		handlers.put("029", SettingsApi::feedback);
	}

	// Update 2: the sent Version is current; Update 1: the server's version is newer, with its notes and package URL.
	static JSONObject check(JSONObject req, State state) throws Exception {
		if (!"ANDROID".equals(req.optString("Os"))) return ApiServer.failure("不支持的系统");
		int[] sent = version(req.optString("Version")), current = version(state.appVersion);
		if (sent == null) return ApiServer.failure("版本号错误");
		if (compare(current, sent) <= 0) return new JSONObject().put("Success", true).put("Update", 2);
		if (ApiServer.class.getResource("media/" + state.appPackage) == null) return ApiServer.failure("安装包不存在");
		return new JSONObject().put("Success", true).put("Update", 1).put("Version", state.appVersion)
				.put("Info", "新版本 " + state.appVersion + "：" + state.appNotes).put("Url", state.media(state.appPackage));
	}

	// Stored with the sender's Uid; needs a valid session.
	static JSONObject feedback(JSONObject req, State state) throws Exception {
		JSONObject user = state.userOf(req);
		if (user == null) return ApiServer.failure("请先登录");
		String text = req.optString("Feedback").trim();
		if (text.isEmpty()) return ApiServer.failure("反馈内容不能为空");
		state.feedback.add(new JSONObject().put("Id", state.nextId()).put("Uid", user.getString("Uid"))
				.put("Feedback", text).put("Version", req.optString("Version")));
		return new JSONObject().put("Success", true);
	}

	/** "3.1.1" → {3,1,1}; null when not a dotted number. */
	private static int[] version(String v) {
		if (v == null || !v.matches("\\d+(\\.\\d+)*")) return null;
		String[] parts = v.split("\\.");
		int[] out = new int[parts.length];
		for (int i = 0; i < parts.length; i++) out[i] = Integer.parseInt(parts[i]);
		return out;
	}

	private static int compare(int[] a, int[] b) {
		if (a == null) return 0;
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? a[i] : 0, y = i < b.length ? b[i] : 0;
			if (x != y) return Integer.compare(x, y);
		}
		return 0;
	}
}
