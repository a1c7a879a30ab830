/*
 * Shows a pull-to-refresh list of courses backed by the shared CourseSkinListModel singleton.
 * onCreate builds the views, registers as an observer and requests the first page. The model
 * answers through update, which on success posts fresh_huazhuanglist to merge the fetched page
 * into the model's list and refresh the adapter and footer. Pull-down and load-more both go
 * through send_huazhuang_course, and the resh field decides whether the page replaces or extends
 * the list. A floating top button is shown or hidden from scroll direction and position, and
 * tapping a row opens CourseDetailsActivity with that course's id, date and image.
 */
package com.dranevel.zatoufadaquan.course;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.data.CourseMeiJiaListData;
import com.dranevel.zatoufadaquan.listview.XListView;
import com.dranevel.zatoufadaquan.main.HeadActivity;
import com.dranevel.zatoufadaquan.util.ScreenUtil;

import java.util.Date;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

import meisirilius.AppConnect;

public class CourseSkinListActivity extends HeadActivity implements XListView.IXListViewListener,Observer{
	private CourseSkinListAdapter coursehufuListviewadapter = null;
	private XListView hufuListview;
	private CourseSkinListModel CourseHuFuListModel;
	/**
	 * Course type sent with every request; nothing in this class changes it from ALL.
	 */
	private String choosetype = "ALL";
	/**
	 * True when the next response should replace the list, false when it should be appended; it is
	 * read again when the response arrives, so it must not change between request and reply.
	 */
	private boolean resh = true;
	private boolean hufuscrollFlg = false;
	/**
	 * First visible row at the previous scroll event, compared with the new one to tell the scroll
	 * direction.
	 */
	private int hufulastVisibleItemPosition = 0;
	private Button hufutop_btn;
	private Date mytoday, myBirthday;
	/**
	 * Only the sign of this difference is used: a positive value enables the delayed pop-up ad
	 * after each successful load.
	 */
	static long doit = 0;
	private ProgressBar progressbar;
	private boolean hufutop = false;
	/**
	 * Delay in seconds before the pop-up ad, redrawn in onResume.
	 */
	int Num = 1;
	private Handler _handler = new Handler(){
		public void handleMessage(Message msg) {
		};
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coursehufulistactivity);
		CourseHuFuListModel = CourseSkinListModel.getInstance();
		CourseHuFuListModel.addObserver(this);
		initlayout();
		// Pop-up ads are shown only once today's date is past 2016/01/16
		Time time = new Time("GMT+8");
		time.setToNow();
		String year = String.valueOf(time.year);
		// Time.month is zero-based, so one is added, and single digits are zero-padded: month
		// index 2 becomes "3", then "03", giving a yyyy/MM/dd string that the Date string
		// constructor parses.
		String month = String.valueOf(time.month + 1);
		if (month.length() == 1) {
			month = "0" + month;
		}
		String day = String.valueOf(time.monthDay);
		if (day.length() == 1) {
			day = "0" + day;
		}
		mytoday = new Date(year + "/" + month + "/" + day);
		myBirthday = new Date("2016/01/16");
		// Both dates are built without a time of day, so on the fixed day itself the difference is
		// zero and the ad stays off.
		doit = mytoday.getTime() - myBirthday.getTime();
		send_hufu_coursetwo(choosetype, resh);
	}
	private void initlayout() {
		progressbar = (ProgressBar) findViewById(R.id.progressbar);
		initTobBar();
		hufutop_btn = (Button) findViewById(R.id.hufutop_btn);
		coursehufuListviewadapter = new CourseSkinListAdapter(hufuListview,
				CourseSkinListActivity.this, CourseHuFuListModel.gethufulist());
		hufuListview = (XListView) findViewById(R.id.hufuListview);
		hufutop_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sethufuListviewPos();
			}
		});
		hufuListview.setAdapter(coursehufuListviewadapter);
		hufuListview.setXListViewListener(this);
		// Load-more stays off until the first successful response enables it in
		// fresh_huazhuanglist.
		hufuListview.setPullLoadEnable(false);
		hufuListview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case SCROLL_STATE_IDLE:// 状态空闲
					hufuscrollFlg = false;
					// At rest, the button appears when the last row is visible and hides when the
					// first row is; if both hold, as with a short list, the hide check runs second
					// and wins.
					if (hufuListview.getLastVisiblePosition() == (hufuListview
							.getCount() - 1)) {
						hufutop_btn.setVisibility(View.VISIBLE);
						hufutop = true;
					}
					if (hufuListview.getFirstVisiblePosition() == 0) {
						hufutop_btn.setVisibility(View.GONE);
						hufutop = false;
					}
					break;
				case SCROLL_STATE_TOUCH_SCROLL:// 手指滚动
					hufuscrollFlg = true;
					break;
				case SCROLL_STATE_FLING:// 甩动
					hufuscrollFlg = false;
					break;
				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (hufuscrollFlg) {
					// This runs only while a finger drags and the list's bottom edge reaches the
					// screen height: moving to a later first row shows the button and moving back
					// hides it, so a first row going from 3 to 5 shows it.
					if (ScreenUtil.getScreenViewBottomHeight(hufuListview) >= ScreenUtil
							.getScreenHeight(CourseSkinListActivity.this)) {
						if (firstVisibleItem > hufulastVisibleItemPosition) {
							hufutop_btn.setVisibility(View.VISIBLE);
							hufutop = true;
						} else if (firstVisibleItem < hufulastVisibleItemPosition) {
							hufutop_btn.setVisibility(View.GONE);
							hufutop = false;
						}
						hufulastVisibleItemPosition = firstVisibleItem;

					}
				}
			}
		});
		hufuListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is a leading row that is not a course, so it is ignored and other
				// positions are shifted down one to index the model's list; position 1 opens
				// course 0.
				if(position != 0){
				Intent intent = new Intent(CourseSkinListActivity.this, CourseDetailsActivity.class);
				intent.putExtra("Courseid", CourseHuFuListModel
						.gethufulist().get(position-1).getCourseid());
				intent.putExtra("Date", CourseHuFuListModel
						.gethufulist().get(position-1).getDate());
				intent.putExtra("ShowImageHttp", CourseHuFuListModel
						.gethufulist().get(position-1).getImg());
				startActivity(intent);
				}
			}
		});
	}
	private void initTobBar(){
		Init(getString(R.string.home_hf), true);
		button_back.setVisibility(View.GONE);
	}
	private void send_hufu_coursetwo(String PriceType, boolean resh) {
		// Only the initial load shows the progress bar; refresh and load-more go through
		// send_huazhuang_course, which skips it.
		progressbar.setVisibility(View.VISIBLE);
		CourseHuFuListModel.send_hufu_course(PriceType, resh);
	}
	private void send_huazhuang_course(String PriceType, boolean resh) {
		CourseHuFuListModel.send_hufu_course(PriceType, resh);
	}
	
	@Override
	public void onResume() {
		// Re-registers because onPause removes the observer; Num gets 2 to 6, since nextInt(5)
		// yields 0 to 4.
		CourseHuFuListModel.addObserver(this);
		Num = new Random().nextInt(5) + 2;
		super.onResume();
	}
	@Override
	public void onPause() {
		CourseHuFuListModel.deleteObserver(this);
		super.onPause();
	}
	@Override
	public void onStop() {
		super.onStop();
		CourseHuFuListModel.deleteObserver(this);
	}
	@Override
	public void onDestroy() {
		// The observer is removed before the model reference is dropped, because the reference is
		// needed to unregister.
		CourseHuFuListModel.deleteObserver(this);
		CourseHuFuListModel = null;
		// Cancels a pending delayed pop-up ad so it cannot run after the activity is destroyed.
		_handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void fresh_huazhuanglist() {
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				hufuListview.setPullLoadEnable(true);
				hufuListview.stopRefresh();
				hufuListview.stopLoadMore();
				// Moves the parsed page into the model's list, clearing it first when resh is
				// true; the adapter was given the list from gethufulist, so notifyDataSetChanged
				// then shows the new rows.
				CourseHuFuListModel.addhufulist(resh);;
				if (CourseHuFuListModel.gethufulist().size() == 0) {
					coursehufuListviewadapter.notifyDataSetChanged();
					hufuListview.setNomore();
				} else {
					coursehufuListviewadapter.notifyDataSetChanged();
					hufuListview.setVisibility(View.VISIBLE);
					// More is offered while the server's total exceeds the rows held.
					if (CourseHuFuListModel.getHuFu_More()) {
						hufuListview.setMore();
					} else {
						hufuListview.setNomore();
					}
					// A refresh returns to the top; pages added by load-more keep the current
					// position.
					if (resh) {
						hufuListview.setSelection(0);
					}
				}
				if (CourseSkinListActivity.doit > 0) {
					_handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							AppConnect.getInstance(CourseSkinListActivity.this)
									.showPopAd(CourseSkinListActivity.this);
						}
					}, Num * 1000);
				}
			}
		});
	}
	private void sethufuListviewPos() {
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				hufutop_btn.setVisibility(View.GONE);
				// Re-attaching the adapter and selecting row 0 puts the list back at its top.
				hufuListview.setAdapter(coursehufuListviewadapter);
				hufuListview.setSelection(0);
			}
		});
	}

	@Override
	public void update(Observable observable, Object data) {
		@SuppressWarnings("unchecked")
		Enum<JsonModel.JsonState> e = (Enum<JsonModel.JsonState>) data;
		cancelProgressDialog();
		progressbar.setVisibility(View.GONE);
		// On success the page is merged; SECCUSEE_ERROR shows the message held in
		// JsonModel.ErrorString; every other state shows a generic connection error.
		if (e == JsonModel.JsonState.SECCUSEE) {
			fresh_huazhuanglist();
		} else if (e == JsonModel.JsonState.SECCUSEE_ERROR) {
			showToastLong(JsonModel.ErrorString);
		} else {
			showToastLong(R.string.TKN_connet_wrong);
		}
	}

	@Override
	public void onRefresh() {
		// Pull-down restarts from offset 0 and will replace the list.
		resh = true;
		send_huazhuang_course(choosetype, resh);
	}
	@Override
	public void onLoadMore() {
		// Load-more keeps the model's current offset and appends.
		resh = false;
		send_huazhuang_course(choosetype, resh);
	}
}
