/*
 * Password reset by phone, driven by the shared ForgetPasswordModel. The code button asks the
 * model to send a verification code, and the confirm button sends phone, new password and code for
 * the reset, both behind a progress dialog. update tells the two requests apart by state: SECCUSEE
 * and SECCUSEE_ERROR belong to the reset, and SECCUSEE_TWO and SECCUSEE_ERROR_TWO to the code
 * request. A successful reset stores newPassword in AppContext and moves to TabHostActivity.
 * CodeCountDownTimer locks the code button for two minutes; it is built once in onCreate and
 * cancelled in onDestroy.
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

// 忘记密码页面
public class ForgetPassWordActivity extends HeadActivity implements Observer {
	// UI控件
	EditText phoneEdit = null;
	EditText codeEdit = null;
	EditText newPasswordEdit = null;
	private Button sureButton;
	private Button codeButton;
	// model
	private ForgetPasswordModel forgetModel;
	// 定义变量
	String phone = "";
	String code = "";
	/**
	 * update saves this field on a successful reset, so it must be set to the submitted password
	 * before resetPassword is called.
	 */
	String newPassword = "";
	CodeCountDownTimer countDownTimer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forgetpasswordactivity);
		// 120000 ms total with a tick every 1000 ms gives 120 one-second ticks before onFinish
		// restores the button.
		countDownTimer = new CodeCountDownTimer(120000, 1000);
		forgetModel = ForgetPasswordModel.getInstance();
		forgetModel.addObserver(this);
		initViews();
	}

	// 初始化UI组件
	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.phone_edittext);
		codeEdit = (EditText) findViewById(R.id.code_edittext);
		newPasswordEdit = (EditText) findViewById(R.id.edit_password);
		sureButton = (Button) findViewById(R.id.sure_button);
		codeButton = (Button) findViewById(R.id.code_button);
		codeButton.setOnClickListener(new SendCodeListener(this));
		sureButton.setOnClickListener(new ResetPasswordListener(this));
		initTitle();
	}

	// 初始化标题
	private void initTitle() {
		Init(getString(R.string.TKN_findpassword), true);
		right_textview.setVisibility(View.GONE);
		button_back.setOnClickListener(new ForgetBackListener(this));
	}

	// 验证是否有效手机
	public boolean isPhoneValid(String phoneNumber) {
		// The number must be exactly 11 digits: a prefix of 13x, 14x, 17x, 18x or 15x (any digit
		// except 4), then eight more digits. For example, "13812345678" matches and "15412345678"
		// does not.
		String regExpn = "^((13[0-9])|(14[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$";
		CharSequence inputStr = phoneNumber;
		Pattern pattern = Pattern.compile(regExpn);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches())
			return true;
		else
			return false;
	}

	// 发送验证码的请求
	final void sendCode(String phone) {
		showProgressDialog();
		forgetModel.sendCode(phone);
	}

	// 重新设置密码的请求
	final void resetPassword(String phone, String password, String code) {
		showProgressDialog();
		forgetModel.resetPassword(phone, password, code);
	}

	@Override
	public void onDestroy() {
		countDownTimer.cancel();
		forgetModel.deleteObserver(this);
		forgetModel = null;
		super.onDestroy();
	}

	@Override
	public void onPause() {
		forgetModel.deleteObserver(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		forgetModel.addObserver(this);
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		forgetModel.deleteObserver(this);
	}

	@Override
	public void update(Observable observable, Object data) {
		Enum modelState = (Enum<?>) data;
		cancelProgressDialog();
		if (modelState == JsonModel.JsonState.SECCUSEE) {
			// A reset only changes the stored password; the stored username is left as it was.
			AppContext.getInstance().put("password", newPassword);
			// 跳转
			Intent intent = new Intent(ForgetPassWordActivity.this,
					TabHostActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
			startActivity(intent);
			finish();
			showToast(R.string.edit_suffce);
		} else if (modelState == JsonModel.JsonState.SECCUSEE_ERROR) {
			showToastString(JsonModel.ErrorString);
		} else if (modelState == JsonModel.JsonState.SECCUSEE_TWO) {
			showToast(R.string.send_code_success);
		} else if (modelState == JsonModel.JsonState.SECCUSEE_ERROR_TWO) {
			showToastString(JsonModel.ErrorString);
		} else {
			showToast(R.string.TKN_connet_wrong);
		}
	}

	/**
	 * 定义一个倒计时的内部类
	 */
	class CodeCountDownTimer extends CountDownTimer {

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
			codeButton
					.setBackgroundResource(R.drawable.selector_commit_button_two);
			codeButton.setClickable(false);
			// Integer division floors the seconds, so 119500 ms left shows "119秒". Each tick also
			// keeps the button unclickable and on the alternate background.
			codeButton.setText(millisUntilFinished / 1000 + "秒");
		}
	}
}
