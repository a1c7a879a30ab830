package apiserver;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The server's whole in-memory state; every answer is computed from it. */
public class State {
	/** Base URL of the media files, e.g. http://127.0.0.1:8080/media/ (set by ApiServer.start). */
	public String mediaBase = "";
	/** Uid → user (Uid, Name, Password, Nickname, Headimg, Gender, Mobile, Mail, Address, Des, Role, IMEI). */
	public final Map<String, JSONObject> users = new LinkedHashMap<>();
	/** Session → Uid. */
	public final Map<String, String> sessions = new HashMap<>();
	/** Mobile → code sent by SMS. */
	public final Map<String, String> smsCodes = new HashMap<>();
	/** The course catalogue (courses.json); picture and video fields hold file names. */
	public final List<JSONObject> courses = new ArrayList<>();
	public final List<JSONObject> comments = new ArrayList<>();
	/** "uid:courseid" entries. */
	public final Set<String> likes = new LinkedHashSet<>();
	public final Set<String> favourites = new LinkedHashSet<>();
	/** "uid:touid" entries. */
	public final Set<String> follows = new LinkedHashSet<>();
	public final List<JSONObject> shows = new ArrayList<>();
	public final List<JSONObject> feedback = new ArrayList<>();
	private int lastId = 1000;

	/** Uploaded pictures (head pictures of 004, show pictures of 013): media name → bytes, served under /media/. */
	public final Map<String, byte[]> uploads = new HashMap<>();

	/** The app's newest version on the server, what it brings, and its package (a file under media/). */
	public String appVersion = "3.2.0", appNotes = "新增发型教程，修复已知问题", appPackage = "zatoufadaquan.apk";

	public State() {
		try (InputStream in = State.class.getResourceAsStream("courses.json")) {
			JSONArray list = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			for (int i = 0; i < list.length(); i++) {
				courses.add(list.getJSONObject(i));
			}
		} catch (IOException | JSONException | NullPointerException e) {
			throw new IllegalStateException("cannot load apiserver/courses.json", e);
		}
	}

	public String nextId() {
		return String.valueOf(++lastId);
	}

	/** The full URL of a media file name; "" stays "". */
	public String media(String fileName) {
		return fileName == null || fileName.isEmpty() ? "" : mediaBase + fileName;
	}

	/** The user whose Uid the request names, when its Session belongs to that Uid; else null. */
	public JSONObject userOf(JSONObject request) {
		String uid = request.optString("Uid");
		return uid.equals(sessions.get(request.optString("Session"))) ? users.get(uid) : null;
	}

	/** A user's public fields (all but Password and IMEI) with FriendCount and FollowerCount. */
	public JSONObject publicUser(JSONObject user) throws JSONException {
		JSONObject out = new JSONObject(user.toString());
		out.remove("Password");
		out.remove("IMEI");
		String uid = user.getString("Uid");
		int friends = 0, followers = 0;
		for (String f : follows) {
			if (f.startsWith(uid + ":")) friends++;
			if (f.endsWith(":" + uid)) followers++;
		}
		return out.put("FriendCount", friends).put("FollowerCount", followers);
	}

	/** Makes a session for the user; returns the login reply {"Success":true,"Session":..,"User":{..}}. */
	public JSONObject newSession(JSONObject user) throws JSONException {
		String session = UUID.randomUUID().toString().replace("-", "");
		sessions.put(session, user.getString("Uid"));
		return new JSONObject().put("Success", true).put("Session", session).put("User", publicUser(user));
	}
}
