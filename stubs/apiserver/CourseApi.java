/*
 * Serves the course Cids from the lists and sets in State. Likes and favourites are "uid:courseid"
 * strings that toggle flips, and rows count likes and comments by scanning state.likes and
 * state.comments on every call. Comments form one flat list: top-level ones have Parentid 0, and
 * replies carry their parent's Commentid, which thread uses to gather them. Pages skip Start rows
 * and take Count, both clamped at 0 with defaults 0 and 20. For example, Start 20 and Count 20
 * over 25 matches return rows 20 to 24 with Total 25. Writes need state.userOf(req) to find a
 * user.
 */
package apiserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/** Courses: Cid 005 (course list, name search), 006 (details), 007 (comments), 008 (comment), 009 (reply), 010 (like), 011 (favourite). */
class CourseApi {
	static void register(Map<String, CidHandler> handlers) {
		handlers.put("005", CourseApi::list);
		handlers.put("006", CourseApi::details);
		handlers.put("007", CourseApi::comments);
		handlers.put("008", CourseApi::comment);
		handlers.put("009", CourseApi::reply);
		handlers.put("010", (req, state) -> toggle(req, state, state.likes));
		handlers.put("011", (req, state) -> toggle(req, state, state.favourites));
	}

	// Filtered by Classify, Type (ALL or empty: any) and Name (part of Coursename), paged by Start and Count.
	static JSONObject list(JSONObject req, State state) throws Exception {
		String classify = req.optString("Classify"), type = req.optString("Type"), name = req.optString("Name");
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject c : state.courses) {
			if ((classify.isEmpty() || classify.equals(c.optString("Classify")))
					&& (type.isEmpty() || type.equals("ALL") || type.equals(c.optString("Type")))
					&& c.optString("Coursename").contains(name)) found.add(c);
		}
		int start = Math.max(0, req.optInt("Start", 0)), count = Math.max(0, req.optInt("Count", 20));
		JSONArray rows = new JSONArray();
		for (int i = start; i < found.size() && i < start + count; i++) rows.put(row(found.get(i), state));
		return new JSONObject().put("Success", true).put("Total", found.size()).put("CourseList", rows);
	}

	/** A course as a list row (CourseMeiJiaListData): counts from the state, picture URL absolute. */
	static JSONObject row(JSONObject c, State state) throws Exception {
		String id = c.optString("Courseid");
		int likes = 0, comments = 0;
		for (String l : state.likes) if (l.endsWith(":" + id)) likes++;
		for (JSONObject m : state.comments) if (id.equals(m.optString("Courseid"))) comments++;
		return new JSONObject().put("Courseid", c.getInt("Courseid")).put("Coursename", c.optString("Coursename"))
				.put("Type", c.optString("Type")).put("Img", state.media(c.optString("Img")))
				.put("ImgWidth", c.optInt("ImgWidth")).put("ImgHeight", c.optInt("ImgHeight"))
				.put("PraiseCount", c.optInt("PraiseCount") + likes).put("ViewCount", c.optInt("ViewCount"))
				.put("CommentCount", comments).put("Date", c.optString("Date")).put("Duration", c.optInt("Duration"));
	}

	// The course header with its picture/text paragraphs and who liked it; Praise and Fav for the asking user.
	static JSONObject details(JSONObject req, State state) throws Exception {
		JSONObject c = find(req, state);
		if (c == null) return ApiServer.failure("课程不存在");
		String id = c.optString("Courseid"), me = req.optString("Uid") + ":" + id;
		boolean signedIn = state.userOf(req) != null;
		JSONArray detail = new JSONArray(), praise = new JSONArray();
		JSONArray given = c.optJSONArray("Detail");
		for (int i = 0; given != null && i < given.length(); i++) {
			JSONObject d = new JSONObject(given.getJSONObject(i).toString());
			d.put("img", state.media(d.optString("img"))).put("video", state.media(d.optString("video")));
			detail.put(d);
		}
		for (String l : state.likes) {
			JSONObject u = state.users.get(l.substring(0, l.indexOf(':')));
			if (l.endsWith(":" + id) && u != null) praise.put(new JSONObject().put("Uid", u.optString("Uid")).put("Headimg", u.optString("Headimg")));
		}
		return row(c, state).put("Success", true).put("Praise", signedIn && state.likes.contains(me))
				.put("Fav", signedIn && state.favourites.contains(me)).put("Detail", detail).put("PraiseList", praise);
	}

	// Top-level comments of a course, newest first, each with its replies; paged by Start and Count.
	static JSONObject comments(JSONObject req, State state) throws Exception {
		JSONObject c = find(req, state);
		if (c == null) return ApiServer.failure("课程不存在");
		List<JSONObject> top = new ArrayList<>();
		for (JSONObject m : state.comments)
			if (c.optString("Courseid").equals(m.optString("Courseid")) && m.optInt("Parentid") == 0) top.add(0, m);
		int start = Math.max(0, req.optInt("Start", 0)), count = Math.max(0, req.optInt("Count", 20));
		JSONArray rows = new JSONArray();
		for (int i = start; i < top.size() && i < start + count; i++) rows.put(thread(top.get(i), state));
		return new JSONObject().put("Success", true).put("Total", top.size()).put("CommentList", rows);
	}

	static JSONObject comment(JSONObject req, State state) throws Exception {
		JSONObject user = state.userOf(req), c = find(req, state);
		if (user == null) return ApiServer.failure("请先登录");
		if (c == null) return ApiServer.failure("课程不存在");
		if (req.optString("Content").trim().isEmpty()) return ApiServer.failure("评论内容不能为空");
		return thread(add(req, state, c, 0, ""), state).put("Success", true);
	}

	// A reply to top-level comment Commentid (to ToUid); answers with that comment and all its replies.
	static JSONObject reply(JSONObject req, State state) throws Exception {
		JSONObject user = state.userOf(req), c = find(req, state), parent = null;
		if (user == null) return ApiServer.failure("请先登录");
		if (c == null) return ApiServer.failure("课程不存在");
		for (JSONObject m : state.comments)
			if (m.optString("Commentid").equals(req.optString("Commentid")) && m.optInt("Parentid") == 0
					&& m.optString("Courseid").equals(c.optString("Courseid"))) parent = m;
		if (parent == null) return ApiServer.failure("评论不存在");
		if (req.optString("Content").trim().isEmpty()) return ApiServer.failure("评论内容不能为空");
		String to = state.users.containsKey(req.optString("ToUid")) ? req.optString("ToUid") : parent.optString("Uid");
		add(req, state, c, parent.getInt("Commentid"), to);
		return thread(parent, state).put("Success", true);
	}

	// Like (010) or favourite (011) on or off again; Fav is the new state.
	static JSONObject toggle(JSONObject req, State state, java.util.Set<String> set) throws Exception {
		JSONObject c = find(req, state);
		if (state.userOf(req) == null) return ApiServer.failure("请先登录");
		if (c == null) return ApiServer.failure("课程不存在");
		String key = req.optString("Uid") + ":" + c.optString("Courseid");
		boolean on = !set.remove(key);
		if (on) set.add(key);
		return new JSONObject().put("Success", true).put("Fav", on);
	}

	private static JSONObject find(JSONObject req, State state) {
		for (JSONObject c : state.courses) if (c.optString("Courseid").equals(req.optString("Courseid"))) return c;
		return null;
	}

	private static JSONObject add(JSONObject req, State state, JSONObject c, int parent, String to) throws Exception {
		JSONObject m = new JSONObject().put("Commentid", Integer.parseInt(state.nextId())).put("Courseid", c.optString("Courseid"))
				.put("Uid", req.optString("Uid")).put("Des", req.optString("Content")).put("Parentid", parent).put("ToUid", to)
				.put("Date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
		state.comments.add(m);
		return m;
	}

	// A comment as a row: author's Nickname and Headimg, and for a top-level one its LowerCommentList.
	private static JSONObject thread(JSONObject m, State state) throws Exception {
		JSONObject out = author(m, state);
		JSONArray lower = new JSONArray();
		for (JSONObject r : state.comments) {
			if (r.optInt("Parentid") != m.getInt("Commentid")) continue;
			JSONObject to = state.users.get(r.optString("ToUid"));
			lower.put(author(r, state).put("ToUid", r.optString("ToUid")).put("ToNickname", to == null ? "" : to.optString("Nickname")));
		}
		return out.put("LowerCommentList", lower);
	}

	private static JSONObject author(JSONObject m, State state) throws Exception {
		JSONObject u = state.users.get(m.optString("Uid"));
		return new JSONObject().put("Commentid", m.getInt("Commentid")).put("Uid", m.optString("Uid")).put("Des", m.optString("Des"))
				.put("Date", m.optString("Date")).put("Nickname", u == null ? "" : u.optString("Nickname"))
				.put("Headimg", u == null ? "" : u.optString("Headimg"));
	}
}
