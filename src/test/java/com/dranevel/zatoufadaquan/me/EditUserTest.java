/*
 * Tests the profile editor: each row opens a dialog or a sub-screen for a result, the result is
 * fed back, the edited values show in the row texts and the save button sends them to the stub
 * server. signIn seeds a server user and leaves a session and UserData behind as a login would;
 * answer plays the sub-screen that was started for a result and hands its result back; png
 * supplies real image bytes for the photo paths. The user JSONObject stored on the server is kept,
 * so tests can read what a save wrote into it.
 */
package com.dranevel.zatoufadaquan.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.TestServer;
import com.dranevel.zatoufadaquan.choosecity.CityListActivity;
import com.dranevel.zatoufadaquan.data.UserData;
import com.dranevel.zatoufadaquan.main.AppContext;
import com.dranevel.zatoufadaquan.main.ImageWatchActivity;
import com.dranevel.zatoufadaquan.util.ImageMerger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditUserTest {

	/** A user on the stub server, signed in as LoginModel would leave it; returns the stored user. */
	static JSONObject signIn(String nickname, String gender, String des) throws Exception {
		// Ids come from the server state, so each call gets its own user.
		apiserver.State state = TestServer.get().state();
		String uid = state.nextId();
		JSONObject user = new JSONObject().put("Uid", uid).put("Name", "u" + uid).put("Password", "p")
				.put("Nickname", nickname).put("Headimg", "").put("Gender", gender).put("Mobile", "")
				.put("Mail", "").put("Address", "上海").put("Des", des).put("Role", "1");
		synchronized (state) {
			state.users.put(uid, user);
			// The user is stored before newSession is asked for a session on it.
			JSONObject reply = state.newSession(user);
			AppContext.getInstance().put("Session", reply.getString("Session"));
			// UserData is built from the reply's User object rather than from the local JSON, just
			// as the app would hold it after a login.
			UserData.setInstance(new UserData(reply.getJSONObject("User")));
		}
		return user;
	}

	static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.TextViewInfo)).getText().toString();
	}

	static byte[] png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A blank 60 by 40 ARGB_8888 bitmap compressed to PNG, so the bytes are a real image the
		// photo code can decode.
		Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	private EditUserActivity edit;

	@Before
	public void setUp() {
		TestServer.get();
		// Mounted external storage lets the camera path name and write temp.jpg there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	private EditUserActivity open() {
		edit = Robolectric.buildActivity(EditUserActivity.class).setup().get();
		TestServer.waitFor(() -> true);
		return edit;
	}

	private String text(int id) {
		return ((TextView) edit.findViewById(id)).getText().toString();
	}

	/** Starts what the row opened, lets the test act on it, and hands its result back. */
	private Intent answer(int requestCode, Class<? extends Activity> cls, java.util.function.Consumer<Activity> act) {
		// The last startActivityForResult call made by the editor; its component must be cls.
		Intent started = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(cls.getName(), started.getComponent().getClassName());
		// The sub-screen is built from that same intent, so it sees the extras the editor put.
		Activity screen = Robolectric.buildActivity(cls, started).setup().get();
		act.accept(screen);
		// Each editor must finish itself once act has run.
		assertTrue(screen.isFinishing());
		// The result code and intent go back through onActivityResult; the intent is null when the
		// screen set none, and answer returns it as it is.
		shadowOf(edit).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		return shadowOf(screen).getResultIntent();
	}

	@Test
	public void editsTheProfileAndSavesItWithCid004() throws Exception {
		JSONObject user = signIn("小红", "FEMALE", "");
		open();
		assertEquals("小红", text(R.id.nickname_textview));
		assertEquals("女", text(R.id.sex_textview));
		assertEquals("上海", text(R.id.city_textview));

		// album → ImageWatchActivity → confirm
		edit.findViewById(R.id.imageview_relativelayout).performClick();
		// Item 1 of the photo dialog is the album, which starts ACTION_PICK.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri photo = Uri.parse("content://media/external/images/media/7");
		byte[] bytes = png();
		// The content URI is backed by the PNG bytes, so the editor can read the picked image.
		shadowOf(edit.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(bytes));
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
		// The picked image goes to ImageWatchActivity; confirming there leaves a non-empty file
		// that readMessageFile returns.
		answer(5, ImageWatchActivity.class, w -> w.findViewById(R.id.img_watch_ok).performClick());
		assertNotNull(edit.readMessageFile());
		assertTrue(edit.readMessageFile().length() > 0);

		edit.findViewById(R.id.nickname_relativelayout).performClick();
		answer(1001, EditNickNameActivity.class, n -> {
			((TextView) n.findViewById(R.id.nickname_editview)).setText("小兰");
			n.findViewById(R.id.right_textview).performClick();
		});
		edit.findViewById(R.id.sex_relativelayout).performClick();
		// The positive button of the sex dialog selects male.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		edit.findViewById(R.id.city_relativelayout).performClick();
		answer(1000, CityListActivity.class, c -> c.findViewById(R.id.hangzhou_city).performClick());
		edit.findViewById(R.id.summary_relativelayout).performClick();
		answer(1002, EditIntroduceActivity.class, i -> {
			((TextView) i.findViewById(R.id.introduce_editview)).setText("爱编发");
			i.findViewById(R.id.right_textview).performClick();
		});
		assertEquals("小兰", text(R.id.nickname_textview));
		assertEquals("男", text(R.id.sex_textview));
		assertEquals("杭州", text(R.id.city_textview));
		assertEquals("爱编发", text(R.id.summary_textview));

		// Saving is asynchronous; the new nickname appearing in UserData marks that the reply has
		// been applied.
		edit.findViewById(R.id.register_button).performClick();
		TestServer.waitFor(() -> "小兰".equals(UserData.getInstance().getNickname()));
		assertEquals("修改成功", toast());
		assertEquals("MALE", user.getString("Gender"));
		assertEquals("杭州", user.getString("Address"));
		assertEquals("爱编发", user.getString("Des"));
		// The uploaded head image is stored on the server under a .jpg name.
		assertTrue(user.getString("Headimg").endsWith(".jpg"));
		assertEquals("杭州", UserData.getInstance().getCity());
		assertEquals("爱编发", UserData.getInstance().getIntroduce());
	}

	@Test
	public void editorsHandBackTheirExtrasAndBackHandsBackNone() throws Exception {
		signIn("小红", "FEMALE", "旧简介");
		open();
		edit.findViewById(R.id.nickname_relativelayout).performClick();
		// Back sets no result intent, so answer returns null and the nickname row keeps its text.
		assertNull(answer(1001, EditNickNameActivity.class, n -> n.findViewById(R.id.button_back).performClick()));
		assertEquals("小红", text(R.id.nickname_textview));

		edit.findViewById(R.id.summary_relativelayout).performClick();
		Intent back = answer(1002, EditIntroduceActivity.class, i -> {
			TextView input = (TextView) i.findViewById(R.id.introduce_editview);
			input.setText("编发");
			// Two characters typed leave 48, so the limit is 50: 50 - 2 = 48.
			assertEquals("48", ((TextView) i.findViewById(R.id.editNums)).getText().toString());
			i.findViewById(R.id.lay_num).performClick();
			// lay_num opens a confirm dialog whose positive button clears the field.
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			TestServer.waitFor(() -> true);
			assertEquals("", input.getText().toString());
			input.setText("卷发");
			i.findViewById(R.id.right_textview).performClick();
		});
		// The introduction editor hands back INTRODUCE, and the city list below hands back CITY.
		assertEquals("卷发", back.getStringExtra("INTRODUCE"));
		assertEquals("卷发", text(R.id.summary_textview));

		edit.findViewById(R.id.city_relativelayout).performClick();
		back = answer(1000, CityListActivity.class, c -> {
			android.widget.ListView list = (android.widget.ListView) c.findViewById(R.id.listview);
			list.performItemClick(null, 2, 2); // the header, then 安庆, then 北京
		});
		assertEquals("北京", back.getStringExtra("CITY"));
		assertEquals("北京", text(R.id.city_textview));
	}

	@Test
	public void mergerWithNoPictureSelectsNone() {
		ImageMerger merger = new ImageMerger();
		// Nothing has been chosen, so the put selects no URI and getSelectedImgUri stays null.
		merger.putSelectedImgUri();
		assertNull(merger.getSelectedImgUri());
	}

	@Test
	public void onlyMaleMapsToMaleAndTheChoiceIsSentBack() throws Exception {
		JSONObject user = signIn("小明", "male", "");
		open();
		// Lower-case male shows the female text: only the exact MALE maps to the male label.
		assertEquals("女", text(R.id.sex_textview));
		UserData.getInstance().setGender("MALE");
		// The screen is finished and opened again so the row shows the changed gender.
		edit.finish();
		open();
		assertEquals("男", text(R.id.sex_textview));

		edit.findViewById(R.id.sex_relativelayout).performClick();
		// The negative button selects female.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		TestServer.waitFor(() -> true);
		assertEquals("女", text(R.id.sex_textview));
		edit.findViewById(R.id.register_button).performClick();
		// The saved FEMALE reaches both UserData and the server's user.
		TestServer.waitFor(() -> "FEMALE".equals(UserData.getInstance().getGender()));
		assertEquals("FEMALE", user.getString("Gender"));
	}

	@Test
	public void cameraPhotoGoesToTheViewerAndAFailedSaveShowsTheServerText() throws Exception {
		signIn("小红", "FEMALE", "");
		open();
		edit.findViewById(R.id.imageview_relativelayout).performClick();
		// Item 0 is the camera, which asks for the photo to be written to temp.jpg on external
		// storage.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File photo = new File(Environment.getExternalStorageDirectory(), "temp.jpg");
		assertEquals(Uri.fromFile(photo), camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// A cancelled capture starts nothing.
		shadowOf(edit).receiveResult(camera, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(edit).getNextStartedActivityForResult());

		// The file is written only now, so the OK result finds a real photo.
		try (FileOutputStream out = new FileOutputStream(photo)) {
			out.write(png());
		}
		// OK with null data: the editor uses the file it named, not the result intent.
		shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
		Intent watch = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(ImageWatchActivity.class.getName(), watch.getComponent().getClassName());
		assertEquals(Uri.fromFile(photo).toString(), watch.getStringExtra("URI"));
		assertEquals(0, watch.getIntExtra("degree", -1));
		// Recreating the viewer from the same intent must not make it finish.
		assertFalse(Robolectric.buildActivity(ImageWatchActivity.class, watch).setup().recreate().get().isFinishing());

		// A session the server does not know makes the save fail; the toast shows the server's
		// reply text and UserData keeps the old nickname.
		AppContext.getInstance().put("Session", "expired");
		edit.findViewById(R.id.register_button).performClick();
		TestServer.waitFor(() -> ShadowToast.getLatestToast() != null && "请先登录".equals(toast()));
		assertEquals("小红", UserData.getInstance().getNickname());
	}
}
