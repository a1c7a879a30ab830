package com.dranevel.zatoufadaquan.main;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.course.CourseMakeupListActivity;
import com.dranevel.zatoufadaquan.course.CourseManicureListActivity;
import com.dranevel.zatoufadaquan.course.CourseSalonListActivity;
import com.dranevel.zatoufadaquan.course.CourseSkinListActivity;

/**
 * 主界面：底部页签，每个页签是一个界面
 */
public class TabHostActivity extends TabActivity {
	private TabHost tabHost;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tabhost);
		tabHost = getTabHost();
		addTab("meifa", R.string.home_mf, R.drawable.ic_tab_home_normal, CourseSalonListActivity.class);
		addTab("meijia", R.string.home_mj, R.drawable.ic_tab_home_normal, CourseManicureListActivity.class);
		addTab("huazhuang", R.string.home_hz, R.drawable.ic_tab_home_normal, CourseMakeupListActivity.class);
		addTab("hufu", R.string.home_hf, R.drawable.ic_tab_home_normal, CourseSkinListActivity.class);
	}

	// 加一个页签，内容为 cls 的界面
	void addTab(String tag, int labelId, int iconId, Class<?> cls) {
		tabHost.addTab(tabHost.newTabSpec(tag)
				.setIndicator(getString(labelId), getResources().getDrawable(iconId))
				.setContent(new Intent(this, cls)));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// HeadActivity.zsye_exit 把 2000 交给这里：退出程序
		if (TabHostModel._command == 2000) {
			TabHostModel._command = 0;
			finish();
		}
	}
}
