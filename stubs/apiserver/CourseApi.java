package apiserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/** Courses: Cid 005 (course list). Later work adds 006-011. */
class CourseApi {
	static void register(Map<String, CidHandler> handlers) {
		handlers.put("005", CourseApi::list);
	}

	// Filtered by Classify and Type (ALL or empty: any), paged by Start and Count.
	static JSONObject list(JSONObject req, State state) throws Exception {
		String classify = req.optString("Classify"), type = req.optString("Type");
		List<JSONObject> found = new ArrayList<>();
		for (JSONObject c : state.courses) {
			if ((classify.isEmpty() || classify.equals(c.optString("Classify")))
					&& (type.isEmpty() || type.equals("ALL") || type.equals(c.optString("Type")))) found.add(c);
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
}
