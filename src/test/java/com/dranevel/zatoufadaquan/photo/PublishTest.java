/*
 * Walks the publishing flow through the real screens against the stub server: taking a photo from
 * the publish tab, including a process restart while the camera is open, then composing with tags
 * and sending. It also covers picking from album folders and a gallery with a six-image limit, the
 * preview screens, the tag chooser and a refused send. The screens share the MyApplication
 * singleton's selected images, tags and tagStates, and a successful send or a back key clears
 * them. Published shows are checked through server.state().shows. MediaRows answers every
 * MediaStore images query with rows the test fills before registering it.
 */
package com.dranevel.zatoufadaquan.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.ApiServer;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.TestServer;
import com.dranevel.zatoufadaquan.data.ImageFolder;
import com.dranevel.zatoufadaquan.data.ImageItem;
import com.dranevel.zatoufadaquan.data.UserData;
import com.dranevel.zatoufadaquan.main.AppContext;
import com.dranevel.zatoufadaquan.main.TabHostActivity;
import com.dranevel.zatoufadaquan.main.TakePictureDialogActivity;
import com.dranevel.zatoufadaquan.util.MyApplication;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PublishTest {
	/**
	 * A gallery list row holds three image cells, so picture i sits in row i/3 and cell i%3;
	 * picture 6, for example, is row 2, cell 0.
	 */
	private static final int[] CELLS = { R.id.imageview_one, R.id.imageview_two, R.id.imageview_three };
	private ApiServer server;
	private String uid;

	/** The MediaStore images table as the device's media provider answers it. */
	public static class MediaRows extends ContentProvider {
		static MatrixCursor rows;
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return rows; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void signIn() throws Exception {
		server = TestServer.get();
		AppContext.getInstance().put("width", "720");
		JSONObject reply;
		// Creating the user and its session under the lock keeps them from interleaving with
		// server requests.
		synchronized (server.state()) {
			uid = server.state().nextId();
			JSONObject user = new JSONObject().put("Uid", uid).put("Name", "pub" + uid).put("Password", "p").put("Nickname", "小美");
			server.state().users.put(uid, user);
			reply = server.state().newSession(user);
		}
		AppContext.getInstance().put("Session", reply.getString("Session"));
		UserData.setInstance(new UserData(reply.getJSONObject("User")));
	}

	/** A picture file as the camera or the gallery leaves it. */
	private static File picture(File file) throws Exception {
		// Parent directories are created as needed; REPLACE_EXISTING lets tests write the same
		// path again.
		file.getParentFile().mkdirs();
		try (InputStream in = ApiServer.class.getResourceAsStream("media/salon.png")) {
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return file;
	}

	private static <T extends Activity> T open(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static String toast() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.TextViewInfo)).getText().toString();
	}

	private JSONObject lastShow() {
		// Returns null when nothing has been published; otherwise the most recently added show.
		synchronized (server.state()) {
			List<JSONObject> shows = server.state().shows;
			return shows.isEmpty() ? null : shows.get(shows.size() - 1);
		}
	}

	@Test
	public void publishTabPhotoTagsAndSend() throws Exception {
		TabHostActivity main = Robolectric.setupActivity(TabHostActivity.class);
		// Selecting the publish tab starts the picture-choice dialog, whose Intent is taken next.
		main.getTabHost().setCurrentTabByTag("publish");
		Intent next = shadowOf(main).getNextStartedActivity();
		// The controller is kept so the dialog's state can be saved later.
		ActivityController<MainChoosePictureDialogActivity> shown = Robolectric.buildActivity(MainChoosePictureDialogActivity.class, next).setup();
		MainChoosePictureDialogActivity dialog = shown.get();

		dialog.findViewById(R.id.takephoto_textview).performClick();
		IntentForResult camera = shadowOf(dialog).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// Writes a picture to the camera's output path, as the camera app would.
		picture(new File(output.getPath()));
		// the process dies while the camera is in front; the new screen gets the saved state
		Bundle saved = new Bundle();
		// Clearing the static file name after saving shows that the new dialog restores the path
		// from the Bundle alone.
		shown.saveInstanceState(saved);
		MainChoosePictureDialogActivity.photoFileName = null;
		dialog = Robolectric.buildActivity(MainChoosePictureDialogActivity.class, next).setup(saved).get();
		// Request code 1 with null data: the picture path comes from the restored state. The
		// dialog selects that picture and starts the compose screen.
		dialog.onActivityResult(1, Activity.RESULT_OK, null);
		assertEquals(output.getPath(), MyApplication.getInstance().getSelectedImages().get(0).getPath());
		IntentForResult compose = shadowOf(dialog).getNextStartedActivityForResult();
		assertEquals(SendTextAndImgActivity.class.getName(), compose.intent.getComponent().getClassName());

		SendTextAndImgActivity sender = open(SendTextAndImgActivity.class, compose.intent);
		// One picture fills slot 0, slot 1 is visible as the next slot, and slot 2 stays
		// invisible.
		assertNotNull(((ImageView) sender.findViewById(R.id.imageview0)).getDrawable());
		assertEquals(View.VISIBLE, sender.findViewById(R.id.imageview1).getVisibility());
		assertEquals(View.INVISIBLE, sender.findViewById(R.id.imageview2).getVisibility());

		sender.findViewById(R.id.tag_linearlayout).performClick();
		IntentForResult tagsFor = shadowOf(sender).getNextStartedActivityForResult();
		// The tag row opens the chooser with request code 1003.
		assertEquals(1003, tagsFor.requestCode);
		ChooseTagActivity chooser = open(ChooseTagActivity.class, tagsFor.intent);
		// One preset tag plus one typed tag; right_textview confirms and finishes the chooser.
		chooser.findViewById(R.id.tag_001_textview).performClick();
		((EditText) chooser.findViewById(R.id.edit_tag)).setText("编发");
		chooser.findViewById(R.id.addtag_button).performClick();
		chooser.findViewById(R.id.right_textview).performClick();
		assertTrue(chooser.isFinishing());
		// The chooser's result is delivered by hand. The chip row keeps six children whatever the
		// tag count, and the first shows the preset tag.
		shadowOf(sender).receiveResult(tagsFor.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
		LinearLayout chips = sender.findViewById(R.id.tag_linearlayout);
		assertEquals(6, chips.getChildCount());
		assertEquals("晒货", ((TextView) chips.getChildAt(0).findViewById(R.id.tag_textview)).getText().toString());

		((EditText) sender.findViewById(R.id.title_edittext)).setText("今天的发型");
		((EditText) sender.findViewById(R.id.meno)).setText("第一次编发");
		sender.findViewById(R.id.right_textview).performClick();
		// Sending is asynchronous; the composer finishes once the server has accepted the show.
		TestServer.waitFor(sender::isFinishing);

		JSONObject show = lastShow();
		assertEquals(uid, show.getString("Uid"));
		assertEquals("今天的发型", show.getString("Showname"));
		assertEquals("第一次编发", show.getString("Content"));
		// Labels are stored in the order chosen, preset first, and Detail has one entry per
		// picture.
		assertEquals("[\"晒货\",\"编发\"]", show.getJSONArray("Label").toString());
		assertEquals(1, show.getJSONArray("Detail").length());
		assertEquals(TabHostActivity.class.getName(), shadowOf(sender).getNextStartedActivity().getComponent().getClassName());
		// A successful send clears the shared selection and tags, so later tests start empty.
		assertTrue(MyApplication.getInstance().getSelectedImages().isEmpty());
		assertTrue(MyApplication.getInstance().tags.isEmpty());
	}

	@Test
	public void albumFoldersGalleryPreviewAndSixImageLimit() throws Exception {
		File root = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sd");
		// One picture in Pictures and seven in DCIM/Camera, listed with the id, file path and
		// folder-name columns.
		MediaRows.rows = new MatrixCursor(new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.BUCKET_DISPLAY_NAME });
		MediaRows.rows.addRow(new Object[] { 1, picture(new File(root, "Pictures/a.jpg")).getPath(), "Pictures" });
		for (int i = 0; i < 7; i++) {
			MediaRows.rows.addRow(new Object[] { 2 + i, picture(new File(root, "DCIM/Camera/c" + i + ".jpg")).getPath(), "Camera" });
		}
		// Registering under MediaStore.AUTHORITY sends the screens' content-resolver queries to
		// MediaRows.
		Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);

		// folders: one entry per directory, counted, the camera folder first
		ShowImgFolderListActivity folders = Robolectric.setupActivity(ShowImgFolderListActivity.class);
		ListView list = folders.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
		// One folder per directory, ordered by picture count with the largest first: Camera (7)
		// before Pictures (1). compareTo is positive for the smaller folder against the larger.
		assertEquals(7, folders.folders.get(0).getCount());
		assertEquals("Camera", folders.folders.get(0).getFoldName());
		assertEquals(1, folders.folders.get(1).getCount());
		assertEquals(1, Integer.signum(folders.folders.get(1).compareTo(folders.folders.get(0))));
		assertEquals(-1, Integer.signum(folders.folders.get(0).compareTo(folders.folders.get(1))));
		// A directory that does not exist gives an empty file list.
		assertTrue(new ImageFolder(new File(root, "gone")).getFiles().isEmpty());
		shadowOf(list).performItemClick(0);
		IntentForResult galleryFor = shadowOf(folders).getNextStartedActivityForResult();
		assertEquals(new File(root, "DCIM/Camera").getPath(), galleryFor.intent.getStringExtra("folder_path"));

		ShowImgGalleryActivity gallery = open(ShowImgGalleryActivity.class, galleryFor.intent);
		// The gallery loads its items asynchronously, so the wait is for all seven.
		TestServer.waitFor(() -> gallery.adapter.getData().size() == 7);
		ListView grid = gallery.findViewById(R.id.gridGallery);
		for (int i = 0; i < 7; i++) {
			// Rows are populated again before each click, so the clicked cell belongs to the
			// current row views.
			shadowOf(grid).populateItems();
			grid.getChildAt(i / 3).findViewById(CELLS[i % 3]).performClick();
		}
		// The seventh click is refused: six stay selected, item 6 is unselected, the counter shows
		// 6 and the limit toast appears.
		assertEquals(6, gallery.images.size());
		assertFalse(gallery.adapter.getData().get(6).isSelected());
		assertEquals("6", gallery.selectedCountView.getText().toString());
		assertEquals(gallery.getString(R.string.publish_max_images), toast());

		// preview: drop the first picture, go back, the gallery drops it too
		gallery.findViewById(R.id.img_watch_big).performClick();
		IntentForResult previewFor = shadowOf(gallery).getNextStartedActivityForResult();
		ShowBigImgActivity preview = open(ShowBigImgActivity.class, previewFor.intent);
		// btnchoose drops the picture on show, the first one, and the preview's counter falls to
		// 5.
		preview.findViewById(R.id.btnchoose).performClick();
		assertEquals("5", preview.countText.getText().toString());
		preview.findViewById(R.id.btnback).performClick();
		assertTrue(preview.isFinishing());
		// The result is a cancel, yet the gallery drops the picture too, because both screens edit
		// the shared selection.
		shadowOf(gallery).receiveResult(previewFor.intent, Activity.RESULT_CANCELED, null);
		assertEquals(5, gallery.images.size());
		assertFalse(gallery.adapter.getData().get(0).isSelected());
		assertEquals("5", gallery.selectedCountView.getText().toString());

		gallery.findViewById(R.id.img_watch_ok).performClick();
		IntentForResult compose = shadowOf(gallery).getNextStartedActivityForResult();
		// The gallery opens the compose screen with request code 12.
		assertEquals(12, compose.requestCode);
		SendTextAndImgActivity sender = open(SendTextAndImgActivity.class, compose.intent);
		// Five pictures fill slots 0 to 4, so slot 5 is visible as the add slot.
		assertEquals(View.VISIBLE, sender.findViewById(R.id.imageview5).getVisibility());

		// the add slot leads to the album again, where only one more picture may be picked
		sender.findViewById(R.id.imageview5).performClick();
		// Item 1 of the sheet opens the album, with request code 9.
		shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		IntentForResult again = shadowOf(sender).getNextStartedActivityForResult();
		assertEquals(9, again.requestCode);
		Intent intent = new Intent().putExtra("folder_path", new File(root, "DCIM/Camera").getPath());
		// The gallery is opened directly with the folder path, skipping the folder list.
		ShowImgGalleryActivity second = open(ShowImgGalleryActivity.class, intent);
		TestServer.waitFor(() -> second.adapter.getData().size() == 7);
		ListView grid2 = second.findViewById(R.id.gridGallery);
		shadowOf(grid2).populateItems();
		grid2.getChildAt(0).findViewById(CELLS[0]).performClick();
		grid2.getChildAt(0).findViewById(CELLS[1]).performClick();
		// Five pictures are already selected, so only the first click counts and the second is
		// refused.
		assertEquals(1, second.images.size());
		second.findViewById(R.id.img_watch_ok).performClick();
		assertTrue(second.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
		shadowOf(sender).receiveResult(again.intent, Activity.RESULT_OK, new Intent());
		// The gallery's RESULT_OK adds the one pick to the shared selection, making six, and slot
		// 5 now shows a picture.
		assertEquals(6, MyApplication.getInstance().getSelectedImages().size());
		assertNotNull(((ImageView) sender.findViewById(R.id.imageview5)).getDrawable());
	}

	@Test
	public void presetTagsToggleTypedTagsAddAndBackDropsThem() {
		MyApplication app = MyApplication.getInstance();
		ChooseTagActivity chooser = Robolectric.setupActivity(ChooseTagActivity.class);
		// Opening the chooser fills tagStates with one "0"/"1" flag for each of the 16 preset
		// tags.
		assertEquals(16, app.tagStates.size());
		chooser.findViewById(R.id.tag_003_textview).performClick();
		chooser.findViewById(R.id.tag_304_textview).performClick();
		// tag_003 is clicked twice and so ends unselected, leaving only tag_304 among the presets.
		chooser.findViewById(R.id.tag_003_textview).performClick();
		((EditText) chooser.findViewById(R.id.edit_tag)).setText(" 卷发 ");
		// The typed tag is trimmed of its spaces before it is added after the preset one.
		chooser.findViewById(R.id.addtag_button).performClick();
		assertEquals(Arrays.asList("减肥", "卷发"), app.tags);
		assertEquals(2, chooser.tagFlowLayout.getChildCount());
		// Index 2 is tag_003's flag, back to "0", and index 15 is tag_304's, "1".
		assertEquals("0", app.tagStates.get(2));
		assertEquals("1", app.tagStates.get(15));

		// The back key finishes the chooser and drops both the chosen tags and their flags.
		chooser.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(chooser.isFinishing());
		assertTrue(app.tags.isEmpty());
		assertTrue(app.tagStates.isEmpty());
	}

	@Test
	public void removingEveryTagHidesTheChips() {
		SendTextAndImgActivity sender = Robolectric.setupActivity(SendTextAndImgActivity.class);
		MyApplication.getInstance().tags.add("晒货");
		// The result Intent is empty; the composer takes the tags from MyApplication, first one
		// tag and then none.
		sender.onActivityResult(1003, Activity.RESULT_OK, new Intent());
		MyApplication.getInstance().tags.clear();
		sender.onActivityResult(1003, Activity.RESULT_OK, new Intent());
		LinearLayout chips = sender.findViewById(R.id.tag_linearlayout);
		// With no tags left, the first chip's text view is made invisible.
		assertEquals(View.INVISIBLE, chips.getChildAt(0).findViewById(R.id.tag_textview).getVisibility());
	}

	@Test
	public void previewDeletesAPictureAndARefusedSendStaysOnTheScreen() throws Exception {
		// The live shared list; the preview screen edits it in place.
		ArrayList<ImageItem> selected = MyApplication.getInstance().getSelectedImages();
		File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pics");
		for (int i = 0; i < 2; i++) {
			ImageItem item = new ImageItem();
			item.setPath(picture(new File(dir, i + ".jpg")).getPath());
			selected.add(item);
		}
		// Index 1 opens the second of two pictures, titled "2/2"; deleting it leaves 0.jpg and the
		// title "1/1".
		ShowBigImgTwoActivity two = open(ShowBigImgTwoActivity.class, new Intent().putExtra("index", 1));
		assertEquals("2/2", two.titleView.getText().toString());
		two.findViewById(R.id.btnchoose).performClick();
		assertEquals(1, selected.size());
		assertEquals(new File(dir, "0.jpg").getPath(), selected.get(0).getPath());
		assertEquals("1/1", two.titleView.getText().toString());

		int shows = server.state().shows.size();
		// An expired session makes the server refuse the send.
		AppContext.getInstance().put("Session", "expired");
		SendTextAndImgActivity sender = Robolectric.setupActivity(SendTextAndImgActivity.class);
		sender.findViewById(R.id.right_textview).performClick();
		TestServer.waitFor(() -> ShadowToast.getLatestToast() != null && "请先登录".equals(toast()));
		// The refused send leaves the composer open, keeps the selection and adds no show.
		assertFalse(sender.isFinishing());
		assertEquals(1, selected.size());
		assertEquals(shows, server.state().shows.size());
	}

	@Test
	public void smallPictureSheetCancels() {
		TakePictureDialogActivity sheet = Robolectric.setupActivity(TakePictureDialogActivity.class);
		// Cancel finishes the sheet with the dialog_exit animation.
		sheet.findViewById(R.id.button_cancle).performClick();
		assertTrue(sheet.isFinishing());
		assertEquals(R.anim.dialog_exit, shadowOf(sheet).getPendingTransitionExitAnimationResourceId());
	}
}
