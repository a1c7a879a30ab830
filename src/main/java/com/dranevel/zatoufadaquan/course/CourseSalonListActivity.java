/*
 * Shows a pull-to-refresh list of salon courses loaded through the shared CourseListModel
 * singleton, which this activity observes for request results. A request starts in onCreate and
 * again on each pull-refresh or load-more. The model's notification arrives in update, which hands
 * success to fresh_meifalist to merge the page and redraw. Refresh_meifa is shared between the
 * request side and that callback to tell a reload from an appended page. Opening a course is gated
 * by a points count that getUpdatePoints saves to preferences and by a day offset computed at
 * creation, and a floating button scrolls back to the top.
 */
package com.dranevel.zatoufadaquan.course;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.data.CourseAdListData;
import com.dranevel.zatoufadaquan.listview.XListView;
import com.dranevel.zatoufadaquan.main.HeadActivity;
import com.dranevel.zatoufadaquan.util.Properties;
import com.dranevel.zatoufadaquan.util.ScreenUtil;

import java.util.Date;
import java.util.Observable;
import java.util.Observer;

import meisirilius.AppConnect;
import meisirilius.UpdatePointsListener;

public class CourseSalonListActivity extends HeadActivity implements XListView.IXListViewListener, Observer,UpdatePointsListener {
	private CourseListModel courselistmodel;
	private CourseSalonListviewAdapter coursemeifalistviewadapter = null;
	/**
	 * Sent unchanged with every request; nothing in this activity changes it from "ALL".
	 */
	private String choosetype = "ALL";
	/**
	 * True for a full reload, false for the next page; set before each request and read again when
	 * the result arrives, so it must not change in between.
	 */
	private boolean Refresh_meifa = true;
	/**
	 * True only while a finger drags the list, so onScroll toggles the top button for drags but
	 * not for flings or programmatic scrolls.
	 */
	private boolean meifascrollFlag = false;
	private XListView meifaListview;
	/**
	 * First visible row seen during the last drag step, compared with the current one to tell
	 * scroll direction.
	 */
	private int meifalastVisibleItemPosition = 0;
	private boolean meifatop = false;
	private Button meifatop_btn;
	private ProgressBar progressbar;

	SharedPreferences.Editor sharedata;
	SharedPreferences share;

	private Date mytoday;
	private Date myBirthday;
	/**
	 * Milliseconds from a fixed reference day to today, static so every instance shares it;
	 * negative before that day, which lifts the points check in the item click.
	 */
	static long doit = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coursemeifalistactivity);
		// Editor and reader point at the same "myshare" file: getUpdatePoints writes the points
		// and the item click reads them.
		sharedata = getSharedPreferences("myshare", MODE_PRIVATE).edit();
		share = getSharedPreferences("myshare", MODE_PRIVATE);
		courselistmodel = CourseListModel.getInstance();
		// Registered before the first request below so its result is not missed.
		courselistmodel.addObserver(this);
		initlayout();
		// Builds today as "yyyy/MM/dd" in GMT+8; Time.month is zero-based, hence +1, and single
		// digits are padded, e.g. month 3 day 5 gives "03" and "05".
		Time t = new Time("GMT+8");
		t.setToNow();
		int year = t.year;
		String month = String.valueOf(t.month + 1);
		if (month.length() == 1) {
			month = "0" + month;
		}
		String day = String.valueOf(t.monthDay);
		if (day.length() == 1) {
			day = "0" + day;
		}
		mytoday = new Date(String.valueOf(year) + "/" + month + "/" + day);
		myBirthday = new Date("2016/01/16");
		doit = mytoday.getTime() - myBirthday.getTime();
		// Only this first load shows the progress bar; later refresh and load-more requests go
		// through send_meifa_course, which skips it.
		send_meifa_coursetwo(choosetype, Refresh_meifa);
	}

	/**
	 * The positive button opens the AppConnect offers through doshow; the negative one only
	 * dismisses.
	 */
	public void showProgressDialog(String message) {
		Dialog dialog = new AlertDialog.Builder(this)
				.setPositiveButton("免费获取积分",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								doshow();
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();
							}
						}).setMessage(message).create();
		dialog.show();
	}

	private void doshow() {
		AppConnect.getInstance(this).showAppOffers(this);
	}

	private void initlayout() {
		progressbar = (ProgressBar) this.findViewById(R.id.progressbar);
		initTobBar();
		meifatop_btn = (Button) findViewById(R.id.meifatop_btn);
		coursemeifalistviewadapter = new CourseSalonListviewAdapter(
				meifaListview, this, courselistmodel.getMeiFaList());
		meifaListview = (XListView) findViewById(R.id.meifaListview);
		meifatop_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setSalonListViewPos();
			}
		});
		meifaListview.setAdapter(coursemeifalistviewadapter);
		meifaListview.setXListViewListener(this);
		// Load-more stays off until the first result arrives; fresh_meifalist turns it on.
		meifaListview.setPullLoadEnable(false);
		meifaListview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:// 未滚动状态
					meifascrollFlag = false;
					// At rest on the last row the top button appears; the first-row check runs
					// after it, so a list that fits on screen ends with the button hidden.
					if (meifaListview.getLastVisiblePosition() == meifaListview
							.getCount() - 1) {
						// 0 is View.VISIBLE and 8 is View.GONE.
						meifatop_btn.setVisibility(0);
						meifatop = true;
					}
					if (meifaListview.getFirstVisiblePosition() == 0) {
						meifatop_btn.setVisibility(8);
						meifatop = false;
					}
					break;

				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 手指滚动状态
					meifascrollFlag = true;
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:// 滑翔状态
					meifascrollFlag = false;
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Only during a drag with the list bottom at or past the screen height: moving
				// down shows the button, moving up hides it, and an unchanged row returns without
				// updating the stored position.
				if (meifascrollFlag
						&& ScreenUtil.getScreenViewBottomHeight(meifaListview) >= ScreenUtil
								.getScreenHeight(CourseSalonListActivity.this)) {
					if (firstVisibleItem > meifalastVisibleItemPosition) {
						meifatop_btn.setVisibility(0);
						meifatop = true;
					} else if (firstVisibleItem < meifalastVisibleItemPosition) {
						meifatop_btn.setVisibility(8);
						meifatop = false;
					} else {
						return;
					}

					meifalastVisibleItemPosition = firstVisibleItem;
				}
			}
		});

		meifaListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is not a course; row n maps to list index n-1, e.g. position 3 reads
				// index 2.
				if (position != 0) {
					// "mydata" defaults to "0" when never saved, so until points above zero are
					// stored, any day on or after the reference day shows the dialog instead of
					// details.
					if (Integer.parseInt(share.getString("mydata", "0")) < 1
							&& doit >= 0) {
						showProgressDialog(Properties.dialog);
					} else {
						Intent intent = new Intent(CourseSalonListActivity.this, CourseDetailsActivity.class);
						intent.putExtra("Courseid", courselistmodel.getMeiFaList().get(position - 1).getCourseid());
						intent.putExtra("Date", courselistmodel.getMeiFaList().get(position - 1).getDate());
						intent.putExtra("ShowImageHttp", courselistmodel.getMeiFaList().get(position - 1).getImg());

						startActivity(intent);
					}
				}

			}
		});
	}

	private void initTobBar() {
		Init(getString(R.string.home_mf), true);
		button_back.setVisibility(View.GONE);
	}

	private void send_meifa_coursetwo(String choosetype, boolean meifarefresh) {
		progressbar.setVisibility(View.VISIBLE);
		courselistmodel.send_meifa_course(choosetype, meifarefresh);
	}

	/**
	 * No progress bar here; the pull list shows its own refresh state.
	 */
	private void send_meifa_course(String choosetype, boolean meifarefresh) {
		courselistmodel.send_meifa_course(choosetype, meifarefresh);
	}

	@Override
	public void onResume() {
		// Asks for the current points on each resume; the answer arrives in getUpdatePoints and
		// updates the value the item click reads.
		AppConnect.getInstance(this).getPoints(this);
		// Observable ignores a second add of the same observer, so this does not duplicate
		// notifications after onCreate.
		courselistmodel.addObserver(this);
		super.onResume();
	}

	@Override
	public void onPause() {
		// Removed while paused, so results that arrive then are not delivered to this screen.
		courselistmodel.deleteObserver(this);
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
		courselistmodel.deleteObserver(this);
	}

	@Override
	public void onDestroy() {
		courselistmodel.deleteObserver(this);
		courselistmodel = null;
		super.onDestroy();
	}

	private void fresh_meifalist() {
		this.getHandler().post(new Runnable() {
			@Override
			public void run() {
				// Stops both pull indicators, then passes Refresh_meifa so the model knows whether
				// this page was a reload or the next page.
				meifaListview.setPullLoadEnable(true);
				meifaListview.stopRefresh();
				meifaListview.stopLoadMore();
				courselistmodel.addMeifalist(Refresh_meifa);

				// An empty list only marks no more; otherwise the list is shown, more or no-more
				// follows getMeiFa_More, and only a refresh jumps to the top so load-more keeps
				// the scroll position.
				if (courselistmodel.getMeiFaList().size() == 0) {
					coursemeifalistviewadapter.notifyDataSetChanged();
					meifaListview.setNomore();
				} else {
					coursemeifalistviewadapter.notifyDataSetChanged();
					meifaListview.setVisibility(View.VISIBLE);
					if (courselistmodel.getMeiFa_More()) {
						meifaListview.setMore();
					} else {
						meifaListview.setNomore();
					}
					if (Refresh_meifa) {
						meifaListview.setSelection(0);
					}
				}
			}
		});
	}

	private void setSalonListViewPos() {
		this.getHandler().post(new Runnable() {
			@Override
			public void run() {
				meifatop_btn.setVisibility(View.GONE);
				// Re-setting the adapter resets the list before jumping to row 0.
				meifaListview.setAdapter(coursemeifalistviewadapter);
				meifaListview.setSelection(0);
			}
		});
	}

	@Override
	@SuppressWarnings("unchecked")
	public void update(Observable observable, Object data) {
		// Every outcome hides the progress bar and dialog; any state other than the two named ones
		// shows the generic connection error.
		Enum<JsonModel.JsonState> mCurrentState = (Enum<JsonModel.JsonState>) data;
		cancelProgressDialog();
		progressbar.setVisibility(View.GONE);
		if (mCurrentState == JsonModel.JsonState.SECCUSEE) {
			fresh_meifalist();
		} else if (mCurrentState == JsonModel.JsonState.SECCUSEE_ERROR) {
			showToastLong(JsonModel.ErrorString);
		} else {
			showToastLong(R.string.TKN_connet_wrong);
		}
	}

	@Override
	public void onRefresh() {
		// Flag set before sending so fresh_meifalist sees a reload.
		Refresh_meifa = true;
		send_meifa_course(choosetype, Refresh_meifa);
	}

	@Override
	public void onLoadMore() {
		// Flag set before sending so fresh_meifalist keeps the position and appends.
		Refresh_meifa = false;
		send_meifa_course(choosetype, Refresh_meifa);
	}

	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) {
		// Zero or negative totals skip the write, so a previously saved positive total stays in
		// place.
		if (pointTotal > 0) {
			sharedata.putString("mydata", String.valueOf(pointTotal));
			sharedata.commit();
		}
	}

	@Override
	public void getUpdatePointsFailed(String error) {

	}
}
