/*
 * Serves the account Cids on state.users, keyed by Uid, where an account name may match a user's
 * Name, Mobile or Mail. Registration and login both end in state.newSession. Six-digit codes are
 * kept per number in state.smsCodes and removed once a phone registration or a reset succeeds.
 * Login without a Name finds users by IMEI: it prefers one that has a Name, then the first guest,
 * and otherwise makes a new guest.
 */
package apiserver;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import org.json.JSONObject;

/** Accounts: Cid 002 (email registration), 003 (login), 024/025 (phone code, phone registration), 026/027 (reset code, new password). */
class AccountApi {
	static void register(Map<String, CidHandler> handlers) {
		handlers.put("002", AccountApi::registerEmail);
		handlers.put("003", AccountApi::login);
		handlers.put("024", (req, state) -> sendCode(req, state, false));
		handlers.put("025", AccountApi::registerPhone);
		handlers.put("026", (req, state) -> sendCode(req, state, true));
		handlers.put("027", AccountApi::resetPassword);
	}

	// The user whose Name, Mobile or Mail is the given account; else null.
	static JSONObject account(String name, State state) {
		for (JSONObject u : state.users.values()) {
			if (name.equals(u.optString("Name")) || name.equals(u.optString("Mobile")) || name.equals(u.optString("Mail"))) return u;
		}
		return null;
	}

	// A new user logged in at once (the reply is 003's).
	static JSONObject newUser(JSONObject req, State state, String mobile, String mail) throws Exception {
		String name = req.optString("Name"), password = req.optString("Password");
		if (name.isEmpty() || password.isEmpty()) return ApiServer.failure("账号和密码不能为空");
		if (account(name, state) != null) return ApiServer.failure("该账号已注册");
		String uid = state.nextId();
		JSONObject user = new JSONObject().put("Uid", uid).put("Name", name).put("Password", password).put("Nickname", name)
				.put("Headimg", "").put("Gender", "").put("Mobile", mobile).put("Mail", mail).put("Address", "")
				.put("Des", "").put("Role", "1").put("IMEI", req.optString("IMEI"));
		state.users.put(uid, user);
		return state.newSession(user);
	}

	// Name is the email.
	static JSONObject registerEmail(JSONObject req, State state) throws Exception {
		return newUser(req, state, "", req.optString("Name"));
	}

	// Makes a code for Mobile and keeps it (no SMS): for registration the number must be new, for a reset already registered.
	static JSONObject sendCode(JSONObject req, State state, boolean forReset) throws Exception {
		String mobile = req.optString("Mobile");
		if (mobile.isEmpty()) return ApiServer.failure("手机号不能为空");
		if (forReset && account(mobile, state) == null) return ApiServer.failure("该手机号未注册");
		if (!forReset && account(mobile, state) != null) return ApiServer.failure("该手机号已注册");
		state.smsCodes.put(mobile, String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)));
		return new JSONObject().put("Success", true);
	}

	// Whether the code is the one kept for the number.
	static boolean codeOk(String mobile, String code, State state) {
		return !code.isEmpty() && code.equals(state.smsCodes.get(mobile));
	}

	// Name is the phone number, with the code sent to it.
	static JSONObject registerPhone(JSONObject req, State state) throws Exception {
		String mobile = req.optString("Name");
		if (!codeOk(mobile, req.optString("Code"), state)) return ApiServer.failure("验证码错误");
		JSONObject reply = newUser(req, state, mobile, "");
		if (reply.optBoolean("Success")) state.smsCodes.remove(mobile);
		return reply;
	}

	// Mobile, Code and the new Password.
	static JSONObject resetPassword(JSONObject req, State state) throws Exception {
		String mobile = req.optString("Mobile"), password = req.optString("Password");
		if (password.isEmpty()) return ApiServer.failure("密码不能为空");
		JSONObject user = account(mobile, state);
		if (user == null || !codeOk(mobile, req.optString("Code"), state)) return ApiServer.failure("验证码错误");
		state.smsCodes.remove(mobile);
		user.put("Password", password);
		return new JSONObject().put("Success", true);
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
