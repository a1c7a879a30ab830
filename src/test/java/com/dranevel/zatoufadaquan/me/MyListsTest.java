/*
 * Exercises the "my" list screens and another user's page against the stub server, putting records
 * straight into its State instead of going through the screens that normally write them. setUp
 * creates two users and signs in as the first. Helpers add shows and comments under the state's
 * lock, start a screen with a "uid" extra, and click list rows while allowing for header views.
 * The tests then wait on adapters that are filled asynchronously and inspect the Intents that row
 * clicks start. signIn replaces both the AppContext session and the UserData singleton, so
 * switching users in the middle of a test needs both.
 */
package com.dranevel.zatoufadaquan.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.TestServer;
import com.dranevel.zatoufadaquan.data.UserData;
import com.dranevel.zatoufadaquan.main.AppContext;
import com.dranevel.zatoufadaquan.waterlistview.XWaterListView;

import apiserver.State;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** My shows, collections, comments, follows, fans, replies and another user's page, through the real screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest {
	/**
	 * The server's shared state; every write here takes its lock, so it cannot interleave with
	 * requests the server is handling.
	 */
	State st;
	JSONObject me, other;

	@Before
	public void setUp() throws Exception {
		st = TestServer.get().state();
		me = user("我");
		other = user("小美");
		signIn(me);
	}

	JSONObject user(String nick) throws Exception {
		synchronized (st) {
			// Ids come from nextId as strings; show and comment parse them as int, so they must
			// stay numeric.
			String uid = st.nextId();
			// The introduction is the nickname plus a fixed suffix, which the follow test reads
			// back on the other user's page.
			JSONObject u = new JSONObject().put("Uid", uid).put("Name", "u" + uid).put("Password", "p")
					.put("Nickname", nick).put("Headimg", "").put("Des", nick + "的简介");
			st.users.put(uid, u);
			return u;
		}
	}

	void signIn(JSONObject u) throws Exception {
		JSONObject reply;
		synchronized (st) {
			// The reply carries the session token and the user object; both are needed below.
			reply = st.newSession(u);
		}
		AppContext.getInstance().put("Session", reply.getString("Session"));
		UserData.setInstance(new UserData(reply.getJSONObject("User")));
	}

	// Other screens' Cids (008/009, 011, 013) write these records; the tests put them in directly.
	int show(JSONObject owner, String name) throws Exception {
		synchronized (st) {
			// The same counter gives user ids and show ids, so no show id ever equals a user id
			// created through it.
			int id = Integer.parseInt(st.nextId());
			st.shows.add(new JSONObject().put("Showid", id).put("Uid", owner.getString("Uid"))
					.put("Showname", name).put("Img", "salon.png").put("Date", "2026-01-01"));
			return id;
		}
	}

	void comment(JSONObject from, JSONObject to, String key, Object id, String text) throws Exception {
		// A null "to" makes a top-level comment with Parentid 0 and an empty ToUid. Otherwise it
		// is a reply to "to", which is what ReplyMeListActivity lists for that user.
		synchronized (st) {
			st.comments.add(new JSONObject().put("Commentid", Integer.parseInt(st.nextId())).put(key, id)
					.put("Uid", from.getString("Uid")).put("Des", text).put("Date", "2026-01-02")
					.put("Parentid", to == null ? 0 : 1).put("ToUid", to == null ? "" : to.getString("Uid")));
		}
	}

	static <T extends Activity> T start(Class<T> cls, String uid) {
		// A null uid still puts the extra; the screens for the signed-in user are started this
		// way.
		Intent intent = new Intent().putExtra("uid", uid);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	static String rowText(android.widget.BaseAdapter adapter, ListView list, int id) {
		// Always renders data position 0 with no recycled view, which is the newest entry in these
		// lists.
		return ((TextView) adapter.getView(0, null, list).findViewById(id)).getText().toString();
	}

	static String toast() {
		// Throws if no toast has been shown yet, which is why some waits check getLatestToast()
		// for null first.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.TextViewInfo)).getText().toString();
	}

	static Intent clickRow(Activity a, ListView list, int row) {
		// List positions include header views, so data row 0 sits at getHeaderViewsCount(); the
		// position is also passed as the id.
		int position = list.getHeaderViewsCount() + row;
		list.performItemClick(null, position, position);
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void myShowsListThenPageMoreAndRefresh() throws Exception {
		// Twenty-five of my shows plus one of the other user's: the first page holds 20, newest
		// first ("秀25"), and the other user's show never appears.
		for (int i = 1; i <= 25; i++) show(me, "秀" + i);
		show(other, "别人的秀");
		MyShowListActivity a = start(MyShowListActivity.class, null);
		TestServer.waitFor(() -> a.adapter.getCount() == 20);
		assertEquals("秀25", rowText(a.adapter, a.listView, R.id.title_textview));
		assertTrue(a.dataManager.getMore());

		// "more" is the waterfall list's footer
		android.widget.ListAdapter all = a.listView.getAdapter();
		// The footer is the last item of the wrapping adapter; clicking it loads the remaining 5,
		// after which getMore is false.
		all.getView(all.getCount() - 1, null, a.listView).performClick();
		TestServer.waitFor(() -> a.adapter.getCount() == 25);
		assertFalse(a.dataManager.getMore());
		// Collecting Showids in a set shows that the two pages shared no entries: 25 distinct ids
		// for 25 rows.
		java.util.Set<Integer> ids = new java.util.HashSet<>();
		for (Object o : a.dataManager.getDataList()) ids.add(((com.dranevel.zatoufadaquan.data.HomePictureCircleListData) o).getShowid());
		assertEquals(25, ids.size());

		// A refresh goes back to one page of 20 with more to load.
		a.onRefresh();
		TestServer.waitFor(() -> a.adapter.getCount() == 20);
		assertTrue(a.dataManager.getMore());
		Intent opened = clickRow(a, a.listView, 0);
		assertEquals(TaActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(me.getString("Uid"), opened.getStringExtra("uid"));
	}

	@Test
	public void aSecondPullWhileTheWaterfallLoadsStartsNoSecondLoad() {
		// atEnd makes getFirstVisiblePosition report 1 instead of 0 during the pull-up gestures.
		boolean[] atEnd = {false};
		int[] calls = {0, 0};
		XWaterListView list = new XWaterListView(RuntimeEnvironment.getApplication()) {
			@Override
			public int getFirstVisiblePosition() {
				return atEnd[0] ? 1 : 0;
			}
		};
		list.setXListViewListener(new XWaterListView.OnRefreshListener() {
			public void onRefresh() { calls[0]++; }
			public void onLoadMore() { calls[1]++; }
		});
		list.setPullLoadEnable(true);
		for (int i = 0; i < 4; i++) { // pull down twice, then up twice
			// Iterations 0 and 1 pull down and iterations 2 and 3 pull up. Each is DOWN at y=500,
			// then MOVE to 800 (300 down) or to 200 (300 up), then UP at 500.
			atEnd[0] = i > 1;
			for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
				list.onTouchEvent(MotionEvent.obtain(0, 0, action, 0, action != MotionEvent.ACTION_MOVE ? 500 : atEnd[0] ? 200 : 800, 0));
		}
		// Nothing finishes the first refresh or the first load-more, so the second pull of each
		// kind starts nothing and each listener runs once.
		assertArrayEquals(new int[] {1, 1}, calls);
	}

	@Test
	public void myCollectionsOpenTheCourse() throws Exception {
		synchronized (st) {
			// Favourite keys read "uid:courseId"; only course 101 belongs to me, and its title
			// comes from the stub server's course data.
			st.favourites.add(me.getString("Uid") + ":101");
			st.favourites.add(other.getString("Uid") + ":102");
		}
		MyCollectListActivity a = start(MyCollectListActivity.class, null);
		TestServer.waitFor(() -> a.adapter.getCount() == 1);
		assertEquals("简单丸子头", rowText(a.adapter, a.listView, R.id.title_textview));
		Intent opened = clickRow(a, a.listView, 0);
		assertEquals("com.dranevel.zatoufadaquan.course.CourseDetailsActivity", opened.getComponent().getClassName());
		assertEquals(101, opened.getIntExtra("Courseid", 0));
	}

	@Test
	public void myCommentsAndRepliesToMe() throws Exception {
		comment(me, null, "Courseid", "102", "很好学");
		comment(other, null, "Courseid", "102", "别人的评论");
		comment(other, me, "Courseid", "102", "谢谢分享");
		comment(me, null, "Showid", show(other, "小美的秀"), "秀真好看");
		MyCommentListActivity c = start(MyCommentListActivity.class, null);
		TestServer.waitFor(() -> c.adapter.getCount() == 2);
		assertEquals("很好学", rowText(c.adapter, c.listView, R.id.title_textview));
		// The show comment is the second entry and is held as MyCommentListShowData, unlike the
		// course comment before it.
		assertTrue(c.dataManager.getDataList().get(1) instanceof com.dranevel.zatoufadaquan.data.MyCommentListShowData);

		ReplyMeListActivity r = start(ReplyMeListActivity.class, null);
		TestServer.waitFor(() -> r.adapter.getCount() == 1);
		assertEquals("小美", rowText(r.adapter, r.listView, R.id.name_textview));
		assertTrue(rowText(r.adapter, r.listView, R.id.content_textview).contains("谢谢分享"));
		Intent opened = clickRow(r, r.listView, 0);
		// A reply row opens the replier's page, identified by the "uid" extra.
		assertEquals(other.getString("Uid"), opened.getStringExtra("uid"));
	}

	@Test
	public void followThenUnfollowOnTheirPage() throws Exception {
		show(other, "小美的秀");
		// The follow record the server keeps for me following the other user.
		String uid = other.getString("Uid"), key = me.getString("Uid") + ":" + uid;
		TaActivity ta = start(TaActivity.class, uid);
		// Index 1 of the wrapping adapter is the profile header, and getView returns the header's
		// own view, so later waits read the view the activity updates.
		View head = ((HeaderViewListAdapter) ta.listView.getAdapter()).getView(1, null, ta.listView);
		TextView name = head.findViewById(R.id.textview_name);
		TestServer.waitFor(() -> ta.adapter.getCount() == 1 && "小美".equals(name.getText().toString()));
		assertEquals("小美的简介", ((TextView) head.findViewById(R.id.textview_des)).getText().toString());
		// "follow" means not followed yet; a successful click switches it to "cancel" and the
		// server records the key.
		assertEquals("follow", ta.followState);

		head.findViewById(R.id.followed_imageview).performClick();
		TestServer.waitFor(() -> "cancel".equals(ta.followState));
		assertTrue(st.follows.contains(key));

		// 031 of the follower, 032 of the followed; a row opens that user's page
		MyFollowListActivity f = start(MyFollowListActivity.class, null);
		TestServer.waitFor(() -> f.adapter.getCount() == 1);
		assertEquals("小美", rowText(f.adapter, f.listView, R.id.name_textview));
		assertEquals(uid, clickRow(f, f.listView, 0).getStringExtra("uid"));
		// Fans are listed for the signed-in user, so the session switches to the followed user.
		signIn(other);
		MyFansListActivity fans = start(MyFansListActivity.class, null);
		TestServer.waitFor(() -> fans.adapter.getCount() == 1);
		assertEquals("我", rowText(fans.adapter, fans.listView, R.id.name_textview));

		// Switched back, because the follow request carries the current session.
		signIn(me);
		head.findViewById(R.id.followed_imageview).performClick();
		TestServer.waitFor(() -> "follow".equals(ta.followState));
		assertFalse(st.follows.contains(key));
		MyFollowListActivity f2 = start(MyFollowListActivity.class, null);
		TestServer.waitFor(() -> f2.adapter.getCount() == 0);
	}

	@Test
	public void errorsAreTold() throws Exception {
		// An unknown session makes the server refuse the request, and the screen shows the sign-in
		// toast.
		AppContext.getInstance().put("Session", "expired");
		start(MyCommentListActivity.class, null);
		TestServer.waitFor(() -> ShadowToast.getLatestToast() != null && toast().equals("请先登录"));

		signIn(me);
		start(TaActivity.class, "no-such-user");
		TestServer.waitFor(() -> toast().equals("用户不存在"));

		// the user goes away after the page loaded: the follow request is refused
		TaActivity ta = start(TaActivity.class, other.getString("Uid"));
		// Waits until the page has loaded the user, so the removal below happens after loading.
		TestServer.waitFor(() -> other.optString("Uid").equals(ta.dataManager.getUserInfo().getUid()));
		synchronized (st) {
			st.users.remove(other.getString("Uid"));
		}
		// A toast with the same text was already shown, so the wait requires a new toast and not
		// only matching text.
		int shown = ShadowToast.shownToastCount();
		ta.requestFollow(other.getString("Uid"), "follow");
		TestServer.waitFor(() -> ShadowToast.shownToastCount() > shown && toast().equals("用户不存在"));
		// A refused request leaves the follow state unchanged.
		assertEquals("follow", ta.followState);
	}
}
