/*
 * Feedback form: submitSuggestion shows a progress dialog and asks the SuggestionModel singleton
 * to send the text together with a user id. The activity observes that model, and update() closes
 * the progress dialog and shows a success toast, the server's error string or a connection error.
 * Observing starts in onCreate, is renewed in onResume and is removed in onPause, onStop and
 * onDestroy.
 */
package com.dranevel.zatoufadaquan.set;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.main.HeadActivity;

import java.util.Observable;
import java.util.Observer;

/**
 * 问题与反馈
 */
public class SuggestionActivity extends HeadActivity implements Observer {

	/** 文本框. */
	EditText suggestionInput = null;

	/** 提交按钮. */
	private Button submitButton = null;

	String draftText = "";

	/** Model. */
	private SuggestionModel suggestionModel;

	/**
	 * 提交
	 * 
	 * @param suggestion
	 * @param uid
	 */
	void submitSuggestion(String suggestion, String uid) {

		showProgressDialog();
		suggestionModel.submit(suggestion, uid);
	}

	/**
	 * 初始化Bar.
	 */
	private void setupTitle() {

		Init(getString(R.string.set_suggestion), true);
		right_textview.setVisibility(View.GONE);
		button_back.setOnClickListener(new SuggestionBackListener(this));
	}

	/**
	 * 初始化.
	 */
	private void initViews() {

		setupTitle();
		suggestionInput = (EditText) findViewById(R.id.meno);
		submitButton = (Button) findViewById(R.id.register_button);
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.suggestionactivity);
		initViews();
		suggestionModel = SuggestionModel.getInstance();
		// Registered here as well as in onResume; Observable keeps one entry per observer, so the
		// second add has no effect.
		suggestionModel.addObserver(this);
	}

	@Override
	public void onDestroy() {
		suggestionModel.deleteObserver(this);
		// Cleared after removal; no lifecycle callback may use the model after this.
		suggestionModel = null;
		super.onDestroy();
	}

	@Override
	public void onPause() {
		suggestionModel.deleteObserver(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		suggestionModel.addObserver(this);
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		suggestionModel.deleteObserver(this);
	}

	/**
	 * 监听JsonModel
	 */
	@Override
	public void update(Observable observable, Object data) {

		// Any state other than the two checked ends in the connection-error toast.
		Enum js = (Enum) data;
		cancelProgressDialog(); // 隐藏layout_loading

		if (js == JsonModel.JsonState.SECCUSEE) {
			showToast(R.string.send_success);
			return;
		}

		// 返回错误
		if (js == JsonModel.JsonState.SECCUSEE_ERROR) {

			showToastString(JsonModel.ErrorString);
			return;
		}

		// 失败
		showToast(R.string.TKN_connet_wrong);
	}
}
