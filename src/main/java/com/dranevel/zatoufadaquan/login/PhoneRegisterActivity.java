/*
 * Runs phone-number registration: the user asks for an SMS code, then submits phone, password and
 * code through the shared RegisterModel singleton. Button clicks go to listener classes that call
 * requestCode or submitRegister, and each of these shows a progress dialog before calling the
 * model. The model's result comes back through update, which always closes the dialog and then
 * picks a toast or navigation from the JsonState value. The activity observes the model only while
 * it is resumed, and the countdown timer locks the code button between requests.
 */
package com.dranevel.zatoufadaquan.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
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

public class PhoneRegisterActivity extends HeadActivity implements Observer {
	/**
	 * Built in onCreate for 120 s at 1 s ticks. It is cancelled in onDestroy so no tick touches
	 * the button after the activity is gone.
	 */
	CodeCountDownTimer codeTimer;// 验证码定时器 
	private Button registerButton, codeButton;
	EditText phoneEditText = null; 
	EditText codeEditText = null;
	EditText passwordEditText = null;
	String username = "";
	String password = "";
	String phoneNumber;
	private RegisterModel registerModel;
	String ownerId = "0";
	String channelId = "0";

	private void initViews() {
		phoneEditText = (EditText) findViewById(R.id.edit_phone);
		passwordEditText = (EditText) findViewById(R.id.password_edittext);
		codeEditText = (EditText) findViewById(R.id.edit_code);
		registerButton = (Button) findViewById(R.id.register_button);
		codeButton = (Button) findViewById(R.id.code_button);
		
		codeButton.setOnClickListener(new CodeButtonClickListener(this));
		
		registerButton.setOnClickListener(new RegisterButtonClickListener(this));
		setupTitleBar();

	}
	
	/**
	 * 提交注册信息
	 */
	final void submitRegister(String phone, String password, String username, String code, String invite_code){
		showProgressDialog();
		this.registerModel.register(phone, password, username, code, invite_code);
	}
	
	/**
	 * 获取手机验证码
	 */
	final void requestCode(String phone){
		showProgressDialog();
		this.registerModel.sendCode(phone);
	}
	
	public boolean isPhoneValid(String phone) {
		// Accepts exactly 11 digits starting with 13, 14, 17 or 18 plus any digit, or 15 plus any
		// digit except 4. For example "15412345678" fails and "15512345678" passes.
		String regExpn = "^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$";  
		Pattern p = Pattern.compile(regExpn);  
		Matcher m = p.matcher(phone);
		return m.matches();
	}
	class CodeCountDownTimer extends CountDownTimer{
		 /**
		  * Each tick greys the code button, disables it and shows the whole seconds left; at
		  * 119500 ms left it shows "119秒". On finish it restores the normal background, label and
		  * clickability.
		  */
		 public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
		  super(millisInFuture, countDownInterval);
		 }
		 @Override
		 public void onFinish() {
			 codeButton.setBackgroundResource(R.drawable.selector_commit_button);
			 codeButton.setText(R.string.vcode_string);
			 codeButton.setClickable(true);
		 }
		 @Override
		 public void onTick(long millisUntilFinished) {
			 codeButton.setBackgroundResource(R.drawable.selector_commit_button_two);
			 codeButton.setClickable(false);
			 codeButton.setText(millisUntilFinished / 1000 + "秒");
		 }
	}
	private void setupTitleBar(){
		this.Init(getString(R.string.TKN_phone_register), true);
		button_back.setOnClickListener(new BackButtonClickListener(this));
		right_textview.setVisibility(View.VISIBLE);
		right_textview.setText(getString(R.string.TKN_email_register));
		right_textview.setOnClickListener(new EmailRegisterClickListener(this));
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.phoneregisteractivity);
		// The timer exists before initViews sets up the code button's listener, so any click can
		// reach it.
		codeTimer = new CodeCountDownTimer(120000, 1000);
		this.registerModel = RegisterModel.getInstance();
		// Observable.addObserver ignores an observer that is already present, so the second add in
		// onResume does not register the activity twice.
		this.registerModel.addObserver(this);
		initViews();
	}
	@Override
	public void onDestroy() {
		codeTimer.cancel();
		// The observer is removed before the model reference is nulled; the other way round would
		// throw a NullPointerException.
		this.registerModel.deleteObserver(this);
		this.registerModel = null;
		super.onDestroy();
	}
	@Override
	public void onPause() {
		// While the activity is paused, results are not delivered to it. Results that arrive in
		// that time are lost and its progress dialog stays open.
		this.registerModel.deleteObserver(this);
		super.onPause();
	}
	@Override
	public void onResume() {
		this.registerModel.addObserver(this);
		super.onResume();
	}
	@Override
	public void onStop() {
		super.onStop();
		this.registerModel.deleteObserver(this);
	}
	@Override
	public void update(Observable arg0, Object arg1) {
		// Every result closes the progress dialog, whichever request caused it.
		cancelProgressDialog();
		JsonModel.JsonState localJsonState = (JsonModel.JsonState) arg1;
		// SECCUSEE stores the credentials, opens the main tabs and finishes this screen.
		// SECCUSEE_TWO confirms that the code was sent. The two error states show the server's
		// message from JsonModel.ErrorString. Any other state counts as a connection failure.
		if (localJsonState == JsonModel.JsonState.SECCUSEE) {
			AppContext.getInstance().save("username", username);
			AppContext.getInstance().save("password", password);
			showToast(R.string.regist_success);
			Intent intent = new Intent(PhoneRegisterActivity.this, TabHostActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
			startActivity(intent);
			finish();
		} else if (localJsonState == JsonModel.JsonState.SECCUSEE_TWO) {
			showToast(R.string.send_code_success);
		} else if ((localJsonState != JsonModel.JsonState.SECCUSEE_ERROR) && (localJsonState != JsonModel.JsonState.SECCUSEE_ERROR_TWO)) {
			showToast(R.string.TKN_connet_wrong);
		} else {
			showToastString(JsonModel.ErrorString);
		}
	}
}
