/*
 * Drives the four course list screens under Robolectric against the stub TestServer and checks
 * what their shared list models hold. start builds a screen through setup(), records its
 * controller and blocks until the progress bar is gone, so the models can be read as soon as it
 * returns. closeScreens tears every recorded screen down after each test, so one test's screens
 * never receive another test's replies. The tests cover the tab wiring, filtering by class, paging
 * by twenty, the pop-up timer on the nail list and the point gate on the hair list.
 */
package com.dranevel.zatoufadaquan.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TabHost;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.TestServer;
import com.dranevel.zatoufadaquan.data.CourseMeiJiaListData;
import com.dranevel.zatoufadaquan.listview.XListView;
import com.dranevel.zatoufadaquan.main.TabHostActivity;
import com.dranevel.zatoufadaquan.util.Properties;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import meisirilius.AppConnect;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CourseListsTest {

	/**
	 * Static so the static start can record into it; closeScreens drives each entry through pause,
	 * stop and destroy and then empties the list.
	 */
	private static final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

	/** Starts a list screen and waits until its first answer has been shown. */
	static <T extends Activity> T start(Class<T> screen) {
		// The result is discarded; the call is made before setup() so the stub server is reached
		// through TestServer before the screen's lifecycle sends its first request.
		TestServer.get();
		ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
		started.add(controller);
		T activity = controller.get();
		// The progress bar turning GONE is taken as the sign that the first reply has been bound
		// to the list.
		TestServer.waitFor(() -> activity.findViewById(R.id.progressbar).getVisibility() == View.GONE);
		return activity;
	}

	/** The list models are shared: a screen left open would take the next screen's answers. */
	@After
	public void closeScreens() {
		for (ActivityController<?> c : started) c.pause().stop().destroy();
		// Clearing makes a second call a no-op, which matters where a test calls closeScreens
		// itself and the @After call then follows.
		started.clear();
	}

	@Test
	public void mainScreenHasTheFourCourseTabs() {
		TestServer.get();
		TabHostActivity main = Robolectric.setupActivity(TabHostActivity.class);
		TabHost host = main.getTabHost();
		// Index i of tags pairs with index i of screens, so both arrays must keep the same length
		// and order.
		String[] tags = { "meifa", "meijia", "huazhuang", "hufu" };
		Class<?>[] screens = { CourseSalonListActivity.class, CourseManicureListActivity.class,
				CourseMakeupListActivity.class, CourseSkinListActivity.class };
		for (int i = 0; i < tags.length; i++) {
			// Reads the content intent the tab with that tag was created with; no tab screen is
			// started here.
			Intent content = shadowOf(shadowOf(host).getSpecByTag(tags[i])).getContentAsIntent();
			assertEquals(screens[i].getName(), content.getComponent().getClassName());
		}
	}

	@Test
	public void eachListShowsItsOwnClass() {
		start(CourseManicureListActivity.class);
		start(CourseMakeupListActivity.class);
		CourseSkinListActivity skin = start(CourseSkinListActivity.class);
		// Three screens are open at once, so each model must still hold only its own class after
		// the others have loaded.
		assertClass(2, CourseListModel.getInstance().getMeiJiaList());
		assertClass(3, CourseMakeupListModel.getInstance().gethuazhuanglist());
		assertClass(4, CourseSkinListModel.getInstance().gethufulist());
		XListView list = (XListView) skin.findViewById(R.id.hufuListview);
		assertEquals("早晚洁面", ((TextView) list.getAdapter().getView(1, null, list)
				.findViewById(R.id.title_textview)).getText().toString());
	}

	/**
	 * Courseid divided by 100 gives the class: with hundred 2, ids 200 to 299 pass, so 215 / 100 =
	 * 2 passes and 315 / 100 = 3 fails. Every row must match, and there must be exactly three
	 * rows.
	 */
	private static void assertClass(int hundred, List<CourseMeiJiaListData> rows) {
		assertEquals(3, rows.size());
		for (CourseMeiJiaListData row : rows) assertEquals(hundred, row.getCourseid() / 100);
	}

	@Test
	public void pagesOfTwentyLoadMoreWhileTotalExceedsWhatIsHeld() throws Exception {
		List<JSONObject> added = new ArrayList<JSONObject>();
		// 22 extra skin rows with ids 4500 to 4521; with the three skin rows
		// eachListShowsItsOwnClass expects, the total is 25, more than one page of 20.
		for (int i = 0; i < 22; i++) {
			added.add(new JSONObject().put("Courseid", 4500 + i).put("Classify", "SKIN").put("Type", "PICTURE")
					.put("Coursename", "测试护肤" + i).put("Img", "skin.png"));
		}
		List<JSONObject> courses = TestServer.get().state().courses;
		// The server's course list is changed in place, so the finally block must take these rows
		// out again or later tests would see 25 skin courses.
		courses.addAll(added);
		try {
			CourseSkinListActivity skin = start(CourseSkinListActivity.class);
			CourseSkinListModel model = CourseSkinListModel.getInstance();
			// First page: 20 of 25 held, so getHuFu_More is true.
			assertEquals(20, model.gethufulist().size());
			assertTrue(model.getHuFu_More());

			// the footer is the list's last row; a tap loads the next page
			XListView list = (XListView) skin.findViewById(R.id.hufuListview);
			ListAdapter adapter = list.getAdapter();
			// getView at the last position returns the footer view, and clicking it asks for the
			// next page.
			adapter.getView(adapter.getCount() - 1, null, list).performClick();
			// 20 plus the remaining 5 gives 25; the appended page ends with the last added row,
			// 4521, and nothing more is left.
			TestServer.waitFor(() -> model.gethufulist().size() == 25);
			assertFalse(model.getHuFu_More());
			assertEquals(4521, model.gethufulist().get(24).getCourseid());

			// a refresh starts again from the first page
			skin.onRefresh();
			// A single page of 20 again, starting with the first skin row, 401, rather than all 25
			// rows.
			TestServer.waitFor(() -> model.gethufulist().size() == 20);
			assertEquals(401, model.gethufulist().get(0).getCourseid());
		} finally {
			courses.removeAll(added);
		}
	}

	@Test
	public void leftNailListShowsNoLaterAd() {
		// the pop-up ad waits 2-6 s after a page, from 2016/01/16 on
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		// The screen is closed before the looper runs, so any delayed task it queued must be gone
		// after destroy for nothing to remain.
		start(CourseManicureListActivity.class);
		closeScreens();
		shadowOf(Looper.getMainLooper()).idle();
		// Duration.ZERO from getNextScheduledTaskTime means the main looper has no task left to
		// run.
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void hairListOpensACourseOnlyWithAPoint() {
		// the gate holds from 2016/01/16 on; the test clock starts in 1970
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		CourseSalonListActivity hair = start(CourseSalonListActivity.class);
		XListView list = (XListView) hair.findViewById(R.id.meifaListview);
		assertEquals(3, CourseListModel.getInstance().getMeiFaList().size());

		// Without points the click shows the Properties.dialog message and starts nothing.
		list.performItemClick(null, 2, 0);
		assertEquals(Properties.dialog, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(shadowOf(hair).getNextStartedActivity());

		// AppConnect's point balance outlives the test, so the point awarded here is taken back in
		// finally whether or not the asserts pass.
		AppConnect.getInstance(hair).awardPoints(1, hair);
		try {
			// The same row clicked again, now with a point, opens CourseDetailsActivity.
			list.performItemClick(null, 2, 0);
			Intent course = shadowOf(hair).getNextStartedActivity();
			assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
			// the Courseid put by the list is the one the details screen reads
			CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class, course).setup().get();
			TextView title = (TextView) details.findViewById(R.id.tit_textview);
			// The details screen loads its title from the server; seeing the expected title proves
			// it read the Courseid the list put.
			TestServer.waitFor(() -> "法式编发".equals(title.getText().toString()));
		} finally {
			AppConnect.getInstance(hair).awardPoints(-1, hair);
		}
	}
}
