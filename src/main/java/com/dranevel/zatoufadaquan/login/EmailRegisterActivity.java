/*
 * Email registration screen that feeds the shared RegisterModel. The register button's listener
 * calls doRegister, which shows a progress dialog and passes the name and password to the model.
 * The result comes back in update, which always dismisses the dialog. On success it saves the
 * username and password fields to AppContext, shows a toast, opens TabHostActivity and finishes
 * this screen. A server-reported error shows the model's ErrorString, and any other state shows a
 * generic connection message. Observer registration follows the lifecycle.
 */
package com.dranevel.zatoufadaquan.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.main.AppContext;
import com.dranevel.zatoufadaquan.main.HeadActivity;
import com.dranevel.zatoufadaquan.main.TabHostActivity;

import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// 邮箱注册 Activity
public class EmailRegisterActivity extends HeadActivity implements Observer {
	// model
	private RegisterModel registerModel;
	// UI控件
	EditText usernameEdit = null;
	EditText passwordEdit = null;
	private Button registerButton;
	/**
	 * update saves these fields on success, not doRegister's arguments, so they must already hold
	 * the submitted values when the request is sent.
	 */
	String username = "";
	String password = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emailregisteractivity);
		registerModel = RegisterModel.getInstance();
		registerModel.addObserver(this);
		initViews();
	}

	// 初始化UI控件
	private void initViews() {
		usernameEdit = (EditText) findViewById(R.id.username_edittext);
		passwordEdit = (EditText) findViewById(R.id.password_edittext);
		registerButton = (Button) findViewById(R.id.register_button);
		registerButton.setOnClickListener(new RegisterClickListener(this));
		initTitle();
	}

	// 请求网络
	void doRegister(String userName, String password) {
		showProgressDialog();
		registerModel.register(userName, password);
	}

	// 初始化标题
	private void initTitle() {
		Init(getString(R.string.TKN_email_register), true);
		button_back.setOnClickListener(new EmailBackListener(this));
	}

	// 判断邮箱
	public boolean isEmailValid(String email) {
		String regExpn = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		CharSequence inputStr = email;
		Pattern pattern = Pattern.compile(regExpn);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches())
			return true;
		else
			return false;
	}

	@Override
	public void onDestroy() {
		// The observer is removed before the model reference is dropped, so this screen gets no
		// callbacks after destruction.
		registerModel.deleteObserver(this);
		registerModel = null;
		super.onDestroy();
	}

	@Override
	public void onPause() {
		registerModel.deleteObserver(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		registerModel.addObserver(this);
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		registerModel.deleteObserver(this);
	}

	@Override
	public void update(Observable observable, Object data) {
		Enum modelState = (Enum<?>) data;
		cancelProgressDialog();
		if (modelState == JsonModel.JsonState.SECCUSEE) {
			AppContext.getInstance().put("username", username);
			AppContext.getInstance().put("password", password);
			showToast(R.string.regist_success);
			// 跳转
			Intent intent = new Intent(EmailRegisterActivity.this,
					TabHostActivity.class);
			// CLEAR_TOP removes any activities stacked above an existing TabHostActivity. finish()
			// then removes this screen, so back does not return to registration.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
			startActivity(intent);
			finish();
		} else if (modelState == JsonModel.JsonState.SECCUSEE_ERROR) {
			showToastString(JsonModel.ErrorString);
		} else {
			showToast(R.string.TKN_connet_wrong);
		}
	}

}
