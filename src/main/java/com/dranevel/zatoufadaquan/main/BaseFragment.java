/*
 * Base fragment for screens that share a top bar layout: initViews looks up the common bar views
 * and tab indicators from a subclass's inflated root view and sets the title. It also gives
 * helpers for long toasts, for removing the host activity's waiting dialog, and one Handler per
 * fragment made at construction and exposed through getHandler. The lifecycle overrides only call
 * through to the superclass.
 */
package com.dranevel.zatoufadaquan.main;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.util.Indicator;

public class BaseFragment extends Fragment {
	public Indicator indicator; 
	public Indicator indicatorTextView;
	public ImageView guideImage;
	public ImageView showImage;
	public RelativeLayout topBarButtons;
	public ImageView moveImage;
	public ImageButton backButton;
	public TextView titleTextView;
	public TextView rightTextView;
	public ImageView rightImage;
	public TextView meijiaTextView;
	public TextView meifaTextView;
	/**
	 * Dialog id shared with the host activity; dismissDialog removes whatever dialog the activity
	 * holds under it.
	 */
	private final int dialogId = 10001;
	private boolean titleVisible = true;
	private Handler handler = new BaseFragmentHandler(this);

	protected RelativeLayout layoutOne;
	protected RelativeLayout layoutTwo;

	public void showToast(int resId) {
		Toast.makeText(getActivity(), getString(resId), Toast.LENGTH_LONG)
				.show();
	}

	/**
	 * Needs a root view that has a title_textview, or setText throws. Any other id missing from
	 * the layout leaves its field null.
	 */
	protected void initViews(View rootView, String title, boolean visible) {
		titleVisible = visible;
		indicatorTextView = (Indicator)rootView.findViewById(R.id.indicatortextview);
		this.indicator = (Indicator) rootView.findViewById(R.id.indicator);
		this.layoutOne = (RelativeLayout) rootView
				.findViewById(R.id.layoutone);
		this.layoutTwo = (RelativeLayout) rootView
				.findViewById(R.id.layouttwo);
		topBarButtons = (RelativeLayout) rootView
				.findViewById(R.id.top_bar_buttons);
		backButton = (ImageButton) rootView.findViewById(R.id.button_back);
		meifaTextView = (TextView) rootView
				.findViewById(R.id.meifa_imagebutton);
		meijiaTextView = (TextView) rootView
				.findViewById(R.id.meijia_imagebutton);
		titleTextView = (TextView) rootView
				.findViewById(R.id.title_textview);
		rightTextView = (TextView) rootView
				.findViewById(R.id.right_textview);
		moveImage = (ImageView) rootView.findViewById(R.id.moveimage);
        guideImage = (ImageView)rootView.findViewById(R.id.jiaocheng_imageview);
        showImage = (ImageView)rootView.findViewById(R.id.show_imageview);
        rightImage = (ImageView)rootView.findViewById(R.id.right_imageview);
		titleTextView.setText(title);
	}

	public void showToast(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
	}

	// 隐藏等待框
	public void dismissDialog() {
		// getActivity() is null once the fragment is detached, so this may only be called while
		// the fragment is attached.
		getActivity().removeDialog(dialogId);
	}

	public Handler getHandler() {
		return handler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
