/*
 * Settings screen with rows for the update check, feedback, cache and about, plus a login button.
 * It observes the UpdateChecker singleton from onResume until onPause. update() closes the
 * progress dialog and, by result state, shows a toast or the update dialog built in
 * onCreateDialog. A separate CustomDialog loading indicator can be shown, and dismissTask closes
 * it through handler three seconds later. On each resume the button label switches to login_string
 * when the stored "username" is empty, and to back_user otherwise.
 */
package com.dranevel.zatoufadaquan.set;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.main.AppContext;
import com.dranevel.zatoufadaquan.main.HeadActivity;
import com.dranevel.zatoufadaquan.util.SimpleDialog;
import com.dranevel.zatoufadaquan.util.UpdateAskDialog;

import java.util.Observable;
import java.util.Observer;

/**
 * 设置列表
 */
public class SetListActivity extends HeadActivity implements Observer {

	private RelativeLayout feedbackLayout;
	private RelativeLayout cacheLayout;
	private RelativeLayout updateLayout;
	private RelativeLayout commentLayout;
	private RelativeLayout aboutLayout;

	private Button registerButton = null;
	/** 版本号. */
	private TextView updateText;

	private SimpleDialog fallbackDialog;
	/** 更新对话框. */
	UpdateAskDialog updateDialog;

	/** ID */
	private final int updateDialogId = 10002;

	/** 更新确认按钮. */
	private Button updateButton;
	/** 更新取消按钮. */
	private Button cancelButton;

	/** 更新判断. */
	private UpdateChecker updateChecker;

	/**
	 * 显示DialogFragment，三秒后执行关闭对话框Task。
	 */
	final void showLoadingThenDismiss() {
		showLoadingDialog();
		// The dismissal runs 3000 ms later from handler's queue; showing again within that time
		// does not cancel the earlier post.
		handler.postDelayed(dismissTask, 1000 * 3);
	}

	/** 关闭对话框Task. */
	private Runnable dismissTask = new DismissTask(this);

	/**
	 * 初始化标题栏
	 */
	private void setupTitle() {

		Init(getString(R.string.me_store), true);
		right_textview.setVisibility(View.GONE);
		// 返回
		button_back.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * 初始化界面.
	 */
	private void initViews() {

		// 初期化标题
		setupTitle();
		// UI初期化
		feedbackLayout = (RelativeLayout) findViewById(R.id.relativelayout_show);
		cacheLayout = (RelativeLayout) findViewById(R.id.relativelayout_collect);
		updateLayout = (RelativeLayout) findViewById(R.id.relativelayout_update);
		commentLayout = (RelativeLayout) findViewById(R.id.relativelayout_comment);
		aboutLayout = (RelativeLayout) findViewById(R.id.relativelayout_about);

		registerButton = (Button) findViewById(R.id.register_button);
		// 版本号
		updateText = (TextView) findViewById(R.id.textview_update);
		// The version label is fixed text, not read from the package info.
		updateText.setText("当前版本：5.0.2");

		updateLayout.setOnClickListener(new UpdateLayoutClickListener(this));
		feedbackLayout.setOnClickListener(new FeedbackLayoutClickListener(this));
		cacheLayout.setOnClickListener(new CacheLayoutClickListener(this));
		// 关于
		aboutLayout.setOnClickListener(new AboutLayoutClickListener(this));
		registerButton.setOnClickListener(new RegisterClickListener(this));
	}

	private Handler handler = new LoadingHandler(this);

	/** DialogFragment. */
	private CustomDialog loadDialog = null;

	/**
	 * 关闭CustomDialog
	 */
	public void dismissLoadingDialog() {

		// Returns early when the dialog was never created or is not currently added, so it can be
		// called before any show.
		if (loadDialog == null || !loadDialog.isAdded()) {
			return;
		}

		loadDialog.dismissAllowingStateLoss();
	}

	/**
	 * 显示DialogFragment
	 */
	public void showLoadingDialog() {

		// The single instance is reused, so it is dismissed first to avoid adding a fragment that
		// is already added.
		dismissLoadingDialog();

		if (loadDialog == null) {
			loadDialog = new CustomDialog();
		}

		loadDialog.show(getFragmentManager(), "loadDialog");
	}

	/**
	 * 显示更新确定对话框
	 */
	public void showUpdateDialog() {
		showDialog(updateDialogId);
	}

	/**
	 * Activity Create.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.setlistactivity);

		updateChecker = UpdateChecker.getInstance();
		initViews();
	}

	/**
	 * 创建对话框.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {

		// The activity caches the dialog returned for each id, and this builds the update dialog
		// only once; any other id, or a later call, returns fallbackDialog.
		if (id != updateDialogId || updateDialog != null) {
			return fallbackDialog;
		}

		updateDialog = new UpdateAskDialog(this, R.style.Custom_Progress);

		updateDialog.setTitle(getResources().getString(R.string.update_title_sting));
		updateDialog.setContentView(R.layout.progress_askupdate);
		// The update info is read once, when the dialog is first built.
		updateDialog.setUpdateInfo(updateChecker.getUpdateInfo());
		updateButton = updateDialog.getUpdateButton();
		cancelButton = updateDialog.getCancelButton();
		updateButton.setOnClickListener(new UpdateConfirmListener(this));
		cancelButton.setOnClickListener(new UpdateCancelListener(this));
		
		updateDialog.setCancelable(true);
		updateDialog.setCanceledOnTouchOutside(false);
		updateDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		WindowManager.LayoutParams lp = updateDialog.getWindow().getAttributes();
		// Fully opaque dialog window with no dimming behind it.
		lp.alpha = 1.0f;
		lp.dimAmount = 0.0f;
		updateDialog.getWindow().setAttributes(lp);

		return updateDialog;
	}

	@Override
	public void onDestroy() {
		updateChecker.deleteObserver(this);
		// Cleared after removal; nothing after onDestroy may use updateChecker.
		updateChecker = null;
		super.onDestroy();
	}

	@Override
	public void onPause() {
		updateChecker.deleteObserver(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		// Observable ignores a duplicate add, and onPause removes the observer again, so results
		// arrive only while the screen is resumed.
		updateChecker.addObserver(this);
		registerButton.setText(AppContext.getInstance().getString("username").equals("")
				? R.string.login_string : R.string.back_user);
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		updateChecker.deleteObserver(this);
	}

	/**
	 * 检查新版本
	 */
	@Override
	public void update(Observable o, Object arg) {

		// The result is a JsonModel.JsonState constant compared by identity; any state other than
		// the two checked falls through to the connection-error toast.
		Enum js = (Enum) arg;
		// 隐藏layout_loading
		cancelProgressDialog();

		if (js == JsonModel.JsonState.SECCUSEE) {

			// Update state 2 shows the set_update_on toast; any other state opens the update
			// dialog.
			if (updateChecker.getUpdateState() == 2) {
				showToast(R.string.set_update_on);
			} else {
				showUpdateDialog();
			}

			return;
		}

		if (js == JsonModel.JsonState.SECCUSEE_ERROR) {

			showToastString(JsonModel.ErrorString);
			return;
		}

		showToast(R.string.TKN_connet_wrong);
	}
}
