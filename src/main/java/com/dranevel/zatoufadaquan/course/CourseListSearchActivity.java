/*
 * Course search screen that reads a course type and title from the launching intent and binds an
 * XListView to the shared CourseListModel's data. Requests go through loadCourses, which shows the
 * progress bar and asks the model for courses by type and the trimmed search text. Pull-down
 * refresh and pull-up load-more differ only in the refresh flag. The model answers through the
 * Observer callback update, which hides progress and, on success, posts a RefreshRunnable instead
 * of touching the list itself. The activity subscribes on create and resume and unsubscribes on
 * pause, stop and destroy.
 */
package com.dranevel.zatoufadaquan.course;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.listview.XListView;
import com.dranevel.zatoufadaquan.main.HeadActivity;

import java.util.Observable;
import java.util.Observer;

// 课程搜索页面
public class CourseListSearchActivity extends HeadActivity implements
		XListView.IXListViewListener, Observer {
	EditText searchEdit;
	Button topButton;
	private TextView searchText;
	XListView listView;
	CourseListAdapter adapter = null;
	private String filterType = "ALL";
	String classType;
	CourseListModel courseModel;
	private ProgressBar progressBar;
	private String title;
	boolean isRefresh = true;
	boolean isLoading = false;
	int pageIndex = 0;
	boolean hasSearched = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.courselistsearchactivity);
		courseModel = CourseListModel.getInstance();
		courseModel.addObserver(this);
		// The launching intent must carry extras, or getExtras() returns null and this line
		// throws. "classtypeString" becomes the type sent with every request and "title" the
		// header text.
		classType = getIntent().getExtras().getString("classtypeString");
		title = getIntent().getExtras().getString("title");
		initViews();
	}

	private void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.progressbar);
		initTitle();
		searchEdit = (EditText) findViewById(R.id.search_edit);
		searchText = (TextView) findViewById(R.id.search_text);
		topButton = (Button) findViewById(R.id.huazhuangtop_btn);
		listView = (XListView) findViewById(R.id.listview);
		// The adapter is given the model's data as returned at this moment, and the list is
		// redrawn later from RefreshRunnable.
		adapter = new CourseListAdapter(listView, this, courseModel.getData());
		listView.setCacheColorHint(0);
		topButton.setOnClickListener(new TopButtonListener(this));
		searchText.setOnClickListener(new SearchTextListener(this));
		listView.setAdapter(adapter);
		listView.setXListViewListener(this);
		// Pull-up loading starts disabled, so at first only pull-down refresh can trigger a
		// request.
		listView.setPullLoadEnable(false);
		listView.setOnScrollListener(new ListScrollListener(this));
		listView.setOnItemClickListener(new ListItemClickListener(this));
	}

	// 初始化标题
	private void initTitle() {
		Init(title, true);
		button_back.setOnClickListener(new SearchBackListener(this));
	}

	// 请求网络数据
	final void loadCourses(String type, String coursesName, boolean refresh) {
		progressBar.setVisibility(View.VISIBLE);
		courseModel.requestCourses(type, coursesName, refresh);
	}

	// model回调处理
	@Override
	public void update(Observable observable, Object data) {
		// Notifications must carry an Enum; any other payload throws ClassCastException here.
		// Progress is hidden for every outcome, success or not.
		Enum modelState = (Enum<?>) data;
		cancelProgressDialog();
		progressBar.setVisibility(View.GONE);
		// On success the redraw is posted to the handler, so it runs later on the handler's thread
		// rather than inside this notification.
		if (modelState == JsonModel.JsonState.SECCUSEE) {
			// 列表数据刷新
			scheduleRefresh();
		} else if (modelState == JsonModel.JsonState.SECCUSEE_ERROR) {
			showToastString(JsonModel.ErrorString);
		} else {
			// 请求失败
			showToast(R.string.TKN_connet_wrong);
		}
	}

	private void scheduleRefresh() {
		getHandler().post(new RefreshRunnable(this));
	}

	// 下拉刷新
	@Override
	public void onRefresh() {
		isRefresh = true;
		loadCourses(classType, this.searchEdit.getText().toString().trim(),
				isRefresh);
	}

	// 上拉加载更多
	@Override
	public void onLoadMore() {
		// This sends the same request as onRefresh but with refresh set to false. Both read the
		// search box at call time, so an empty box sends an empty course name.
		isRefresh = false;
		loadCourses(classType, this.searchEdit.getText().toString().trim(),
				isRefresh);
	}

	final void scheduleLoadMore() {
		getHandler().post(new LoadMoreRunnable(this));
	}

	@Override
	public void onDestroy() {
		// The model is a shared instance, so its data is cleared before leaving, which stops the
		// next search screen from opening with these results. The field is then nulled, so no
		// lifecycle method may touch it after this.
		this.courseModel.clear();
		this.courseModel.deleteObserver(this);
		this.courseModel = null;
		super.onDestroy();
	}

	@Override
	public void onPause() {
		this.courseModel.deleteObserver(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		this.courseModel.addObserver(this);
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		this.courseModel.deleteObserver(this);
	}
}
