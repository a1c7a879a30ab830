/*
 * Splash screen that picks a device id, starts automatic login and then moves on to the main tab
 * activity. On the first launch it shows a privacy dialog, and the dialog listener decides what
 * follows. On later launches it fires the IMEI and account logins through the LoginModel singleton
 * and posts a 3 s jump. initDeviceInfo stores the screen width and a device id, using the
 * telephony id or, when that is empty, a Wi-Fi MAC read in a way that depends on the API level. A
 * touch-up skips the wait. The handler and the jump runnable are shared, so cancelling the pending
 * jump is possible.
 */
package com.dranevel.zatoufadaquan.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.util.OneButtonDialog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class SplashActivity extends HeadActivity implements Observer {
	private String deviceId = ""; // 当前的设备号
	private Handler handler;
	OneButtonDialog oneButtonDialog = null;
	private LoginModel loginPresenter;

	/**
	 * Both are made in the constructor, so jumpRunnable exists before onCreate or initDeviceInfo
	 * posts it.
	 */
	public SplashActivity() {
		this.handler = new SplashHandler(this);
		this.jumpRunnable = new SplashJumpRunnable(this);
	}

	/**
	 * Runs a shell cat of wlan0's sysfs address and keeps the first line, trimmed. An IOException,
	 * or a process with no output, gives "".
	 */
	public static String readMacFromSysFile() {
		String result = "";
		try {
			java.lang.Process p = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
			InputStreamReader ir = new InputStreamReader(p.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			String line = "";
			while (line != null) {
				line = input.readLine();
				if (line != null) {
					result = line.trim();
					break;
				}
			}
			input.close();
			p.destroy();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return result;
	}

	private void loginWithImei() {
		// The stored imei of "-1" is the marker checked here for "not set yet", so no IMEI login
		// is sent while that marker is stored.
		if (!AppContext.getInstance().get("imei").equals("-1")) {
			loginPresenter.loginByImei(AppContext.getInstance().get("imei"));
		}
	}

	private void loginWithAccount() {
		// Account login runs only when both a stored username and a stored password are non-empty.
		if (!AppContext.getInstance().getString("username").equals("") &&
                !AppContext.getInstance().getString("password").equals("")) {
			loginPresenter.login(AppContext.getInstance().getString("username"), AppContext.getInstance().getString("password"));
		}
	}

	/**
	 * Shared by the timed jump and the touch skip. isfirst=1 goes to the tab activity and the
	 * splash is finished, so Back does not return to it.
	 */
	final void goToMain() {
		Intent intent = new Intent(this, TabHostActivity.class);
		intent.putExtra("isfirst", 1);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		startActivity(intent);
		finish();
	}

	// 获取mac地址
	private String getWifiMacAddress() {
		try {
			String ret = "";
			WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(
					Context.WIFI_SERVICE);
			WifiInfo wi = wifi.getConnectionInfo();
			if (wi != null) {
				ret = wi.getMacAddress();
				// Both a null address and a blank address are reported as "".
				if ((ret == null) || ("".equals(ret.trim()))) {
					return "";
				} else {
					return ret;
				}
			} else {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	private String getMacFromInterface() {
		try {
			List<NetworkInterface> interfaces = Collections.list(NetworkInterface
					.getNetworkInterfaces());
			// Only the interface named wlan0 (any letter case) is read. If it is missing, the loop
			// ends and "" is returned.
			for (NetworkInterface intf : interfaces) {
				if (!intf.getName().equalsIgnoreCase("wlan0")) {
					continue;
				}
				byte[] mac = intf.getHardwareAddress();
				if (mac == null) {
					return "";
				}
				StringBuilder buf = new StringBuilder();
				for (byte aMac : mac) {
					// Each byte becomes two uppercase hex digits followed by a colon, and the
					// trailing colon is then dropped. Six bytes give 17 characters.
					buf.append(String.format("%02X:", aMac));
				}
				if (buf.length() > 0) {
					buf.deleteCharAt(buf.length() - 1);
				}
				return buf.toString();
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return "";
	}

	private String getDeviceMac() {
		// Below API 23 it reads the address from WifiManager, on API 23 from the sysfs file, and
		// from API 24 up from NetworkInterface.
		int version = Build.VERSION.SDK_INT;
		if (version < 23) {
			return getWifiMacAddress();
		} else if (Build.VERSION.SDK_INT >= 23 && (Build.VERSION.SDK_INT < 24)) {
			return readMacFromSysFile();
		} else if (Build.VERSION.SDK_INT >= 24) {
			return getMacFromInterface();
		}
		return "";
	}

	private Runnable jumpRunnable;

	/**
	 * 自定义单个按钮对话框
	 */
	public void showOneButtonDialog(String title, String message, OneButtonDialog.OnConfirmListener listener) {
		// A single dialog instance is reused. Each call replaces its title, message and listener,
		// and the caller's listener is wrapped in SplashDialogConfirmListener.
		if (oneButtonDialog == null) {
			oneButtonDialog = new OneButtonDialog();
		}
		oneButtonDialog.setTitle(title);
		oneButtonDialog.setMessage(message);
		oneButtonDialog.setOnConfirmListener(new SplashDialogConfirmListener(this, listener));
		oneButtonDialog.show(getFragmentManager(), "oneButtonDialog");
	}

	@Override
	public void update(Observable arg0, Object arg1) {
				
	}
	public void initDeviceInfo() {
		try {
			// The width is measured only while the stored value is still "-1".
			if (AppContext.getInstance().get("width").equals("-1")) {
				WindowManager wm = this.getWindowManager();
				Display display = wm.getDefaultDisplay();
				AppContext.getInstance().put("width", String.valueOf(display.getWidth()));
			}
			TelephonyManager tm = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				// Without READ_PHONE_STATE the method returns here. That also skips storing the
				// imei, both logins and the scheduled jump.
				if (SplashActivity.this.checkSelfPermission(
						Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
					return;
				}
                deviceId = tm.getDeviceId();
                // The fallback id is "mac" plus the MAC with its colons removed, so a six-byte
                // address gives "mac" followed by 12 hex digits.
                if (deviceId == null || "0".equals(deviceId) || deviceId.equals("")) {
                    deviceId = getDeviceMac().replaceAll(":", "");
                    deviceId = "mac" + deviceId;
                }
            }
            // An imei already stored is kept, even if a different id was read this time.
            if (AppContext.getInstance().get("imei").equals("-1")) {
                AppContext.getInstance().put("imei", deviceId);
            }
            loginWithImei();
            loginWithAccount();
            handler.postDelayed(jumpRunnable, 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	// 权限被拒绝时的提示
	void showPermissionDeniedDialog() {
		showOneButtonDialog("提示", "您拒绝了一些权限，将无法使用。请允许权限",
				new PermissionDeniedDialogListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splashactivity);
		loginPresenter = LoginModel.getInstance();
		// The first-run marker is written before the dialog is shown, so the privacy dialog
		// appears only once even if this screen is recreated.
		if (AppContext.getInstance().get("first").equals("-1")) {
			AppContext.getInstance().put("first", "1");
			showOneButtonDialog(getResources().getString(R.string.yonghuyinshiquanxian),
					getResources().getString(R.string.quanxian), 
					new PrivacyDialogListener(this));
		} else {
			loginWithImei();
			loginWithAccount();
			handler.postDelayed(jumpRunnable, 3000L);

		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
			int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The permission outcome is handed to SplashPermissionHelper together with this activity.
		SplashPermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// The pending jump is removed first, so the 3 s runnable cannot start the tab activity
			// a second time.
			handler.removeCallbacks(jumpRunnable);
			goToMain();
		}
		return super.onTouchEvent(event);
	}
}
