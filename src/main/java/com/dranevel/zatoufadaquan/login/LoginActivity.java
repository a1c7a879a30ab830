/*
 * Login screen backed by the shared LoginModel. It prefills saved credentials from AppContext, and
 * the login button's listener calls doLogin, which shows a progress dialog and passes the
 * credentials to the model. The answer arrives in update. On success it saves the username and
 * password fields, shows a toast, brings TabHostActivity forward and finishes this screen.
 * Otherwise it shows the server's ErrorString or a generic connection error. The title bar's back
 * button, the forgot-password link and the right-hand register text each get their own listener.
 */
package com.dranevel.zatoufadaquan.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.main.AppContext;
import com.dranevel.zatoufadaquan.main.HeadActivity;
import com.dranevel.zatoufadaquan.main.LoginModel;
import com.dranevel.zatoufadaquan.main.TabHostActivity;

import java.util.Observable;
import java.util.Observer;

// 登录页面
public class LoginActivity extends HeadActivity implements Observer {
	// UI控件
	EditText usernameEdit = null;
	EditText passwordEdit = null;
	private TextView forgetPasswordText = null;
	private Button loginButton;
	// model
	private LoginModel loginModel;
	/**
	 * update persists these fields on success, not doLogin's arguments, so the listener must fill
	 * them before calling doLogin.
	 */
	String username = "";
	String password = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginactivity);
		loginModel = LoginModel.getInstance();
		loginModel.addObserver(this);
		initViews();
		// Prefilling needs both stored values to be non-empty; if either is empty, both boxes stay
		// blank. getString must return non-null for both keys, since equals is called on the
		// result.
		if (!AppContext.getInstance().getString("username").equals("")
				&& !AppContext.getInstance().getString("password").equals("")) {
			usernameEdit.setText(AppContext.getInstance().getString("username"));
			passwordEdit.setText(AppContext.getInstance().getString("password"));
		}
	}

	// 初始化UI控件
	private void initViews() {
		usernameEdit = (EditText) findViewById(R.id.edit_username);
		passwordEdit = (EditText) findViewById(R.id.edit_password);
		forgetPasswordText = (TextView) findViewById(R.id.txt_forget_password);
		loginButton = (Button) findViewById(R.id.btn_login);
		forgetPasswordText.setOnClickListener(new ForgetPasswordLinkListener(
				this));
		loginButton.setOnClickListener(new LoginButtonListener(this));
		initTitle();
	}

	// 初始化标题
	private void initTitle() {
		Init(getString(R.string.login_please), true);
		button_back.setOnClickListener(new LoginTitleBackListener(this));
		
		// Here the title's right-hand text is shown as a register link, whereas the
		// forgot-password screen hides it.
		right_textview.setVisibility(View.VISIBLE);
		right_textview.setText(getString(R.string.regsiter_string));
		right_textview.setOnClickListener(new RegisterTextListener(this));
	}

	// 登录请求
	void doLogin(String userName, String password) {
		showProgressDialog();
		loginModel.login(userName, password);
	}

	@Override
	public void onDestroy() {
		loginModel.deleteObserver(this);
		loginModel = null;
		super.onDestroy();
	}

	@Override
	public void onPause() {
		loginModel.deleteObserver(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		loginModel.addObserver(this);
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		loginModel.deleteObserver(this);
	}

	@Override
	public void update(Observable observable, Object data) {
		// The payload is cast to Enum and compared by identity with JsonState constants, so only
		// those exact constants select a branch.
		Enum modelState = (Enum<?>) data;
		cancelProgressDialog();
		if (modelState == JsonModel.JsonState.SECCUSEE) {
			AppContext.getInstance().put("username", username);
			AppContext.getInstance().put("password", password);
			showToast(R.string.login_success);
			// 跳转
			Intent intent = new Intent(LoginActivity.this, TabHostActivity.class);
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
