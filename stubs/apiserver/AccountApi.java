package apiserver;

import java.util.Map;
import org.json.JSONObject;

/** Accounts: Cid 003 (login). Later work adds 002 024 025 026 027. */
class AccountApi {
	static void register(Map<String, CidHandler> handlers) {
		handlers.put("003", AccountApi::login);
	}

	// With a Name: Name, Mobile or Mail plus Password. Without: the device's user (IMEI), made as a guest if new.
	static JSONObject login(JSONObject req, State state) throws Exception {
		String name = req.optString("Name"), imei = req.optString("IMEI");
		JSONObject guest = null;
		for (JSONObject u : state.users.values()) {
			if (!name.isEmpty()) {
				if ((name.equals(u.optString("Name")) || name.equals(u.optString("Mobile")) || name.equals(u.optString("Mail")))
						&& req.optString("Password").equals(u.optString("Password"))) return state.newSession(u);
			} else if (imei.equals(u.optString("IMEI"))) {
				if (!u.optString("Name").isEmpty()) return state.newSession(u);
				if (guest == null) guest = u;
			}
		}
		if (!name.isEmpty()) return ApiServer.failure("用户名或密码错误");
		if (guest == null) {
			String uid = state.nextId();
			guest = new JSONObject().put("Uid", uid).put("Name", "").put("Password", "").put("Nickname", "游客" + uid)
					.put("Headimg", "").put("Gender", "").put("Mobile", "").put("Mail", "").put("Address", "")
					.put("Des", "").put("Role", "1").put("IMEI", imei);
			state.users.put(uid, guest);
		}
		return state.newSession(guest);
	}
}
