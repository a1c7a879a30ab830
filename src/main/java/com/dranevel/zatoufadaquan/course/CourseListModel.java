/*
 * Keeps three paged course lists (hair, nail and search) in one shared instance, each tracked by
 * an index into parallel arrays. A send_ or request call queues a page request at that list's
 * current offset and schedules invoke on the task queue. PageResponse stores the reply's total and
 * rows as a pending page and notifies listeners. The listener then calls the matching add method,
 * which appends the pending page and moves the offset past it, so the next request fetches the
 * following page.
 */
package com.dranevel.zatoufadaquan.course;

import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.connect.JsonResponse;
import com.dranevel.zatoufadaquan.connect.TaskQueue;
import com.dranevel.zatoufadaquan.data.CourseAdListData;
import com.dranevel.zatoufadaquan.data.CourseMeiJiaListData;
import com.dranevel.zatoufadaquan.main.TabHostModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 美发、美甲课程列表和课程搜索的数据（Cid 005）。美发和搜索的结果通知 SECCUSEE，美甲通知 SECCUSEE_TWO。
 */
public class CourseListModel extends JsonModel {
	/**
	 * Indexes into startnum, total and jarray.
	 */
	private static final int MEIFA = 0, MEIJIA = 1, SEARCH = 2;
	/**
	 * Created on the first getInstance call and shared by every caller afterwards.
	 */
	private static CourseListModel _instance;
	// 每个列表下一页的起点、服务器的总数和待加入的一页
	private int[] startnum = new int[3], total = new int[3];
	/**
	 * Null when no page is waiting; take sets it back to null.
	 */
	private JSONArray[] jarray = new JSONArray[3];
	private ArrayList<CourseAdListData> meifalist = new ArrayList<CourseAdListData>();
	private ArrayList<CourseMeiJiaListData> meijialist = new ArrayList<CourseMeiJiaListData>();
	private ArrayList<CourseMeiJiaListData> searchlist = new ArrayList<CourseMeiJiaListData>();

	private CourseListModel() {
	}

	public static CourseListModel getInstance() {
		if (_instance == null)
			_instance = new CourseListModel();
		return _instance;
	}

	public ArrayList<CourseAdListData> getMeiFaList() {
		return meifalist;
	}

	public ArrayList<CourseMeiJiaListData> getMeiJiaList() {
		return meijialist;
	}

	public ArrayList<CourseMeiJiaListData> getData() {
		return searchlist;
	}

	// 服务器的总数多于已有的行数时还有更多
	public boolean getMeiFa_More() {
		// A total of 45 with 20 rows loaded means more remain; a failed reply leaves total at its
		// last value.
		return total[MEIFA] > meifalist.size();
	}

	public boolean getMeiJia_More() {
		return total[MEIJIA] > meijialist.size();
	}

	public boolean hasMore() {
		return total[SEARCH] > searchlist.size();
	}

	/**
	 * bRefresh only clears the rows; the offset was reset by the send call made with resh true, so
	 * take counts from 0 again.
	 */
	public void addMeifalist(boolean bRefresh) {
		if (bRefresh)
			meifalist.clear();
		JSONArray a = take(MEIFA);
		// Entries that are not JSON objects are skipped, so the list can hold fewer rows than the
		// page length while startnum still advances by the full length.
		for (int j = 0; a != null && j < a.length(); j++)
			if (a.optJSONObject(j) != null)
				meifalist.add(new CourseAdListData(a.optJSONObject(j)));
	}

	public void addMeijialist(boolean bRefresh) {
		if (bRefresh)
			meijialist.clear();
		addRows(meijialist, take(MEIJIA));
	}

	public void addData(boolean bRefresh) {
		if (bRefresh)
			searchlist.clear();
		addRows(searchlist, take(SEARCH));
	}

	private void addRows(ArrayList<CourseMeiJiaListData> list, JSONArray a) {
		for (int j = 0; a != null && j < a.length(); j++)
			if (a.optJSONObject(j) != null)
				list.add(new CourseMeiJiaListData(a.optJSONObject(j)));
	}

	// 取走待加入的一页，下一页的起点随之后移
	private JSONArray take(int kind) {
		JSONArray a = jarray[kind];
		// With startnum 20 and a 10-row page this gives 30, the offset sent with the next request.
		if (a != null)
			startnum[kind] += a.length();
		jarray[kind] = null;
		return a;
	}

	/** 清空搜索结果 */
	public void clear() {
		searchlist.clear();
		// Setting total to 0 keeps hasMore false until a new search replies.
		startnum[SEARCH] = total[SEARCH] = 0;
		jarray[SEARCH] = null;
	}

	public void send_meifa_course(String type, boolean resh) {
		if (resh)
			startnum[MEIFA] = 0;
		TabHostModel.getInstance().getYimeijsonclient().send_meifa_course(type,
				String.valueOf(startnum[MEIFA]), new PageResponse(MEIFA, JsonState.SECCUSEE, JsonState.SECCUSEE_ERROR));
		// Queues this model so that invoke later flushes the client's request queue.
		TaskQueue.getTaskQueue().add(this);
	}

	public void send_meijia_course(String type, boolean resh) {
		if (resh)
			startnum[MEIJIA] = 0;
		TabHostModel.getInstance().getYimeijsonclient().send_meijia_course(type,
				String.valueOf(startnum[MEIJIA]),
				new PageResponse(MEIJIA, JsonState.SECCUSEE_TWO, JsonState.SECCUSEE_ERROR_TWO));
		TaskQueue.getTaskQueue().add(this);
	}

	/** 在 type 类课程中按名称搜索 */
	public void requestCourses(String type, String name, boolean resh) {
		if (resh)
			startnum[SEARCH] = 0;
		TabHostModel.getInstance().getYimeijsonclient().send_search_course(type, name,
				String.valueOf(startnum[SEARCH]), new PageResponse(SEARCH, JsonState.SECCUSEE, JsonState.SECCUSEE_ERROR));
		TaskQueue.getTaskQueue().add(this);
	}

	private class PageResponse extends JsonResponse {
		private int kind;
		private JsonState ok, fail;

		PageResponse(int kind, JsonState ok, JsonState fail) {
			this.kind = kind;
			this.ok = ok;
			this.fail = fail;
		}

		@Override
		public void handleSuccess(JSONObject response) {
			JSONObject data = parseJsonRpc(response);
			if (data == null) {
				notifyListeners(fail);
				return;
			}
			// A missing Total reads as 0 and a missing CourseList as null, which take and the add
			// methods treat as an empty page.
			total[kind] = data.optInt("Total");
			jarray[kind] = data.optJSONArray("CourseList");
			notifyListeners(ok);
		}

		@Override
		public void handleError(Enum<JsonState> e) {
			// Errors ignore the kind's own states: anything other than ERROR is reported as
			// ERROR_NO_CONNECT.
			notifyListeners(e == JsonState.ERROR ? JsonState.ERROR : JsonState.ERROR_NO_CONNECT);
		}
	}

	@Override
	public void invoke() {
		try {
			// Sends every request queued on the shared client, not only this model's.
			TabHostModel.getInstance().getYimeijsonclient().sendqequest();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
