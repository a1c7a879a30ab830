package apiserver;

import java.util.Base64;
import java.util.Map;
import org.json.JSONObject;

/** Profile: Cid 004 (change the signed-in user's profile). */
class ProfileApi {
	static void register(Map<String, CidHandler> handlers) {
		handlers.put("004", ProfileApi::update);
	}

	// Session and Uid must match. Nickname, Gender, Address and Des replace the stored ones when sent;
	// a non-empty Headimg (the picture as Base64) is kept under a new media name that becomes Headimg.
	static JSONObject update(JSONObject req, State state) throws Exception {
		JSONObject user = state.userOf(req);
		if (user == null) return ApiServer.failure("请先登录");
		if (req.has("Nickname") && req.optString("Nickname").trim().isEmpty()) return ApiServer.failure("昵称不能为空");
		String head = req.optString("Headimg");
		if (!head.isEmpty()) {
			byte[] picture;
			try {
				picture = Base64.getMimeDecoder().decode(head);
			} catch (IllegalArgumentException e) {
				return ApiServer.failure("头像格式错误");
			}
			String name = "head" + user.getString("Uid") + "_" + state.nextId() + ".jpg";
			state.uploads.put(name, picture);
			user.put("Headimg", state.media(name));
		}
		for (String key : new String[] { "Nickname", "Gender", "Address", "Des" }) {
			if (req.has(key)) user.put(key, req.optString(key));
		}
		return new JSONObject().put("Success", true).put("User", state.publicUser(user));
	}
}
