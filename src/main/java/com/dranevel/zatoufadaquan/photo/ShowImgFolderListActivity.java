/*
 * Shows the device's image folders for picking photos. onCreate hides the window title, sets the
 * layout and the title bar, then setupList queries all external images from MediaStore.
 * loadFolders groups those rows by parent directory into ImageFolder entries and hands them to
 * FolderAdapter. A folder whose path contains "Camera" goes first and the rest follow HashMap key
 * order. When the request-12 screen returns data, this activity sends RESULT_OK with "isbackwrite"
 * set to true to its caller and finishes.
 */
package com.dranevel.zatoufadaquan.photo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Window;
import android.widget.ListView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.data.ImageFolder;
import com.dranevel.zatoufadaquan.main.HeadActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册文件夹列表
 */
public class ShowImgFolderListActivity extends HeadActivity {

	private ListView listView;
	private FolderAdapter adapter;
	/**
	 * Filled only by loadFolders, which appends to it without clearing it first.
	 */
	List<ImageFolder> folders = new ArrayList<ImageFolder>();

	/**
	 * 按文件夹统计图片数量，相机文件夹排在首位
	 * 
	 * @param cur
	 */
	private void loadFolders(Cursor cur) {

		// Keyed by parent directory; each entry keeps the first image path seen and a running
		// count, e.g. two rows under /sdcard/DCIM/Camera give one entry with count 2.
		Map<String, ImageFolder> folderMap =
				new HashMap<String, ImageFolder>();
		// If several directories contain "Camera", the one from the last matching row wins; if
		// none do, the lookup below finds no entry and adds null.
		String cameraPath = "";

		while (cur.moveToNext()) {

			String path = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
			// Rows with no path, or with no separator to split on, are not counted.
			if (path == null || path.lastIndexOf(File.separator) < 0) {
				continue;
			}

			String folderPath =
					path.substring(0, path.lastIndexOf(File.separator));
			String bucketName =
					cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));

			if (folderMap.get(folderPath) == null) {
				folderMap.put(folderPath, new ImageFolder(folderPath, bucketName, 1, path));
			} else {
				ImageFolder folder = folderMap.get(folderPath);
				folder.setCount(folder.getCount() + 1);
				folderMap.put(folderPath, folder);
			}

			if (folderPath.contains("Camera")) {
				cameraPath = folderPath;
			}
		}

		folders.add(folderMap.get(cameraPath));

		for (String folderPath : folderMap.keySet()) {

			if (folderPath == null || cameraPath.equals(folderPath)) {
				continue;
			}

			folders.add(folderMap.get(folderPath));
		}

		// Drops the null added when no camera folder was found, so the adapter gets no null entry.
		for (int i = 0; i < folders.size(); i++) {

			if (folders.get(i) == null) {
				folders.remove(i);
			}
		}

		adapter.setFolders(folders);
	}

	private void setupTitle() {
		Init(getString(R.string.titlexzzp), false);
		button_back.setOnClickListener(new BackClickListener(this));
	}

	/**
	 * 图片列表
	 */
	public void setupList() {

		listView = (ListView) findViewById(R.id.list);
		// The adapter must exist before loadFolders runs, since loadFolders passes its result to
		// it.
		adapter = new FolderAdapter(ShowImgFolderListActivity.this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FolderClickListener(this));

		String[] columns =
				{
						MediaStore.Images.Media._ID,
						MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cur =
				getContentResolver().query(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						columns,
						null,
						null,
						null);

		// Any exception while reading is caught, so the cursor is still closed; the adapter then
		// keeps what was loaded before the failure. A null cursor (no media provider) is not closed.
		try {
			loadFolders(cur);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (cur != null) {
			cur.close();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Only request 12 with returned data ends this screen; any other result keeps it open.
		if (requestCode == 12) {

			if (data == null) {
				return;
			}

			if (data != null && requestCode == 12) {

				Intent intent = new Intent();
				intent.putExtra("isbackwrite", true);
				setResult(Activity.RESULT_OK, intent);
				finish();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// 没有TitleBar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.showimgfolderlistactivity);

		setupTitle();
		setupList();
	}
}
