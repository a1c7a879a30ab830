/*
 * Runs the settings screen, the feedback screen and the WeChat callback activity under Robolectric
 * against TestServer, whose State the tests both change and read. setUp saves the app version and
 * package the server advertises and tearDown puts them back, because that state outlives a single
 * test. Most checks click a view and wait for the next toast. That toast's text comes either from
 * an app string or straight from a server failure reply. Other checks read the next started
 * activity, the shown dialogs or the feedback the server stored.
 */
package com.dranevel.zatoufadaquan.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.TestServer;
import com.dranevel.zatoufadaquan.data.UserData;
import com.dranevel.zatoufadaquan.main.AppContext;
import com.dranevel.zatoufadaquan.main.LoginModel;
import com.dranevel.zatoufadaquan.util.Properties;
import com.dranevel.zatoufadaquan.util.UpdateAskDialog;
import com.dranevel.zatoufadaquan.util.UpdateManager;
import com.dranevel.zatoufadaquan.wxapi.WXEntryActivity;

import apiserver.State;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings (version check, update download, rows), feedback, the WeChat callback. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * The server-side state behind TestServer; the tests set what the server advertises on it and
	 * read back what the server stored.
	 */
	private State state;
	/**
	 * The values found before the test, restored in tearDown so a changed version or package does
	 * not carry into later tests.
	 */
	private String version, pack;

	@Before
	public void setUp() {
		state = TestServer.get().state();
		version = state.appVersion;
		pack = state.appPackage;
		// An empty username makes the settings screen show the login label, which
		// rowsOpenFeedbackAboutLoginAndClearTheCache expects; signOutClearsTheAccount sets its
		// own.
		AppContext.getInstance().put("username", "");
	}

	@After
	public void tearDown() {
		state.appVersion = version;
		state.appPackage = pack;
	}

	/**
	 * The app's toasts carry a custom view, so the text is read from its TextViewInfo child.
	 */
	private static String toastText() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.TextViewInfo)).getText().toString();
	}

	private static String click(Activity a, int id) {
		// Counting first makes the wait end only on a toast raised by this click, not on one left
		// from an earlier step; the click may start network work, so the toast can come later.
		int shown = ShadowToast.shownToastCount();
		a.findViewById(id).performClick();
		TestServer.waitFor(() -> ShadowToast.shownToastCount() > shown);
		return toastText();
	}

	private static String opened(Activity a, int id) {
		a.findViewById(id).performClick();
		// getNextStartedActivity consumes the intent it returns, so a later call in the same test
		// does not see it again.
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	private static SetListActivity settings() {
		// setup() takes the activity through creation to a resumed, visible state, so its views
		// exist and take clicks.
		return Robolectric.buildActivity(SetListActivity.class).setup().get();
	}

	@Test
	public void upToDateIsTold() {
		// With the server advertising the app's own version, the check has nothing newer to offer.
		state.appVersion = Properties.VERSION;
		SetListActivity a = settings();
		assertEquals(a.getString(R.string.set_update_on), click(a, R.id.relativelayout_update));
	}

	@Test
	public void newerVersionIsDownloadedWithProgress() {
		// The test expects this advertised version to count as newer than Properties.VERSION, so
		// an ask dialog naming it should appear.
		state.appVersion = "9.0.1";
		SetListActivity a = settings();
		a.findViewById(R.id.relativelayout_update).performClick();
		// Both the type and isShowing are checked, because the latest dialog may be another one or
		// one already closed while the check is still running.
		TestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateAskDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		UpdateAskDialog ask = (UpdateAskDialog) ShadowDialog.getLatestDialog();
		assertTrue(((TextView) ask.findViewById(R.id.message)).getText().toString().contains("9.0.1"));

		// Pressing update must close the ask dialog and open the progress dialog at once, so the
		// latest dialog read right after is the progress one; its bar is taken before waiting.
		ask.getUpdateButton().performClick();
		assertFalse(ask.isShowing());
		Dialog progress = ShadowDialog.getLatestDialog();
		ProgressBar pb = (ProgressBar) progress.findViewById(R.id.updateprogressbar);
		// The progress dialog closing marks the end of the download; the bar must then read 100,
		// and the next started activity is the install intent, recognised by its package MIME
		// type.
		TestServer.waitFor(() -> !progress.isShowing());
		assertEquals(100, pb.getProgress());
		assertEquals("application/vnd.android.package-archive", shadowOf(a).getNextStartedActivity().getType());
	}

	/** Downloads url with UpdateManager and returns the broadcast that ends it. */
	private static String download(String url) {
		// Collects the action of every matching broadcast; only the first is returned, whichever
		// of the two it is.
		List<String> ends = new ArrayList<>();
		IntentFilter filter = new IntentFilter("updateend");
		filter.addAction("updatecancel");
		// Registered before the download starts, so an end broadcast sent quickly is not missed;
		// RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				ends.add(intent.getAction());
			}
		}, filter, Context.RECEIVER_NOT_EXPORTED);
		// The ProgressBar is a throwaway: only the broadcast that ends the download is checked.
		UpdateManager.getInstance().download(url, new ProgressBar(RuntimeEnvironment.getApplication()));
		TestServer.waitFor(() -> !ends.isEmpty());
		return ends.get(0);
	}

	@Test
	public void unsavedPackageEndsAsCancelled() throws Exception {
		// a folder where the package goes: it can't be written
		File apk = UpdateManager.getInstance().getApkFile();
		// Any file left by an earlier download is removed so that mkdirs can put a directory at
		// the exact path, which the download then cannot write as a file.
		apk.delete();
		assertTrue(apk.mkdirs());
		assertEquals("updatecancel", download(state.media(state.appPackage)));
		// The directory is still empty, so delete succeeds and frees the path for the second case.
		assertTrue(apk.delete());
		// the package moved to an address that can't be reached
		HttpServer moved = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		moved.createContext("/", ex -> {
			ex.getResponseHeaders().set("Location", "http://127.0.0.1:1/zatoufadaquan.apk");
			// Status 300 with a Location on loopback port 1, which the test expects to be
			// unreachable; the length 2 matches the two bytes written next.
			ex.sendResponseHeaders(300, 2);
			ex.getResponseBody().write("no".getBytes());
			ex.close();
		});
		moved.start();
		// The finally block stops the server even when the assertion fails.
		try {
			assertEquals("updatecancel", download("http://127.0.0.1:" + moved.getAddress().getPort() + "/zatoufadaquan.apk"));
		} finally {
			moved.stop(0);
		}
	}

	@Test
	public void failedCheckShowsServerMessage() {
		state.appVersion = "9.0.1";
		// The version is newer but the package name is changed; the test expects the toast to
		// carry the server's own failure text and no ask dialog to open.
		state.appPackage = "missing.apk";
		SetListActivity a = settings();
		assertEquals("安装包不存在", click(a, R.id.relativelayout_update));
		assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateAskDialog);
	}

	@Test
	public void rowsOpenFeedbackAboutLoginAndClearTheCache() throws Exception {
		SetListActivity a = settings();
		assertEquals(a.getString(R.string.login_string), ((TextView) a.findViewById(R.id.register_button)).getText().toString());
		assertEquals(SuggestionActivity.class.getName(), opened(a, R.id.relativelayout_show));
		assertEquals(AboutUsActivity.class.getName(), opened(a, R.id.relativelayout_about));
		assertEquals("com.dranevel.zatoufadaquan.login.LoginActivity", opened(a, R.id.register_button));

		// The file sits inside a subfolder, so the empty listing below shows that clearing removes
		// nested content and the folder itself, not only top-level files.
		java.io.File dir = new java.io.File(a.getCacheDir(), "img");
		assertTrue(dir.mkdir() && new java.io.File(dir, "img.cache").createNewFile());
		a.findViewById(R.id.relativelayout_collect).performClick();
		// Running the queued main-thread work attaches the loading dialog fragment, and by then
		// the cache directory must already be empty.
		shadowOf(Looper.getMainLooper()).idle();
		Fragment loading = a.getFragmentManager().findFragmentByTag("loadDialog");
		assertTrue(loading.isAdded());
		assertEquals(0, a.getCacheDir().list().length);
		// Advancing the main looper's clock by 3 s must be enough for the loading dialog to be
		// removed again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(loading.isAdded());
	}

	@Test
	public void signOutClearsTheAccount() throws Exception {
		// A stored username makes the screen show the sign-out label instead of login; UserData is
		// built from an empty JSONObject.
		AppContext.getInstance().put("username", "amy");
		AppContext.getInstance().put("password", "secret");
		UserData.setInstance(new UserData(new JSONObject()));
		// The test expects sign-out to delete readMsg.txt from external storage, so the file is
		// created first to make the deletion visible.
		java.io.File head = new java.io.File(Environment.getExternalStorageDirectory(), "readMsg.txt");
		assertTrue(head.createNewFile());
		SetListActivity a = settings();
		assertEquals(a.getString(R.string.back_user), ((TextView) a.findViewById(R.id.register_button)).getText().toString());
		a.findViewById(R.id.register_button).performClick();
		assertFalse(head.exists());
		assertEquals("", AppContext.getInstance().getString("username"));
		assertEquals("", AppContext.getInstance().getString("password"));
		assertEquals("", UserData.getInstance().getUid());
		assertTrue(a.isFinishing());
	}

	private SuggestionActivity signedInSuggestion() {
		// Session is blanked first so that the wait ends only on the session from this IMEI login,
		// not on one left by an earlier test.
		AppContext.getInstance().put("Session", "");
		LoginModel.getInstance().loginByImei("imei-settings-test");
		TestServer.waitFor(() -> !AppContext.getInstance().getString("Session").isEmpty()
				&& !UserData.getInstance().getUid().isEmpty());
		return Robolectric.buildActivity(SuggestionActivity.class).setup().get();
	}

	@Test
	public void feedbackIsStored() {
		SuggestionActivity a = signedInSuggestion();
		((EditText) a.findViewById(R.id.meno)).setText("  希望多些短发教程 ");
		assertEquals(a.getString(R.string.send_success), click(a, R.id.register_button));
		JSONObject last;
		// ApiServer runs each handler inside synchronized(state), so the list is read under that
		// same lock.
		synchronized (state) {
			last = state.feedback.get(state.feedback.size() - 1);
		}
		// The stored text is trimmed: the spaces typed around it above are gone.
		assertEquals("希望多些短发教程", last.optString("Feedback"));
		assertEquals(UserData.getInstance().getUid(), last.optString("Uid"));
		assertEquals(Properties.VERSION, last.optString("Version"));
	}

	@Test
	public void emptyFeedbackIsToldAndNotSent() {
		SuggestionActivity a = signedInSuggestion();
		// Counted before the click so that the comparison below shows that nothing was stored.
		int stored = state.feedback.size();
		((EditText) a.findViewById(R.id.meno)).setText("   ");
		assertEquals(a.getString(R.string.massage_suggestion), click(a, R.id.register_button));
		// Idling the main looper runs any work still queued before the count is compared.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(stored, state.feedback.size());
	}

	@Test
	public void feedbackWithoutSessionShowsServerMessage() {
		// A Session the server does not recognise; the expected toast is the text CourseApi and
		// MineApi return when state.userOf gives null.
		AppContext.getInstance().put("Session", "none");
		SuggestionActivity a = Robolectric.buildActivity(SuggestionActivity.class).setup().get();
		((EditText) a.findViewById(R.id.meno)).setText("建议");
		assertEquals("请先登录", click(a, R.id.register_button));
	}

	@Test
	public void weChatCallbackOpensAndCloses() {
		// Built with an empty Intent that carries no WeChat data; the activity is expected to be
		// finishing as soon as setup returns.
		Activity a = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
		assertTrue(a.isFinishing());
	}
}
