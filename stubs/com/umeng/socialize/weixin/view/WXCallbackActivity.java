// Stands in for the Umeng share SDK's WeChat callback screen (the SDK is not served): a plain
// Activity that, like the real one, closes once WeChat has called back.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Closes without reading the intent, whereas the SDK's screen first hands WeChat's reply
		// to the share callbacks.
		finish();
	}
}
