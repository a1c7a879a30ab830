/*
 * Serves the per-user list Cids. mine refuses a request when state.userOf finds no user, builds
 * rows for the request's Uid through a Rows lambda and pages them as CourseApi does. The row
 * builders scan State in insertion order and then reverse, so the newest follow, favourite, show
 * or comment comes first. Follows are "uid:touid" strings: with mine true, followRows lists whom
 * the user follows, and with false, who follows the user. url keeps any value containing a colon
 * as a full URL and hands any other to state.media. replyRows takes comments addressed to the user
 * by someone else and pairs each with its show row, or with a row built from the course and Showid
 * 0.
 */
package apiserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/** Me and my lists: Cid 012 (favourite courses), 022 023 (my comments), 028 (my shows), 030 (follow), 031 032 (follows / fans), 033 (a user's page), 034 (replies to me). */
class MineApi {
	static void register(Map<String, CidHandler> handlers) {
		handlers.put("012", (req, st) -> mine(req, st, "CourseList", me -> favouriteRows(me, st)));
		handlers.put("022", (req, st) -> mine(req, st, "CommentList", me -> commentRows(me, st, "Courseid")));
		handlers.put("023", (req, st) -> mine(req, st, "CommentList", me -> commentRows(me, st, "Showid")));
		handlers.put("028", (req, st) -> mine(req, st, "ShowList", me -> showRows(me, st)));
		handlers.put("030", MineApi::follow);
		handlers.put("031", (req, st) -> mine(req, st, "UserList", me -> followRows(me, st, true)));
		handlers.put("032", (req, st) -> mine(req, st, "UserList", me -> followRows(me, st, false)));
		handlers.put("033", MineApi::userPage);
		handlers.put("034", (req, st) -> mine(req, st, "ReplyList", me -> replyRows(me, st)));
	}

	interface Rows {
		List<JSONObject> of(String uid) throws Exception;
	}

	// A signed-in user's list: {"Success":true,"Total":n,key:[page]}.
	static JSONObject mine(JSONObject req, State state, String key, Rows rows) throws Exception {
		if (state.userOf(req) == null) return ApiServer.failure("请先登录");
		return page(req, rows.of(req.getString("Uid")), new JSONObject().put("Success", true), key);
	}

	static JSONObject page(JSONObject req, List<JSONObject> all, JSONObject out, String key) throws Exception {
		int start = Math.max(0, req.optInt("Start", 0)), count = Math.max(0, req.optInt("Count", 20));
		JSONArray rows = new JSONArray();
		for (int i = start; i < all.size() && i < start + count; i++) rows.put(all.get(i));
		return out.put("Total", all.size()).put(key, rows);
	}

	// Act "follow" adds "uid:touid" to state.follows, "cancel" removes it; answers the new Followed.
	static JSONObject follow(JSONObject req, State state) throws Exception {
		if (state.userOf(req) == null) return ApiServer.failure("请先登录");
		String uid = req.getString("Uid"), to = req.optString("ToUid"), act = req.optString("Act");
		if (!state.users.containsKey(to)) return ApiServer.failure("用户不存在");
		if (to.equals(uid)) return ApiServer.failure("不能关注自己");
		if (act.equals("follow")) state.follows.add(uid + ":" + to);
		else if (act.equals("cancel")) state.follows.remove(uid + ":" + to);
		else return ApiServer.failure("未知操作");
		return new JSONObject().put("Success", true).put("Followed", state.follows.contains(uid + ":" + to));
	}

	// Another user's page: "User" (TaData, Followed as seen by the asking user) and that user's shows.
	static JSONObject userPage(JSONObject req, State state) throws Exception {
		JSONObject user = state.users.get(req.optString("ViewUid"));
		if (user == null) return ApiServer.failure("用户不存在");
		String uid = user.getString("Uid");
		JSONObject viewer = state.userOf(req);
		List<JSONObject> shows = showRows(uid, state);
		JSONObject info = userRow(user, state).put("Des", user.optString("Des")).put("Followed",
				viewer != null && state.follows.contains(viewer.getString("Uid") + ":" + uid));
		return page(req, shows, new JSONObject().put("Success", true).put("User", info), "ShowList");
	}

	/** A stored media name, or a full URL as it is. */
	static String url(State state, String s) {
		return s.contains(":") ? s : state.media(s);
	}

	// A user as MyFollowData: Uid Nickname Headimg ShowCount FriendCount FollowerCount.
	static JSONObject userRow(JSONObject user, State state) throws Exception {
		JSONObject p = state.publicUser(user);
		return new JSONObject().put("Uid", p.getString("Uid")).put("Nickname", p.optString("Nickname"))
				.put("Headimg", url(state, p.optString("Headimg"))).put("ShowCount", showRows(p.getString("Uid"), state).size())
				.put("FriendCount", p.getInt("FriendCount")).put("FollowerCount", p.getInt("FollowerCount"));
	}

	static List<JSONObject> followRows(String me, State state, boolean mine) throws Exception {
		List<JSONObject> rows = new ArrayList<>();
		for (String f : state.follows) {
			String[] p = f.split(":");
			if (p[mine ? 0 : 1].equals(me) && state.users.containsKey(p[mine ? 1 : 0])) rows.add(userRow(state.users.get(p[mine ? 1 : 0]), state));
		}
		Collections.reverse(rows);
		return rows;
	}

	static JSONObject course(State state, String id) {
		for (JSONObject c : state.courses) if (c.optString("Courseid").equals(id)) return c;
		return null;
	}

	static JSONObject show(State state, String id) {
		for (JSONObject s : state.shows) if (s.optString("Showid").equals(id)) return s;
		return null;
	}

	// A show as HomePictureCircleListData.
	static JSONObject showRow(JSONObject s, State state) throws Exception {
		String id = s.optString("Showid"), img = s.optString("Img");
		int w = s.optInt("ImgWidth"), h = s.optInt("ImgHeight");
		int likes = 0, comments = 0;
		for (String l : state.likes) if (l.endsWith(":" + id)) likes++;
		for (JSONObject m : state.comments) if (id.equals(m.optString("Showid"))) comments++;
		JSONObject user = state.users.get(s.optString("Uid"));
		return new JSONObject().put("Showid", s.optInt("Showid")).put("Showname", s.optString("Showname"))
				.put("Img", url(state, img)).put("ImgWidth", w).put("ImgHeight", h).put("PraiseCount", likes)
				.put("CommentCount", comments).put("Date", s.optString("Date")).put("Classify", s.optString("Classify"))
				.put("Uid", s.optString("Uid")).put("Nickname", user == null ? "" : user.optString("Nickname"))
				.put("Headimg", user == null ? "" : url(state, user.optString("Headimg")));
	}

	static List<JSONObject> showRows(String uid, State state) throws Exception {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject s : state.shows) if (uid.equals(s.optString("Uid"))) rows.add(showRow(s, state));
		Collections.reverse(rows);
		return rows;
	}

	// Favourites are "uid:courseid": each gives a course row (CollectCourseData).
	static List<JSONObject> favouriteRows(String me, State state) throws Exception {
		List<JSONObject> rows = new ArrayList<>();
		for (String f : state.favourites) {
			if (!f.startsWith(me + ":")) continue;
			String id = f.substring(me.length() + 1);
			JSONObject c = course(state, id);
			if (c != null) rows.add(CourseApi.row(c, state));
		}
		Collections.reverse(rows);
		return rows;
	}

	// My comments on courses ("Course") or shows ("Show"): Date Commentid Des and {Courseid|Showid, Img}.
	static List<JSONObject> commentRows(String me, State state, String idKey) throws Exception {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject m : state.comments) {
			String id = m.optString(idKey);
			if (!me.equals(m.optString("Uid")) || id.isEmpty()) continue;
			JSONObject on = idKey.equals("Courseid") ? course(state, id) : show(state, id);
			String img = on == null ? "" : idKey.equals("Courseid") ? url(state, on.optString("Img")) : showRow(on, state).getString("Img");
			rows.add(new JSONObject().put("Date", m.optString("Date")).put("Commentid", m.optInt("Commentid"))
					.put("Des", m.optString("Des")).put(idKey.equals("Courseid") ? "Course" : "Show",
							new JSONObject().put(idKey, m.optInt(idKey)).put("Img", img)));
		}
		Collections.reverse(rows);
		return rows;
	}

	// Comments whose ToUid is me (replies to my comments): ReplyData with "User" (who replied) and
	// "Show" (ReplyShowData: the show, or the course with its name as Showname).
	static List<JSONObject> replyRows(String me, State state) throws Exception {
		List<JSONObject> rows = new ArrayList<>();
		for (JSONObject m : state.comments) {
			if (!me.equals(m.optString("ToUid")) || me.equals(m.optString("Uid"))) continue;
			JSONObject from = state.users.get(m.optString("Uid"));
			JSONObject c = course(state, m.optString("Courseid")), s = show(state, m.optString("Showid"));
			JSONObject on = s != null ? showRow(s, state) : new JSONObject().put("Showid", 0)
					.put("Showname", c == null ? "" : c.optString("Coursename"))
					.put("Img", c == null ? "" : url(state, c.optString("Img")));
			rows.add(new JSONObject().put("Date", m.optString("Date")).put("Commentid", m.optInt("Commentid"))
					.put("Des", m.optString("Des")).put("Show", on).put("User", new JSONObject()
							.put("Uid", m.optString("Uid")).put("Nickname", from == null ? "" : from.optString("Nickname"))
							.put("Headimg", from == null ? "" : url(state, from.optString("Headimg")))));
		}
		Collections.reverse(rows);
		return rows;
	}
}
