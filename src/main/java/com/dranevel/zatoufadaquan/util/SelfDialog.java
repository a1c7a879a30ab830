/*
 * Shows a two-button dialog whose title, message and button labels are set before it is shown. The
 * back key and outside taps do not close it. onCreateView inflates the layout, looks up the four
 * views, applies any non-null texts and attaches yes and no click listeners built with this
 * dialog. onStart then reapplies the title and message each time the dialog starts. The yes and no
 * listener fields are package-visible and hold whatever the setters last stored.
 */
package com.dranevel.zatoufadaquan.util;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;

/**
 * 自定义的DialogFragment实例
 * 
 */
public class SelfDialog extends DialogFragment {
	private Button yesButton;
	private Button noButton;
	private TextView titleView;
	private TextView messageView;
	private String message;
	private String title;
	private String yesText;
	private String noText;

	OnYesListener yesListener;
	OnNoListener noListener;

	/**
	 * 设置数据
	 */
	private void applyTexts() {
		if (title != null) {
			titleView.setText(title);
		}
		if (message != null) {
			messageView.setText(message);
		}
		if (yesText != null) {
			yesButton.setText(yesText);
		}
		if (noText != null) {
			noButton.setText(noText);
		}
	}

	private void initViews(View v) {
		yesButton = (Button) v.findViewById(R.id.bu_yes);
		noButton = (Button) v.findViewById(R.id.bu_no);
		titleView = (TextView) v.findViewById(R.id.title);
		messageView = (TextView) v.findViewById(R.id.message);
	}

	private void bindListeners() {
		yesButton.setOnClickListener(new SelfDialogYesListener(this));
		noButton.setOnClickListener(new SelfDialogNoListener(this));
	}

	public void setOnYesListener(OnYesListener listener) {
		this.yesListener = listener;
	}

	public void setOnNoListener(OnNoListener listener) {
		this.noListener = listener;
	}

	public void setMessage(String msg) {
		this.message = msg;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setYesText(String yesText) {
		this.yesText = yesText;
	}

	public void setNoText(String noText) {
		this.noText = noText;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NORMAL, R.style.MyDialog);
		// With setCanceledOnTouchOutside(false) in onCreateView, neither the back key nor an
		// outside tap dismisses the dialog.
		setCancelable(false);

	}

	@Override
	public View onCreateView(android.view.LayoutInflater inflater,
			android.view.ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.dialogfragment_self, container);
		this.getDialog().setCanceledOnTouchOutside(false);
		// The order matters: the views must be found before texts are applied and listeners bound,
		// because both steps use the view fields.
		initViews(v);
		applyTexts();
		bindListeners();
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (title != null) {
			titleView.setText(title);
		}
		if (message != null) {
			messageView.setText(message);
		}
	}

	/**
	 * 点击是的时候响应的接口监听器
	 * 
	 */
	public interface OnYesListener {
		void onYes();
	}

	/**
	 * 点击否的时候响应的接口监听器
	 * 
	 */
	public interface OnNoListener {
		void onNo();
	}

}
