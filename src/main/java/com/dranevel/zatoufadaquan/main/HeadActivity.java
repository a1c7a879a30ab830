/*
 * Screens that extend it rely on its onCreate running first, because the toast and its text view
 * are made there and every showToast call writes into them. Init must come after setContentView,
 * since it looks views up in the current layout. zsye_exit stores a command in TabHostModel,
 * brings TabHostActivity back and finishes this screen. The request and result codes that the
 * screens use for activity calls are shared constants here.
 */
package com.dranevel.zatoufadaquan.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.util.CustomProgress;
import com.dranevel.zatoufadaquan.util.Indicator;

/**
 * Base screen. It builds one custom centred toast, binds the shared title-bar views in Init, and
 * shows a waiting dialog.
 */
public class HeadActivity extends Activity {
	String TAG = "HeadActivity"; // 标识
	protected RelativeLayout layout1, layout2;
	public RelativeLayout top_bar_buttons;
	public Indicator mIndicator;
	public ImageView cursor, moveimage;
	public TextView meifa_textview, meijia_textview, title_textview,
			right_textview;
	public ImageView jiaocheng_imageview, right_imageview, show_imageview;
	public ImageButton button_back;
	public Indicator indicatortextview;

	/**
	 * SHOW_DATAPICK and NONE share the value 0.
	 */
	protected static final int SHOW_DATAPICK = 0;
	protected static final int NONE = 0;
	protected static final int PHOTOHRAPH = 1;// 拍照
	public static final int EDITUSER = 6;
	protected static final int PHOTOZOOM = 2;// 缩放
	public static final int REQUEST_AUTH_ACTIVITY_CODE = 3; // 认证
	public static final int RESULT_CODE = 4;
	protected static final String IMAGE_UNSPECIFIED = "image/*";
	public static final int TAKEPWRITEACTIVITY = 5;
	public static final int REQUEST_TESTVIEW = 8;
	public static final int SMSACTIVITY = 7;
	public static final int REQUEST_DELE_PICTURE = 9;
	public static final int REQUEST_REPLY_PICTURE = 10;
	public static final int REQUEST_REPLY_HOST_PICTURE = 11;
	public static final int REQUEST_TAKE_PICTURE = 12;
	public static final int DELE_TAKE_PICTURE = 13;
	public static final int FRAGMENT_TAKE_PICTURE = 14;
	
	public static boolean isloadCachedicon_wode = false;
	/**
	 * This screen's waiting dialog, built again on each showProgressDialog.
	 */
	public CustomProgress _waitingDialog;

	private boolean runnigProgressBar = false; // 运行状态
	private boolean isRefreshbarValid = true; // 是否有下拉刷新

	protected static final int PageNum = 10;// 每页数据请求条数

	/**
	 * Dialog id passed to onCreateDialog; its value lies outside the range of the request codes
	 * above.
	 */
	private final int DIALOG_WAITING = 10001;

	private Toast toast;

	private View toastRoot;

	private TextView tv;

	private Handler _handler = new Handler() {

		@Override
		public void handleMessage(Message message) {

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated once with no parent; every showToast call reuses the same Toast and TextView
		// and only swaps the text.
		toastRoot = this.getLayoutInflater().inflate(R.layout.toast_my, null);
		toast = new Toast(getApplicationContext());
		toast.setView(toastRoot);
		toast.setGravity(Gravity.CENTER, 0, 0);
		tv = (TextView) toastRoot.findViewById(R.id.TextViewInfo);
	}
	
	public Handler getHandler() {
		return _handler;
	}

	/**
	 * Looks each view up in the current content view. A layout without title_textview makes the
	 * setText below throw NullPointerException, while other missing ids just leave their field
	 * null.
	 */
	protected void Init(String title, boolean bRefreshbarValid) {
		isRefreshbarValid = bRefreshbarValid;
		indicatortextview = (Indicator) findViewById(R.id.indicatortextview);
		mIndicator = (Indicator) findViewById(R.id.indicator);
		layout1 = (RelativeLayout) findViewById(R.id.layoutone);
		layout2 = (RelativeLayout) findViewById(R.id.layouttwo);
		top_bar_buttons = (RelativeLayout) findViewById(R.id.top_bar_buttons);
		button_back = (ImageButton) findViewById(R.id.button_back);
		meifa_textview = (TextView) findViewById(R.id.meifa_imagebutton);
		meijia_textview = (TextView) findViewById(R.id.meijia_imagebutton);
		title_textview = (TextView) findViewById(R.id.title_textview);
		right_textview = (TextView) findViewById(R.id.right_textview);
		moveimage = (ImageView) findViewById(R.id.moveimage);
		jiaocheng_imageview = (ImageView) findViewById(R.id.jiaocheng_imageview);
		show_imageview = (ImageView) findViewById(R.id.show_imageview);
		right_imageview = (ImageView) findViewById(R.id.right_imageview);
		title_textview.setText(title);
	}

	public void zsye_exit() {
		onFinish(2000);
	}

	/**
	 * 记录命令并返回主界面
	 * 
	 * @param command
	 *            交给 TabHostModel 的命令
	 */
	private void onFinish(int command) {
		// The static command is set before the intent is sent, so it is already in place when
		// TabHostActivity comes forward.
		TabHostModel._command = command;
		Intent intent = new Intent(this, TabHostActivity.class);
		// CLEAR_TOP finishes the activities above an existing TabHostActivity rather than stacking a
		// new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		startActivity(intent);
		// Finishing here also removes this screen when no TabHostActivity was below it and a new
		// one was started on top.
		this.finish();
	}


	public void showProgressDialog() {
		// Removing first makes showDialog call onCreateDialog again, so each call gets a freshly
		// built CustomProgress instead of the cached one.
		removeDialog(DIALOG_WAITING);
		showDialog(DIALOG_WAITING);
	}

	public void cancelProgressDialog() {
		// Dismisses the dialog and drops it from the activity's managed dialogs.
		removeDialog(DIALOG_WAITING);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_WAITING:
			_waitingDialog = new CustomProgress(HeadActivity.this,
					R.style.Custom_Progress);
			String Message = getResources().getString(
					R.string.TKN_dialog_waiting);
			_waitingDialog.setTitle("");
			_waitingDialog.setContentView(R.layout.progress_custom);
			_waitingDialog.setMessage(Message);

			// The back key cancels the dialog, but touches outside it do not.
			_waitingDialog.setCancelable(true);
			_waitingDialog.setCanceledOnTouchOutside(false);

			_waitingDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
			// The changed attributes take effect through setAttributes: the dialog is drawn 70%
			// opaque and the screen behind it is not dimmed.
			WindowManager.LayoutParams lp = _waitingDialog.getWindow()
					.getAttributes();
			lp.alpha = 0.7f; // 透明度
			lp.dimAmount = 0.0f; // 黑暗度
			_waitingDialog.getWindow().setAttributes(lp);
			dialog = _waitingDialog;
			break;

		// Any other id yields null.
		default:
		}

		return dialog;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The duration is never reset here, so after a showToastLong call these short variants also
	 * show for LENGTH_LONG.
	 */
	public void showToast(int id) {
		tv.setText(id);
		toast.show();
	}

	public void showToastString(String id) {
		tv.setText(id);
		toast.show();
	}

	public void showToastLong(int id) {
		tv.setText(id);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

	public void showToastLong(String s) {
		tv.setText(s);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}

}
