/*
 * Shows a list of manicure courses that a shared CourseListModel fetches, and opens
 * CourseDetailsActivity for a tapped row. The activity observes the model: each request goes out
 * through send_meijia_course, and update() is called when the model reports back. On success,
 * fresh_meijialist posts a UI refresh that stops the pull indicators and updates the footer state,
 * and it may schedule a delayed pop-up ad. Refresh_meijia carries the mode of the most recent
 * request, full refresh or load more, through to that handling. A scroll listener shows or hides a
 * button that jumps back to the top of the list.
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

public class CourseManicureListActivity extends HeadActivity implements  XListView.IXListViewListener,Observer {

	/** 美甲列表 */
	private XListView meijiaListview;
	private Button meijiatop_btn;
	private ProgressBar progressbar;
	private CourseManicureListviewAdapter coursemeijialistviewadapter = null;
	/**
	 * Category sent with every request; nothing in this class changes it.
	 */
	private String choosetype = "ALL";
	/**
	 * True for a pull-to-refresh or the first load, false for load more; fresh_meijialist reads it
	 * when the response arrives.
	 */
	private boolean Refresh_meijia = true;
	/**
	 * True only while the user drags the list, so onScroll ignores fling and programmatic
	 * scrolling.
	 */
	private boolean meijiascrollFlag = false;
	private int meijialastVisibleItemPosition = 0;
	private boolean meijiatop = false;

	private CourseListModel courselistmodel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coursemeijialistactivity);

		courselistmodel = CourseListModel.getInstance();
		courselistmodel.addObserver(this);

		initlayout();
		// Builds today's date as a zero-padded "yyyy/MM/dd" string in GMT+8, for example month 3
		// becomes "03".
		Time time = new Time("GMT+8");
		time.setToNow();
		final String year=String.valueOf(time.year);
		String month=String.valueOf((time.month+1));
		if(month.length()==1)
		{
			month="0"+month;
		}
		String day=String.valueOf((time.monthDay));
		if(day.length()==1)
		{
			day="0"+day;
		}
		mytoday=new Date(year+"/"+month+"/"+day);
		 myBirthday=new Date("2016/01/16");

		// Milliseconds from the fixed reference date to today; fresh_meijialist schedules the
		// pop-up ad only when this is positive.
		doit=mytoday.getTime()-myBirthday.getTime();

		progressbar.setVisibility(View.VISIBLE);

		// The first load uses refresh mode, so the list is scrolled to the top when the result
		// arrives.
		send_meijia_course(choosetype, Refresh_meijia);


	}
	static long doit=0L;
private Date mytoday;
	private Date myBirthday;

	private void initlayout() {
		initTobBar();

		progressbar = (ProgressBar) findViewById(R.id.progressbar);
		meijiatop_btn = (Button) findViewById(R.id.meijiatop_btn);
		meijiatop_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setMeiJiaListViewPos();

			}
		});

		meijiaListview = (XListView) findViewById(R.id.meijiaListview);

		coursemeijialistviewadapter = new CourseManicureListviewAdapter(meijiaListview,
				this, courselistmodel.getMeiJiaList());
		meijiaListview.setAdapter(coursemeijialistviewadapter);
		meijiaListview.setXListViewListener(this);
		meijiaListview.setPullLoadEnable(false);

		// -- 设置美甲listview的点击事件
		meijiaListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, final View arg1,
					int arg2, long arg3) {
				// Position 0 has no model entry, so list position n maps to model index n-1.
				if (arg2 == 0)
					return;
				Intent intent = new Intent(CourseManicureListActivity.this,
						CourseDetailsActivity.class);
				intent.putExtra("Courseid", courselistmodel.getMeiJiaList()
						.get(arg2 - 1).getCourseid());
				intent.putExtra("Date", courselistmodel.getMeiJiaList()
						.get(arg2 -1).getDate());
				intent.putExtra("ShowImageHttp", courselistmodel
						.getMeiJiaList().get(arg2 - 1).getImg());
				startActivity(intent);
			}
		});

		meijiaListview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				switch (scrollState) {
				// 当不滚动时
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					// 判断是否滚动到底部
					meijiascrollFlag = false;
					// When idle at the last row the top button appears, but the first-row check
					// below runs afterwards, so on a list that fits on one screen the button stays
					// hidden.
					if (meijiaListview.getLastVisiblePosition() == meijiaListview
							.getCount() - 1) {
						meijiatop_btn.setVisibility(View.VISIBLE);
						meijiatop = true;
					}
					if (meijiaListview.getFirstVisiblePosition() == 0) {
						meijiatop_btn.setVisibility(View.GONE);
						meijiatop = false;
					}

					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					meijiascrollFlag = true;
					break;
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					meijiascrollFlag = false;
					break;
				}
			}

			// Compares firstVisibleItem with the last stored value to find the drag direction:
			// moving down shows the top button and moving up hides it. An unchanged value returns
			// without updating the stored position.
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// 当滚动时
				if (meijiascrollFlag) {
					// 如果不是最后一屏
					if (ScreenUtil.getScreenViewBottomHeight(meijiaListview) >= ScreenUtil
							.getScreenHeight(CourseManicureListActivity.this)) {
						// 判断滚动方向，如果向下滑，数组位置增大
						if (firstVisibleItem > meijialastVisibleItemPosition) {
							meijiatop_btn.setVisibility(View.VISIBLE);
							meijiatop = true;
						} else if (firstVisibleItem < meijialastVisibleItemPosition) {
							meijiatop_btn.setVisibility(View.GONE);
							meijiatop = false;
						} else {
							return;
						}
						// 将当前位置设为完全可见的第一条的索引
						meijialastVisibleItemPosition = firstVisibleItem;
					}
				}
			}
		});
	}

	// @desc 设置头部标题
	private void initTobBar() {
		Init(getString(R.string.home_mj), true);
		button_back.setVisibility(View.GONE);
	}

	// -- 发送请求美甲课程列表
	private void send_meijia_course(String choosetype, boolean resh) {
		courselistmodel.send_meijia_course(choosetype, resh);
	}


	/**
	 * java.util.Observable ignores an observer that is already registered, so re-adding after
	 * onCreate does not cause double updates.
	 */
	public void onResume() {
		courselistmodel.addObserver(this);
		// Picks the ad delay for this resume: nextInt(5) gives 0 to 4, so Num is 2 to 6 seconds.
		Num=new Random().nextInt(5)+2;
		super.onResume();
	}

	public void onPause() {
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
		// Removes pending callbacks so the delayed ad cannot run against a destroyed activity.
		courselistmodel.deleteObserver(this);
		courselistmodel = null;
		_handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * update() may not be called on the UI thread, so the list changes are posted to the activity
	 * handler.
	 */
	private void fresh_meijialist() {
		getHandler().post(new Runnable() {

			@Override
			public void run() {
				// Load more stays disabled until the first result arrives, so the footer cannot
				// ask for more before that.
				meijiaListview.setPullLoadEnable(true);
				meijiaListview.stopRefresh();
				meijiaListview.stopLoadMore();
				// The model applies the pending result using the same refresh flag that was set
				// for the request.
				courselistmodel.addMeijialist(Refresh_meijia);
				if (courselistmodel.getMeiJiaList().size() == 0) {
					coursemeijialistviewadapter.notifyDataSetChanged();

					meijiaListview.setNomore();
				} else {
					coursemeijialistviewadapter.notifyDataSetChanged();
					meijiaListview.setVisibility(View.VISIBLE);

					if (courselistmodel.getMeiJia_More())
						meijiaListview.setMore();
					else
						meijiaListview.setNomore();
					if (Refresh_meijia)
						meijiaListview.setSelection(0);
				}
                if(doit>0L)
				_handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						AppConnect.getInstance(CourseManicureListActivity.this).showPopAd(CourseManicureListActivity.this);
					}
				},Num*1000);
				
			}
		});
	}

	private void setMeiJiaListViewPos() {
		getHandler().post(new Runnable() {
			@Override
			public void run() {
				meijiatop_btn.setVisibility(View.GONE);
				// Setting the adapter again and selecting row 0 returns the list to the top at
				// once, without a smooth scroll.
				meijiaListview.setAdapter(coursemeijialistviewadapter);
				meijiaListview.setSelection(0);
			}
		});
	}

	@SuppressWarnings("unused")
	@Override
	public void update(Observable observable, Object data) {
		// The model notifies with a JsonModel.JsonState value. The spinner is hidden in every
		// case, and any state other than SECCUSEE_TWO shows the connection-error toast.
		Enum<?> type = (Enum<?>) data;
		cancelProgressDialog();
		progressbar.setVisibility(View.GONE);
		if (type == JsonModel.JsonState.SECCUSEE_TWO) {
			fresh_meijialist();
			return;
		}
		showToastLong(R.string.TKN_connet_wrong);
	}

	@SuppressWarnings("unused")
	@Override
	public void onRefresh() {
		// The flag is set before the request, so the matching response is handled as a refresh.
		Refresh_meijia = true;
		send_meijia_course(choosetype, Refresh_meijia);
	}

	@SuppressWarnings("unused")
	@Override
	public void onLoadMore() {
		Refresh_meijia = false;
		send_meijia_course(choosetype, Refresh_meijia);
	}
	int Num=1;
	private Handler _handler=new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
}
