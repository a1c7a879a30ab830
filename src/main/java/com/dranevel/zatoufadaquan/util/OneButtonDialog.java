/*
 * Shows a dialog with a title, a scrollable message and one button, which the back key and outside
 * taps cannot close. Callers set the title, message and OnConfirmListener before showing.
 * onCreateView inflates the layout, finds the views and attaches the button listener. onStart then
 * copies any non-null title and message into the views.
 */
package com.dranevel.zatoufadaquan.util;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;

/**
 * 一个按钮的对话框
 *
 */
public class OneButtonDialog extends android.app.DialogFragment {

	private Button yesButton;
	private TextView titleView;
	private TextView messageView;

	private String message;
	private String title;
	/**
	 * Package-visible rather than private; stays null until setOnConfirmListener is called.
	 */
	OnConfirmListener callback;

	/**
	 * 是能按钮事件监听
	 */
	private void bindListeners() {
		yesButton.setOnClickListener(new OneButtonYesListener(this));
	}

	/**
	 * 初始化视图控件引用
	 * 
	 * @param v
	 */
	private void initViews(View v) {
		yesButton = (Button) v.findViewById(R.id.bu_yes);
		titleView = (TextView) v.findViewById(R.id.title);
		messageView = (TextView) v.findViewById(R.id.message);
		// Lets a long message scroll inside its TextView instead of being cut off.
		messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
	}

	/**
	 * 设置事件监听器
	 * 
	 * @param callback
	 */
	public void setOnConfirmListener(OnConfirmListener callback) {
		this.callback = callback;
	}

	/**
	 * 设置显示的信息
	 * 
	 * @param msg
	 */
	public void setMessage(String msg) {
		this.message = msg;
	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.MyDialog);
		// Together with setCanceledOnTouchOutside(false) in onCreateView, this keeps both the back
		// key and a tap outside from dismissing the dialog.
		setCancelable(false);

	}

	@Override
	public View onCreateView(android.view.LayoutInflater inflater,
			android.view.ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialog_fragment_onebutton,
				container);
		this.getDialog().setCanceledOnTouchOutside(false);
		initViews(v);
		bindListeners();
		return v;
	}


	@Override
	public void onStart() {
		super.onStart();
		// Null checks keep the layout's default text for any value that was never set.
		if (title != null) {
			titleView.setText(title);
		}
		if (message != null) {
			messageView.setText(message);
		}
	}

	/**
	 * 显示dialog
	 * 
	 * @param manager
	 * @param tag
	 */
	@Override
	public void show(FragmentManager manager, String tag) {
		// commitAllowingStateLoss lets show run even after the activity has saved its state, at
		// the cost that this add may be lost if that state is restored.
		FragmentTransaction ft = manager.beginTransaction();
		ft.add(this, tag);
		ft.commitAllowingStateLoss();
	}

	public interface OnConfirmListener {
		void onConfirm();
	}

}
