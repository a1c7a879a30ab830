/*
 * Drives the "me" tab of TabHostActivity under Robolectric against the stub server. The first test
 * seeds a signed-in user, follow records and a head-image file, then opens the tab and checks the
 * profile, the follow and fan counters, and which screen each row starts with which request code.
 * The second test checks the fallback introduction when the user has none. setUp has to run before
 * openMeTab, because the tab reads a file from external storage and the test writes that file
 * there.
 */
package com.dranevel.zatoufadaquan.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.TestServer;
import com.dranevel.zatoufadaquan.data.UserData;
import com.dranevel.zatoufadaquan.main.TabHostActivity;
import com.dranevel.zatoufadaquan.util.BitmapUtil;

import java.io.File;
import java.io.FileWriter;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
	/**
	 * Set by openMeTab and read by assertOpens, so openMeTab must run before any assertOpens call.
	 */
	private TabHostActivity main;

	@Before
	public void setUp() {
		TestServer.get();
		// Marks external storage as mounted, so code that checks the storage state before using
		// readMsg.txt finds it available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private View openMeTab() {
		// setup() takes the activity through create, start and resume, so the tab host exists
		// before the tab is switched.
		main = Robolectric.buildActivity(TabHostActivity.class).setup().get();
		main.getTabHost().setCurrentTabByTag("me");
		TestServer.waitFor(() -> true);
		return main.findViewById(R.id.me_tab);
	}

	private static String text(View root, int id) {
		// The cast is unchecked: an id that names no TextView under root throws instead of failing
		// an assertion.
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Each call consumes the oldest recorded start, so clicks and calls must pair one to one. A
	 * plain startActivity goes through startActivityForResult with code -1, which is why list rows
	 * are expected with -1.
	 */
	private void assertOpens(View row, String screen, int requestCode) {
		row.performClick();
		ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(screen, next.intent.getComponent().getClassName());
		assertEquals(requestCode, next.requestCode);
	}

	@Test
	public void meTabShowsTheProfileAndOpensItsScreens() throws Exception {
		JSONObject user = EditUserTest.signIn("小红", "FEMALE", "爱扎头发");
		String uid = user.getString("Uid");
		apiserver.State state = TestServer.get().state();
		// Follow keys read "follower:followed", so these three records give the user one followee
		// and two followers, hence "(1)" and "(2)" below.
		synchronized (state) {
			state.follows.add(uid + ":1");
			state.follows.add("2:" + uid);
			state.follows.add("3:" + uid);
		}
		// The tab takes the profile from this UserData, so it is rebuilt from the server's public
		// view of the user.
		UserData.setInstance(new UserData(state.publicUser(user)));
		// The file's second line holds a 30 by 20 bitmap encoded by BitmapUtil, and the width
		// check below tells this image apart from any default head.
		try (FileWriter w = new FileWriter(new File(Environment.getExternalStorageDirectory(), "readMsg.txt"))) {
			w.write("\n" + BitmapUtil.bitmapToString(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)));
		}

		View me = openMeTab();
		assertEquals("小红", text(me, R.id.textview_name));
		assertEquals("爱扎头发", text(me, R.id.textview_des));
		assertEquals("关注(1)", text(me, R.id.follow_textview));
		assertEquals("粉丝(2)", text(me, R.id.fen_textview));
		Bitmap head = ((BitmapDrawable) ((ImageView) me.findViewById(R.id.imageview_head)).getDrawable()).getBitmap();
		assertEquals(30, head.getWidth());

		String pkg = "com.dranevel.zatoufadaquan.";
		// Both the profile row and the head image open the edit screen with request code 1005;
		// every other row starts its screen plainly.
		assertOpens(me.findViewById(R.id.relativelayout_datum), pkg + "me.EditUserActivity", 1005);
		assertOpens(me.findViewById(R.id.imageview_head), pkg + "me.EditUserActivity", 1005);
		assertOpens(me.findViewById(R.id.relativelayout_show), pkg + "me.MyShowListActivity", -1);
		assertOpens(me.findViewById(R.id.relativelayout_collect), pkg + "me.MyCollectListActivity", -1);
		assertOpens(me.findViewById(R.id.relativelayout_comment), pkg + "me.MyCommentListActivity", -1);
		assertOpens(me.findViewById(R.id.linearlayout_follow), pkg + "me.MyFollowListActivity", -1);
		assertOpens(me.findViewById(R.id.linearlayout_fen), pkg + "me.MyFansListActivity", -1);
		assertOpens(me.findViewById(R.id.right_imageview), pkg + "set.SetListActivity", -1);

		// back from edit profile (1005): name and introduction come again from UserData
		me.findViewById(R.id.relativelayout_datum).performClick();
		// Kept so the result can be routed back to the tab for this exact request.
		ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
		// The nickname changes only in UserData, and the result is a cancel, so the assertion
		// shows the tab re-reads UserData on any 1005 result.
		UserData.getInstance().setNickname("小兰");
		shadowOf(main).receiveResult(edit.intent, Activity.RESULT_CANCELED, null);
		assertEquals("小兰", text(me, R.id.textview_name));
	}

	@Test
	public void anEmptyIntroductionShowsTheFallbackText() throws Exception {
		// Removes the image file the first test may have left, so no head bitmap can come from it.
		new File(Environment.getExternalStorageDirectory(), "readMsg.txt").delete();
		EditUserTest.signIn("小青", "", "");
		View me = openMeTab();
		assertEquals("这家伙很懒,什么都没有留下", text(me, R.id.textview_des));
		// Only checks that some drawable is set, because no image file exists at this point.
		assertTrue(((ImageView) me.findViewById(R.id.imageview_head)).getDrawable() != null);
	}
}
