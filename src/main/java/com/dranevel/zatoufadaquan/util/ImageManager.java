/*
 * Displays network images in ImageViews through the Universal Image Loader singleton, with memory
 * and disk caching switched on for every request. One lazily created ImageManager is shared across
 * the app. The loader must already be initialised before download is called. collectGarbage checks
 * isInited first, so it can be called at any time.
 */
package com.dranevel.zatoufadaquan.util;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * 网络图片加载（universal-image-loader），带内存和磁盘缓存
 */
public class ImageManager {
	/**
	 * Created on the first getInstance call; the synchronized getter keeps two threads from each
	 * making one.
	 */
	private static ImageManager instance;

	public static synchronized ImageManager getInstance() {
		if (instance == null) {
			instance = new ImageManager();
		}
		return instance;
	}

	public void download(String url, ImageView view) {
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).build();
		ImageLoader.getInstance().displayImage(url, view, options);
	}

	/** 加载中、失败或地址为空时显示默认图 */
	public void download(String url, ImageView view, ImageLoadingListener listener, int defaultRes) {
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(defaultRes)
				.showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes).cacheInMemory(true)
				.cacheOnDisk(true).build();
		ImageLoader.getInstance().displayImage(url, view, options, listener);
	}

	/** 释放内存中的图片缓存 */
	public void collectGarbage() {
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().clearMemoryCache();
		}
	}
}
