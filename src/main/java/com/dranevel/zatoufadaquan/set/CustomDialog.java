/*
 * A DialogFragment for a loading view. onCreate applies the CustomDialog style, and onCreateView
 * inflates dialog_view, blocks dismissal by outside touches and hands key events to
 * KeyDismissListener. show adds the fragment with commitAllowingStateLoss, so it can be shown
 * after the host has saved its state instead of throwing.
 */
package com.dranevel.zatoufadaquan.set;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranevel.zatoufadaquan.R;

/**
 * 自定义对话框
 */
public class CustomDialog extends DialogFragment {

	/** 回调接口 */
	public interface DismissCallback {

		/** 关闭对话框 */
		void onDismiss();
	}

	/** 回调 */
	DismissCallback dismissCallback;

	/**
	 * 布局的初期化
	 * @param view
	 */
	private void setupViews(View view){
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// setStyle must run here, before the dialog is created, for the style to take effect.
		super.onCreate(savedInstanceState);

		// Style
		setStyle(STYLE_NORMAL, R.style.CustomDialog);
	}

	/**
	 * 创建界面
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.dialog_view, container);

		// 设置属性
		getDialog().setCanceledOnTouchOutside(false);
		getDialog().setOnKeyListener(new KeyDismissListener(this));

		// 布局初期化
		setupViews(view);

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * 覆盖父类显示Dialog的方法，用commitAllowingStateLoss提交添加事务
	 * @param manager
	 * @param tag
	 */
	@Override
	public void show(FragmentManager manager, String tag) {

		FragmentTransaction tranction = manager.beginTransaction();

		tranction.add(this, tag);

		tranction.commitAllowingStateLoss();
	}
}
