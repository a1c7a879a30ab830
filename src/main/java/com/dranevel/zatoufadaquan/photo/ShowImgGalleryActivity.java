/*
 * Shows the images of one folder, whose path arrives in the "folder_path" extra, and tracks which
 * of them the user has selected. onCreate creates the selection lists before initViews binds
 * GalleryAdapter and the listeners and posts GridReadyRunnable to the handler. loadImages turns
 * every file of the folder into an ImageItem in the adapter's data. Request 12 returns RESULT_OK
 * with "isbackwrite" and finishes. Request 5 does the same when data comes back; with no data it
 * drops the images the big-image screen deselected and updates the count.
 */
package com.dranevel.zatoufadaquan.photo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.data.ImageFolder;
import com.dranevel.zatoufadaquan.data.ImageItem;
import com.dranevel.zatoufadaquan.main.HeadActivity;
import com.dranevel.zatoufadaquan.util.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册图片
 */
public class ShowImgGalleryActivity extends HeadActivity {

	/** 最大选择数. */
	final int maxSelect = 6;
	/** 查看大图 */
	private Button watchBigButton;
	/** 确认按钮 */
	private Button okButton;
	/** 图片张数 */
	TextView selectedCountView;
	/** 已选图片 */
	ArrayList<ImageItem> images;
	/** 已选图片的位置 */
	ArrayList<Integer> selectedPositions;
	/** 文件夹路径. */
	private String folderPath;
	/** 列表. */
	private ListView gridView;
	/** 图片资源. */
	GalleryAdapter adapter;
	/** ItemClick. */
	private final View.OnClickListener clickListener = new ItemClickListener(this);

	/**
	 * 取得图片.
	 */
	final void loadImages() {

		// 从文件夹中取得全部文件
		ImageFolder galleryFolder = new ImageFolder(new File(folderPath));
		List<File> listFile = galleryFolder.getFiles();

		for (int i = 0; i < listFile.size(); i++) {

			ImageItem image = new ImageItem();
			// Each item carries only the file's absolute path; the order follows getFiles.
			image.setPath(listFile.get(i).getAbsolutePath());
			adapter.getData().add(image);
		}
	}

	/**
	 * 初始化.
	 */
	private void initViews() {

		watchBigButton = (Button) findViewById(R.id.img_watch_big);
		okButton = (Button) findViewById(R.id.img_watch_ok);
		selectedCountView = (TextView) findViewById(R.id.fu_num);
		gridView = (ListView) findViewById(R.id.gridGallery);

		// A transparent selector keeps rows from showing the default pressed highlight.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		adapter = new GalleryAdapter(getApplicationContext(), gridView);
		gridView.setAdapter(adapter);

		adapter.setItemClickListener(clickListener);
		// Posted, so the runnable runs later from the handler's queue rather than inside
		// initViews.
		getHandler().post(new GridReadyRunnable(this));
		watchBigButton.setOnClickListener(new WatchBigClickListener(this));
		okButton.setOnClickListener(new OkClickListener(this));
	}

	/**
	 * 初期化Titlebar
	 */
	private void setupTitle() {
		Init(getString(R.string.titlexzzp), false);
		button_back.setOnClickListener(new TitleBackListener(this));
	}

	/**
	 * Activity回調.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// 返回结果并关闭
		if (requestCode == 12) {

			Intent intent = new Intent();
			intent.putExtra("isbackwrite", true);
			setResult(Activity.RESULT_OK, intent);
			finish();
			return;
		}

		// 查看大图返回
		if (requestCode != 5) {
			return;
		}

		if (data == null) {

			// Walks the shared gallery list from MyApplication and, for each image no longer
			// selected, removes it from images and clears its adapter selection. This relies on
			// selectedPositions holding, at index i, the adapter position of gallery image i.
			for (int i = 0; i < MyApplication.getInstance().getGalleryImages().size(); i++) {

				if (!MyApplication.getInstance().getGalleryImages().get(i).isSelected()) {
					images.remove(MyApplication.getInstance().getGalleryImages().get(i));
					adapter.removeSelection(selectedPositions.get(i));
				}
			}
			// The count label then shows how many images remain selected.
			selectedCountView.setText(String.valueOf(images.size()));
			return;
		}

		// 确定
		if (data != null && requestCode == 5) {

			Intent intent = new Intent();
			intent.putExtra("isbackwrite", true);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * Activity Create.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// 没有TitleBar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.showimggalleryactivity);
		// Created before the views are wired, so the listeners find both lists ready.
		images = new ArrayList<ImageItem>();
		selectedPositions = new ArrayList<Integer>();

		// 取得文件路径
		folderPath = getIntent().getStringExtra("folder_path");
		setupTitle();
		initViews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
