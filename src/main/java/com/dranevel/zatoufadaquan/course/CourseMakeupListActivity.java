/*
 * Shows a pull-to-refresh list of makeup courses, loaded in pages from the shared
 * CourseMakeupListModel singleton and opened in CourseDetailsActivity when a row is tapped. A load
 * starts with send_huazhuang_coursetwo or a pull gesture; the model later calls update as an
 * Observer, and a success posts fresh_huazhuanglist, which merges the new page into the model list
 * and refreshes the adapter. The activity registers as observer in onCreate and onResume and
 * removes itself in onPause, onStop and onDestroy, so responses are applied only while it is in
 * the foreground. A floating button returns the list to the top, and each successful load can
 * schedule a delayed pop-up ad.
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
import com.dranevel.zatoufadaquan.listview.XListView;
import com.dranevel.zatoufadaquan.main.HeadActivity;
import com.dranevel.zatoufadaquan.util.ScreenUtil;

import java.util.Date;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

import meisirilius.AppConnect;

public class CourseMakeupListActivity extends HeadActivity implements XListView.IXListViewListener, Observer {

	private CourseMakeupListModel coursehuazhuanglistmodel;
	private CourseMakeupListAdapter coursehuazhuangListviewadapter = null;
	private ProgressBar progressbar;

	private XListView huazhuangListview;
	private Button huazhuangtop_btn;

	/**
	 * Course type sent with every request; nothing in this class changes it from "ALL".
	 */
	private String choosetype = "ALL";
	/**
	 * True when the next response should replace the list (first load and pull-to-refresh), false
	 * when it should be appended (load more); it is read when the response is applied, so the most
	 * recent request decides.
	 */
	private boolean resh = true;
	private boolean meifascrollFlag = false;
	private int meifalastVisibleItemPosition = 0;
	private boolean meifatop = false;
	/**
	 * Milliseconds from the fixed reference date to today; positive only once that date has
	 * passed.
	 */
	static long doit = 0;
	/**
	 * Pop-up ad delay in seconds, drawn again on every resume.
	 */
	int Num = 1;

	private Date mytoday;
	private Date myBirthday;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coursehuazhuanglistactivity);

		coursehuazhuanglistmodel = CourseMakeupListModel.getInstance();
		coursehuazhuanglistmodel.addObserver(this);

		initlayout();
		// Today's date in GMT+8 is built as a zero-padded year/month/day string for the Date
		// parser; Time.month is zero-based, so January gives 0 + 1 = "1", padded to "01".
		Time t = new Time("GMT+8");
		t.setToNow();
		String year = String.valueOf(t.year);
		String month = String.valueOf(t.month + 1);
		if (month.length() == 1) {
			month = "0" + month;
		}
		String day = String.valueOf(t.monthDay);
		if (day.length() == 1) {
			day = "0" + day;
		}
		mytoday = new Date(year + "/" + month + "/" + day);
		myBirthday = new Date("2016/01/16");

		// Pop-up ads are only shown once today is after this date
		doit = (mytoday.getTime() - myBirthday.getTime());

		// The first load shows the progress bar; the pull paths in onRefresh and onLoadMore skip
		// it.
		send_huazhuang_coursetwo(choosetype, resh);
	}

	private void initlayout() {

		progressbar = (ProgressBar) findViewById(R.id.progressbar);
		initTobBar();

		huazhuangtop_btn = (Button) findViewById(R.id.huazhuangtop_btn);
		coursehuazhuangListviewadapter = new CourseMakeupListAdapter(huazhuangListview, this, coursehuazhuanglistmodel.gethuazhuanglist());
		huazhuangListview = (XListView) findViewById(R.id.huazhuangListview);
		huazhuangtop_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sethuazhuangListviewPos();
			}
		});
		huazhuangListview.setAdapter(coursehuazhuangListviewadapter);
		huazhuangListview.setXListViewListener(this);
		huazhuangListview.setPullLoadEnable(false);
		huazhuangListview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int sstate) {
				switch (sstate) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					meifascrollFlag = false;
					// At idle, reaching the last row shows the back-to-top button and being at row
					// 0 hides it; on a list short enough to show both, the second check wins and
					// the button stays hidden.
					if (huazhuangListview.getLastVisiblePosition() == huazhuangListview.getCount() - 1) {
						huazhuangtop_btn.setVisibility(View.VISIBLE);
						meifatop = true;
					}
					if (huazhuangListview.getFirstVisiblePosition() == 0) {
						huazhuangtop_btn.setVisibility(View.GONE);
						meifatop = false;
					}
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					meifascrollFlag = true;
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					meifascrollFlag = false;
					break;
				default:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Only while the finger drags and the list bottom reaches the screen height:
				// scrolling down shows the button and scrolling up hides it, and an unchanged
				// first row returns early without saving the position.
				if (meifascrollFlag && ScreenUtil.getScreenViewBottomHeight(huazhuangListview) >= ScreenUtil.getScreenHeight(CourseMakeupListActivity.this)) {
					if (firstVisibleItem > meifalastVisibleItemPosition) {

						huazhuangtop_btn.setVisibility(View.VISIBLE);
						meifatop = true;
					} else if (firstVisibleItem < meifalastVisibleItemPosition) {

						huazhuangtop_btn.setVisibility(View.GONE);
						meifatop = false;
					} else {
						return;
					}
					meifalastVisibleItemPosition = firstVisibleItem;
				}

			}// end of onScroll
		});

		huazhuangListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Row 0 is ignored and every other row maps to model index position - 1, so the
				// view's rows are offset by one from the model list.
				if (position != 0) {
					Intent intent = new Intent(CourseMakeupListActivity.this, CourseDetailsActivity.class);
					intent.putExtra("Courseid", coursehuazhuanglistmodel.gethuazhuanglist().get(position - 1).getCourseid());
					intent.putExtra("Date", coursehuazhuanglistmodel.gethuazhuanglist().get(position - 1).getDate());
					intent.putExtra("ShowImageHttp", coursehuazhuanglistmodel.gethuazhuanglist().get(position - 1).getImg());
					startActivity(intent);
				}
			}
		});
	}

	private void initTobBar() {
		Init(getString(R.string.home_hz), true);
		button_back.setVisibility(View.GONE);

	}

	private void send_huazhuang_coursetwo(String type, boolean resh) {

		progressbar.setVisibility(View.VISIBLE);
		coursehuazhuanglistmodel.send_huazhuang_course(type, resh);
	}

	private void send_huazhuang_course(String type, boolean resh) {
		coursehuazhuanglistmodel.send_huazhuang_course(type, resh);
	}

	@Override
	public void onResume() {
		// Observable does not add the same observer twice, so registering in both onCreate and
		// onResume still leaves one registration.
		coursehuazhuanglistmodel.addObserver(this);
		// nextInt(5) yields 0 to 4, so the ad delay is 2 to 6 seconds.
		Num = new Random().nextInt(5) + 2;
		super.onResume();
	}

	@Override
	public void onPause() {
		coursehuazhuanglistmodel.deleteObserver(this);
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		coursehuazhuanglistmodel.deleteObserver(this);
	}

	@Override
	public void onDestroy() {

		coursehuazhuanglistmodel.deleteObserver(this);
		// Clearing the handler drops any pop-up ad runnable still waiting out its delay, so it
		// cannot run after the activity is destroyed.
		coursehuazhuanglistmodel = null;
		_handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	public void onRefresh() {

		// Refresh resets the model's offset to 0 and replaces the list; load more continues from
		// the offset the model has reached.
		resh = true;
		send_huazhuang_course(choosetype, resh);

	}

	@Override
	public void onLoadMore() {
		resh = false;
		send_huazhuang_course(choosetype, resh);

	}

	/**
	 * Used only to run delayed runnables; it handles no messages itself.
	 */
	private Handler _handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
		}
	};

	private void fresh_huazhuanglist() {
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				huazhuangListview.setPullLoadEnable(true);
				huazhuangListview.stopRefresh();
				huazhuangListview.stopLoadMore();
				// This must come before the size checks, because it moves the last response into
				// the list, clearing the list first when resh is true.
				coursehuazhuanglistmodel.addhuazhuanglist(resh);

				if (coursehuazhuanglistmodel.gethuazhuanglist().size() == 0) {
					coursehuazhuangListviewadapter.notifyDataSetChanged();
					huazhuangListview.setNomore();
				} else {
					coursehuazhuangListviewadapter.notifyDataSetChanged();
					huazhuangListview.setVisibility(View.VISIBLE);
					// More is offered while the server's total exceeds the rows held, for example
					// total 25 with 20 rows loaded.
					if (coursehuazhuanglistmodel.getMeiFa_More())
						huazhuangListview.setMore();
					else
						huazhuangListview.setNomore();

					if (resh)
						huazhuangListview.setSelection(0);
				}
				// Every successful load schedules one pop-up ad Num seconds later once the
				// reference date has passed; pending ones are removed in onDestroy.
				if (doit>0) {
					_handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							AppConnect.getInstance(CourseMakeupListActivity.this).showPopAd(CourseMakeupListActivity.this);
						}
					}, Num * 1000);
				}
			}
		});
	}

	private void sethuazhuangListviewPos() {
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				huazhuangtop_btn.setVisibility(View.GONE);
				// Setting the adapter again and selecting row 0 puts the list back at its top.
				huazhuangListview.setAdapter(coursehuazhuangListviewadapter);
				huazhuangListview.setSelection(0);
			}
		});
	}

	@Override
	public void update(Observable observable, Object data) {
		// SECCUSEE applies the new page, SECCUSEE_ERROR shows the message held in
		// JsonModel.ErrorString, and any other state shows the connection error string; the
		// progress bar is hidden in all three cases.
		Enum<JsonModel.JsonState> result = (Enum) data;
		cancelProgressDialog();
		progressbar.setVisibility(View.GONE);
		if (result == JsonModel.JsonState.SECCUSEE)
			fresh_huazhuanglist();
		else if (result == JsonModel.JsonState.SECCUSEE_ERROR) {
			showToastLong(JsonModel.ErrorString);
		} else
			showToastLong(R.string.TKN_connet_wrong);
	}

}
