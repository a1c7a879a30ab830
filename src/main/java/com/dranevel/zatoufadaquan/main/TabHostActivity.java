/*
 * Builds the bottom tabs of the main screen. The four course tabs each host an activity through an
 * intent, the publish tab's content is a layout view, and the me tab holds a fragment.
 * PublishTabChangeListener is attached before the me tab is added. onResume finishes the activity
 * when TabHostModel._command is 2000.
 */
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
import com.dranevel.zatoufadaquan.me.MeActivity;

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
		addTab("meifa", R.string.home_mf, R.drawable.icon_mf, CourseSalonListActivity.class);
		addTab("meijia", R.string.home_mj, R.drawable.icon_mj, CourseManicureListActivity.class);
		addTab("huazhuang", R.string.home_hz, R.drawable.icon_mz, CourseMakeupListActivity.class);
		addTab("hufu", R.string.home_hf, R.drawable.icon_hf, CourseSkinListActivity.class);
		// 发布页签：选中它时打开选图，回到原来的页签
		tabHost.addTab(tabHost.newTabSpec("publish").setIndicator(getString(R.string.main_show),
				getResources().getDrawable(R.drawable.ic_tab_publish_normal)).setContent(R.id.publish_tab));
		// Attached after five tabs exist; adding the first tab made it current, so the listener
		// starts with lastTab 0.
		tabHost.setOnTabChangedListener(new PublishTabChangeListener(this, tabHost));
		// 我的页签是 Fragment：页签内容为 me_tab，MeActivity 放在其中
		tabHost.addTab(tabHost.newTabSpec("me").setIndicator(getString(R.string.main_me),
				getResources().getDrawable(R.drawable.me_head)).setContent(R.id.me_tab));
		// Only on a fresh start: after recreation the fragment manager restores the fragment, and
		// adding it again would stack a second copy.
		if (savedInstanceState == null)
			getFragmentManager().beginTransaction().add(R.id.me_tab, new MeActivity()).commit();
	}

	// 加一个页签，内容为 cls 的界面
	void addTab(String tag, int labelId, int iconId, Class<?> cls) {
		// Each course tab's content is an Intent, so TabActivity runs that activity inside the
		// tab.
		tabHost.addTab(tabHost.newTabSpec(tag)
				.setIndicator(getString(labelId), getResources().getDrawable(iconId))
				.setContent(new Intent(this, cls)));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// HeadActivity.zsye_exit 把 2000 交给这里：退出程序
		if (TabHostModel._command == 2000) {
			// Reset to 0 before finishing so the command acts only once.
			TabHostModel._command = 0;
			finish();
		}
	}
}
