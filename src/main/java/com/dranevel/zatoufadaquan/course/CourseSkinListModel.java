/*
 * Keeps one shared list of course entries and fetches it page by page through the client from
 * TabHostModel. send_hufu_course prepares a request at the current offset and queues the model.
 * The response stores the total and the raw course array, then notifies listeners. The observing
 * screen then calls addhufulist to turn that array into list entries and advance the offset, so
 * each fetch must be followed by its merge.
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

public class CourseSkinListModel  extends JsonModel {
	private JSONObject JSONData;
	/**
	 * startnum_hufu is the offset of the next page; hufu_total is the full count from the last
	 * response.
	 */
	private int startnum_hufu = 0, hufu_total = 0;
	/**
	 * Raw array from the last response, kept until addhufulist consumes it.
	 */
	private JSONArray hufu_jarray;
	private ArrayList<CourseMeiJiaListData> hufulist = new ArrayList<CourseMeiJiaListData>();
	private static CourseSkinListModel _instance;
	private CourseSkinListModel() {
		
	}
	public static CourseSkinListModel getInstance() {
		if (_instance == null)
			_instance = new CourseSkinListModel();
		return _instance;
	}
	public ArrayList<CourseMeiJiaListData> gethufulist() {
		return hufulist;
	}
	public boolean getHuFu_More() {
		// For example, a total of 25 with 20 entries held means more can be loaded.
		return hufu_total > hufulist.size();
	}
	public void clean() {
		JSONData = null;
		// Clearing _instance makes the next getInstance build a new, empty model.
		_instance = null;
	}
	public JSONObject getJSONData() {
		return JSONData;
	}
	public void addhufulist(boolean bRefresh) {
		if (bRefresh && hufulist != null)
			hufulist.clear();
		if (hufu_jarray != null) {
			for (int j = 0; j < hufu_jarray.length(); j++) {
				JSONObject o = hufu_jarray.optJSONObject(j);
				if (o != null) {
					CourseMeiJiaListData c = new CourseMeiJiaListData(o);
					hufulist.add(c);
				}
			}

			// The offset grows by the full array length, including entries that were not objects;
			// setting the array to null stops a second call from adding the same page twice.
			startnum_hufu += hufu_jarray.length();
			hufu_jarray = null;
		}
	}
	public void send_hufu_course(String type, boolean resh) {
		// A refresh restarts at offset 0; otherwise the offset left by the last merge is sent.
		if (resh)
			startnum_hufu = 0;
		TabHostModel
				.getInstance()
				.getYimeijsonclient()
				.send_hufu_course(type, String.valueOf(startnum_hufu),
						new JsonResponse() {
							@Override
							public void handleSuccess(JSONObject response) {
								JSONData = parseJsonRpc(response);
								if (JSONData == null) {
									notifyListeners(JsonState.SECCUSEE_ERROR);
								} else {
									try {
										hufu_total = JSONData.getInt("Total");
										hufu_jarray = JSONData
												.getJSONArray("CourseList");
									} catch (JSONException e) {
										e.printStackTrace();
									}
									notifyListeners(JsonState.SECCUSEE);
								}
							}
							@Override
							public void handleError(Enum<JsonState> e) {
								// ERROR is passed through, and every other error state is reported
								// as ERROR_NO_CONNECT.
								if (e == JsonState.ERROR)
									notifyListeners(JsonState.ERROR);
								else
									notifyListeners(JsonState.ERROR_NO_CONNECT);
							}
						});
		// The model is queued after its request is prepared; invoke asks the same client to send
		// the pending request and only logs any exception.
		TaskQueue.getTaskQueue().add(this);
	}
	@Override
	public void invoke() {
		try {
			TabHostModel.getInstance().getYimeijsonclient().sendqequest();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
