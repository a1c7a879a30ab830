/*
 * Builds the about screen from its layout, with a title-bar back button and the version text.
 */
package com.dranevel.zatoufadaquan.set;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.main.HeadActivity;
import com.dranevel.zatoufadaquan.util.Properties;

/**
 * 关于我们
 */
public class AboutUsActivity extends HeadActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutusactivity);
		Init(getString(R.string.TKN_about), true);
		// The right-hand header text is hidden on this screen.
		right_textview.setVisibility(View.GONE);
		// Back runs the shared BackClickListener, which finishes this screen.
		button_back.setOnClickListener(new BackClickListener(this));
		((TextView) findViewById(R.id.version_textview))
				.setText(getString(R.string.versionName_string) + Properties.VERSION);
	}
}
