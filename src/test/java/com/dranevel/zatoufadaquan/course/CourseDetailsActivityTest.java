/*
 * Exercises the course details screen against the test API server. Before each test, a new user is
 * seeded directly in the server's State and given a session. That session, a 480 px width and the
 * user go into AppContext and UserData, as sign-in would leave them. open builds the activity and
 * waits for SECCUSEE_TWO from CourseDetailsModel, which marks the first comment page as loaded.
 * Tests then click views and wait on model data, selection state or toasts, because replies arrive
 * asynchronously. The controller field lets close tear down whichever activity is open.
 */
package com.dranevel.zatoufadaquan.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.TestServer;
import com.dranevel.zatoufadaquan.connect.JsonModel;
import com.dranevel.zatoufadaquan.data.CourseDetailsCommentListData;
import com.dranevel.zatoufadaquan.data.UserData;
import com.dranevel.zatoufadaquan.listview.XListView;
import com.dranevel.zatoufadaquan.main.AppContext;
import com.dranevel.zatoufadaquan.me.TaActivity;

import apiserver.State;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailsActivityTest {
	/**
	 * The server's own data, shared with the running server, so tests can seed it and check it
	 * directly.
	 */
	private State state;
	private ActivityController<CourseDetailsActivity> controller;

	@Before
	public void signIn() throws Exception {
		state = TestServer.get().state();
		// nextId gives a fresh id, so each test's user is distinct.
		String uid = state.nextId();
		JSONObject user = new JSONObject().put("Uid", uid).put("Name", "u" + uid).put("Nickname", "小美").put("Headimg", "");
		state.users.put(uid, user);
		JSONObject login = state.newSession(user);
		AppContext.getInstance().put("Session", login.getString("Session"));
		// The screen reads this width to size pictures; fixing it at 480 makes the expected sizes
		// below exact.
		AppContext.getInstance().put("width", "480");
		UserData.setInstance(new UserData(login.getJSONObject("User")));
	}

	@After
	public void close() {
		// Null when a test never built an activity, as in failuresAreTold before its controller is
		// set.
		if (controller != null) controller.pause().stop().destroy();
	}

	private CourseDetailsActivity open(int courseid) {
		// the header, then the first comment page that follows it (which may come during setup)
		List<Object> states = new ArrayList<Object>();
		// Observers stay attached to the singleton model after the test; each one only appends to
		// its own local list.
		CourseDetailsModel.getInstance().addObserver((o, state) -> states.add(state));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class)
				.putExtra("Courseid", courseid);
		controller = Robolectric.buildActivity(CourseDetailsActivity.class, intent).setup();
		TestServer.waitFor(() -> states.contains(JsonModel.JsonState.SECCUSEE_TWO));
		return controller.get();
	}

	private static String toast() {
		// Reads the message from the latest toast's custom view, which sits in TextViewInfo; it
		// fails if no toast has been shown.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.TextViewInfo)).getText().toString();
	}

	@Test
	public void headerParagraphsAndTheVideo() {
		CourseDetailsActivity details = open(101);
		assertEquals("简单丸子头", ((TextView) details.findViewById(R.id.tit_textview)).getText().toString());
		ViewGroup paragraphs = (ViewGroup) details.findViewById(R.id.content_layout);
		// Each paragraph of the course becomes one child of content_layout.
		assertEquals(2, paragraphs.getChildCount());
		View first = paragraphs.getChildAt(0);
		assertEquals("简单丸子头：第一步：准备好工具，整理干净。",
				((TextView) first.findViewById(R.id.content_textview)).getText().toString());
		// stored width less 20 dp, height kept in the picture's 64:48 ratio
		View picture = first.findViewById(R.id.view_image);
		// For example, if dip2px gives 20, the width is 460 and the height is 460 * 48 / 64 = 345,
		// using integer division.
		int width = 480 - CourseDetailsActivity.dip2px(details, 20);
		assertEquals(width, picture.getLayoutParams().width);
		assertEquals(width * 48 / 64, picture.getLayoutParams().height);
		assertEquals(View.VISIBLE, first.findViewById(R.id.video_play_imageview).getVisibility());

		// Clicking the picture of a paragraph with a video starts the player with Url and Duration
		// extras; Robolectric only records the intent.
		picture.performClick();
		Intent player = shadowOf(details).getNextStartedActivity();
		assertEquals(CourseDetailsVideoActivity.class.getName(), player.getComponent().getClassName());
		assertTrue(player.getStringExtra("Url").endsWith("/course.mp4"));
		assertEquals(1, player.getIntExtra("Duration", 0));
	}

	/**
	 * Types into the editor and presses send, the same path a user takes.
	 */
	private static void send(CourseDetailsActivity details, String text) {
		((EditText) details.findViewById(R.id.text_editor)).setText(text);
		details.findViewById(R.id.send_button).performClick();
	}

	@Test
	public void commentReplyLikeAndFavourite() {
		CourseDetailsActivity details = open(102);
		List<CourseDetailsCommentListData> comments = CourseDetailsModel.getInstance().getCourseDetailsCommentListData();
		// Later counts are relative to this one because the server's comment store is shared
		// across tests in the JVM.
		int before = comments.size();
		send(details, "很实用");
		TestServer.waitFor(() -> comments.size() == before + 1);
		send(details, "学会了");
		TestServer.waitFor(() -> comments.size() == before + 2);
		// The newest comment comes first, so the second send is at index 0 and the first at index
		// 1.
		assertEquals("学会了", comments.get(0).getDes());
		assertEquals("小美", comments.get(1).getNickname());
		// A successful send clears the editor.
		assertEquals("", ((EditText) details.findViewById(R.id.text_editor)).getText().toString());

		// rows follow the list's two headers: the second comment's reply icon, then its reply line
		XListView list = (XListView) details.findViewById(R.id.CoursedetailsListview);
		// Adapter position 3 is the 2 headers plus comment index 1, the first comment sent, so the
		// reply goes to comments.get(1).
		list.getAdapter().getView(3, null, list).findViewById(R.id.imagereply_imageview).performClick();
		send(details, "谢谢");
		TestServer.waitFor(() -> comments.get(1).getCourseDetailsLowerCommentListData().size() == 1);
		ViewGroup replies = (ViewGroup) list.getAdapter().getView(3, null, list).findViewById(R.id.content_reply_layout);
		TextView line = (TextView) replies.getChildAt(0).findViewById(R.id.meno_text);
		// Author and target are both the signed-in test user, so the same nickname appears on both
		// sides.
		assertEquals("小美回复小美：谢谢", line.getText().toString());
		// Clicking a reply line replies to the same comment again, so it reaches 2 replies while
		// the newer comment stays at 0.
		line.performClick();
		send(details, "不客气");
		TestServer.waitFor(() -> comments.get(1).getCourseDetailsLowerCommentListData().size() == 2);
		assertEquals(0, comments.get(0).getCourseDetailsLowerCommentListData().size());
		// after a reply the next one is a comment again
		send(details, "再来");
		TestServer.waitFor(() -> comments.size() == before + 3);

		// Position 2 is the first comment row, the newest comment, whose author is the signed-in
		// user, so the profile intent carries that user's uid.
		list.getAdapter().getView(2, null, list).findViewById(R.id.userhead_circleimageview).performClick();
		Intent page = shadowOf(details).getNextStartedActivity();
		assertEquals(TaActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(UserData.getInstance().getUid(), page.getStringExtra("uid"));

		View like = details.findViewById(R.id.linearlayout_like), fav = details.findViewById(R.id.linearlayout_collect);
		// Each click toggles the like on the server and the selected state follows the reply;
		// three clicks leave the course liked.
		like.performClick();
		TestServer.waitFor(() -> like.isSelected());
		like.performClick();
		TestServer.waitFor(() -> !like.isSelected());
		like.performClick();
		TestServer.waitFor(() -> like.isSelected());
		fav.performClick();
		TestServer.waitFor(() -> fav.isSelected());
		// The server stores favourites as keys of the form uid:courseid.
		assertTrue(state.favourites.contains(UserData.getInstance().getUid() + ":102"));

		// reopened, the header shows both states and the liker's head
		controller.pause().stop().destroy();
		details = open(102);
		assertTrue(details.findViewById(R.id.linearlayout_like).isSelected());
		assertTrue(details.findViewById(R.id.linearlayout_collect).isSelected());
		ViewGroup likers = (ViewGroup) details.findViewById(R.id.like_linerlayout);
		assertEquals(View.GONE, details.findViewById(R.id.like_empty_textview).getVisibility());
		assertEquals(2, likers.getChildCount());

		// An empty comment is refused with a toast; Robolectric counts toasts per test, so a count
		// of 1 means this is the first one.
		send(details, "");
		TestServer.waitFor(() -> ShadowToast.shownToastCount() == 1);
		assertEquals("评论内容不能为空", toast());
	}

	@Test
	public void commentsPageByTwentyWithMore() throws Exception {
		List<JSONObject> added = new ArrayList<JSONObject>();
		// Seeds 22 comments for course 103, so one page of 20 is full and 2 are left; finally
		// removes them because the server state outlives the test.
		for (int i = 0; i < 22; i++) {
			added.add(new JSONObject().put("Commentid", 90000 + i).put("Courseid", "103").put("Uid", "")
					.put("Des", "评论" + i).put("Date", "2015-03-12").put("Parentid", 0).put("ToUid", ""));
		}
		state.comments.addAll(added);
		try {
			CourseDetailsActivity details = open(103);
			CourseDetailsModel model = CourseDetailsModel.getInstance();
			TestServer.waitFor(() -> model.getCourseDetailsCommentListData().size() == 20);
			// getMore is true while more pages remain after the 20 shown.
			assertTrue(model.getMore());
			XListView list = (XListView) details.findViewById(R.id.CoursedetailsListview);
			ListAdapter adapter = list.getAdapter();
			// The last adapter item is the list footer; clicking it loads the next page, bringing
			// the count to 22 and clearing getMore.
			adapter.getView(adapter.getCount() - 1, null, list).performClick();
			TestServer.waitFor(() -> model.getCourseDetailsCommentListData().size() == 22);
			assertFalse(model.getMore());
		} finally {
			state.comments.removeAll(added);
		}
	}

	@Test
	public void failuresAreTold() {
		// The server has no course with this id, so the header request fails and its error is
		// shown as a toast.
		controller = Robolectric.buildActivity(CourseDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				CourseDetailsActivity.class).putExtra("Courseid", 9999)).setup();
		TestServer.waitFor(() -> ShadowToast.shownToastCount() == 1);
		assertEquals("课程不存在", toast());
		// the header stays hidden
		assertEquals(View.GONE, ((View) controller.get().findViewById(R.id.tit_textview).getParent()).getVisibility());

		// An empty Session makes the next request unauthenticated, and the server's error becomes
		// the second toast.
		AppContext.getInstance().put("Session", "");
		CourseDetailsModel.getInstance().send_comment("101", "看不到");
		TestServer.waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("请先登录", toast());
	}
}
