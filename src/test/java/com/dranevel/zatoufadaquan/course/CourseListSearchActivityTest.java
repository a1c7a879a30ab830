/*
 * Checks the course search screen. search opens the screen for a class type and title, types a
 * name and presses search. It then waits until the progress bar is GONE, which marks the reply as
 * handled. The test then checks the results, opens one of them and presses back. close tears the
 * activity down after each test.
 */
package com.dranevel.zatoufadaquan.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.TestServer;
import com.dranevel.zatoufadaquan.listview.XListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CourseListSearchActivityTest {
	private ActivityController<CourseListSearchActivity> controller;

	private CourseListSearchActivity search(String classType, String name) {
		// Makes sure the server is running and api.url is set before the activity builds its
		// model.
		TestServer.get();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseListSearchActivity.class)
				.putExtra("classtypeString", classType).putExtra("title", "搜索课程");
		controller = Robolectric.buildActivity(CourseListSearchActivity.class, intent).setup();
		CourseListSearchActivity screen = controller.get();
		((EditText) screen.findViewById(R.id.search_edit)).setText(name);
		screen.findViewById(R.id.search_text).performClick();
		// The hidden progress bar is the only completion signal; if it never hides, waitFor fails
		// after 10 s.
		TestServer.waitFor(() -> screen.findViewById(R.id.progressbar).getVisibility() == View.GONE);
		return screen;
	}

	@After
	public void close() {
		controller.pause().stop().destroy();
	}

	@Test
	public void findsTheTypedNameInItsClassAndOpensIt() {
		CourseListSearchActivity screen = search("SALON", "编发");
		assertEquals("搜索课程", ((TextView) screen.findViewById(R.id.title_textview)).getText().toString());
		// Only one course in that class matches the typed name on the server, so exactly one
		// result is expected.
		assertEquals(1, screen.courseModel.getData().size());
		assertEquals("法式编发", screen.courseModel.getData().get(0).getCoursename());

		XListView list = (XListView) screen.findViewById(R.id.listview);
		// Position 1 because the XListView's header takes position 0, so this is the first result,
		// which opens with Courseid 102.
		list.performItemClick(null, 1, 0);
		Intent course = shadowOf(screen).getNextStartedActivity();
		assertEquals(CourseDetailsActivity.class.getName(), course.getComponent().getClassName());
		assertEquals(102, course.getIntExtra("Courseid", 0));

		screen.findViewById(R.id.button_back).performClick();
		// The back button finishes the screen.
		assertTrue(screen.isFinishing());
	}
}
