/*
 * Shows a bottom sheet, styled as a dialog, from its own layout: full width, pinned to the bottom,
 * with a slightly translucent background. The Cancel button and the Back key both call finish,
 * which is overridden so every close plays the dialog_exit animation.
 */
package com.dranevel.zatoufadaquan.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.dranevel.zatoufadaquan.R;

public class TakePictureDialogActivity extends Activity implements
		View.OnClickListener {
	private static int screenHeight = 0;// 手机屏幕高度
	private Button cancelButton;
	RelativeLayout shareView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.takepicturedialogactivity);
		setupDialogWindow();
	}

	private void setupDialogWindow() {
		screenHeight = getWindow().getWindowManager().getDefaultDisplay()
				.getHeight();
		shareView = (RelativeLayout) this.findViewById(R.id.share_view);
		WindowManager.LayoutParams wl = getWindow().getAttributes();
		wl.width = android.view.ViewGroup.LayoutParams.FILL_PARENT;// 设置宽充满父亲
		wl.gravity = Gravity.BOTTOM;// 设置重力
		getWindow().setAttributes(wl);
		// An alpha of 225 out of 255 keeps the background mostly opaque.
		shareView.getBackground().setAlpha(225);
		cancelButton = (Button) findViewById(R.id.button_cancle);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The check ignores the key action, so both the down and the up event of Back call finish.
		// The event is consumed either way.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so the exit animation replaces the default one for every way
		// of closing.
		overridePendingTransition(0, R.anim.dialog_exit);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.button_cancle) {
			finish();
		}

	}

}
