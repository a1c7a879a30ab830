/*
 * Holds the single list of makeup courses and fetches it from the server one page at a time.
 * send_huazhuang_course sends the course type and the current offset through the shared JSON
 * client and queues the model on TaskQueue; the callback saves the total and the raw page, then
 * notifies observers. The observer must then call addhuazhuanglist, which turns the stored page
 * into list entries and moves the offset forward.
 */
package com.dranevel.zatoufadaquan.course;

import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.connect.JsonResponse;
import com.dranevel.zatoufadaquan.connect.TaskQueue;
import com.dranevel.zatoufadaquan.data.CourseMeiJiaListData;
import com.dranevel.zatoufadaquan.main.TabHostModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseMakeupListModel extends JsonModel {
	/**
	 * Created lazily by getInstance; clean() clears it so that the next call builds a new
	 * instance.
	 */
	private static CourseMakeupListModel _instance;
	private JSONObject JSONData;

	/**
	 * Offset of the next page sent to the server; it grows by each page's length and goes back to
	 * 0 on refresh.
	 */
	private int startnum_huazhuang = 0;

	private ArrayList<CourseMeiJiaListData> huazhuanglist;

	private JSONArray huazhuang_jarray;

	/**
	 * Total number of courses reported by the server, compared with the list size to decide
	 * whether more pages exist.
	 */
	private int huazhuang_total = 0;

	private CourseMakeupListModel() {
		huazhuang_total = 0;
		huazhuanglist = new ArrayList<CourseMeiJiaListData>();
	}

	public static CourseMakeupListModel getInstance() {
		if (_instance == null)
			_instance = new CourseMakeupListModel();
		return _instance;
	}

	/**
	 * The activity passes this same list object to its adapter, so clearing or appending here
	 * changes what the list view shows.
	 */
	public ArrayList<CourseMeiJiaListData> gethuazhuanglist() {
		return huazhuanglist;
	}

	public boolean getMeiFa_More() {
		return huazhuang_total > huazhuanglist.size();
	}

	public void clean() {
		JSONData = null;
		_instance = null;
	}

	public JSONObject getJSONData() {
		return JSONData;
	}

	public void addhuazhuanglist(boolean bRefresh) {
		// A refresh empties the list before appending, so the page replaces the old rows rather
		// than being added to them.
		if (bRefresh && huazhuanglist != null) {
			huazhuanglist.clear();
		}
		if (huazhuang_jarray != null) {
			for (int j = 0; j < huazhuang_jarray.length(); j++) {
				final JSONObject o = huazhuang_jarray.optJSONObject(j);
				if (o != null) {
					final CourseMeiJiaListData c = new CourseMeiJiaListData(o);
					huazhuanglist.add(c);

				}
			}
			// The offset grows by the whole array length, null entries included; for example, a
			// first page of 10 makes the next load-more request offset "10".
			startnum_huazhuang += huazhuang_jarray.length();
			// The page is consumed here, so a second call before the next response adds nothing.
			huazhuang_jarray = null;
		}
	}

	public void send_huazhuang_course(String type, boolean resh) {
		if (resh) {
			startnum_huazhuang = 0;
		}

		TabHostModel.getInstance().getYimeijsonclient().send_huazhuang_course(type, String.valueOf(startnum_huazhuang), new JsonResponse() {

			@Override
			public void handleSuccess(JSONObject response) {
				// A null parse result is reported as SECCUSEE_ERROR.
				JSONData = parseJsonRpc(response);
				if (JSONData == null)
					notifyListeners(JsonModel.JsonState.SECCUSEE_ERROR);
				else {
					try {
						huazhuang_total = JSONData.getInt("Total");
						huazhuang_jarray = JSONData.getJSONArray("CourseList");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					notifyListeners(JsonModel.JsonState.SECCUSEE);
				}
			}

			@Override
			public void handleError(Enum<JsonModel.JsonState> error) {
				// ERROR is passed on as it is; every other error state is reported as
				// ERROR_NO_CONNECT.
				if (error == JsonModel.JsonState.ERROR) {
					notifyListeners(JsonModel.JsonState.ERROR);
				} else {
					notifyListeners(JsonModel.JsonState.ERROR_NO_CONNECT);
				}
			}
		});
		TaskQueue.getTaskQueue().add(this);
	}

	@Override
	public void invoke() {
		// Asks the shared client to send its prepared request; any exception is only logged, and
		// no state is sent to observers.
		try {
			TabHostModel.getInstance().getYimeijsonclient().sendqequest();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
