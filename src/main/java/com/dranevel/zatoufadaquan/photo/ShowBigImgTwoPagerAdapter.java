/*
 * Pages over the selected images, reusing the parent's page building.
 */
package com.dranevel.zatoufadaquan.photo;

import android.content.Context;
import android.view.View;

import com.dranevel.zatoufadaquan.data.ImageItem;

import java.util.ArrayList;

/**
 * 已选图片的大图页；删掉一张后各页重建
 */
class ShowBigImgTwoPagerAdapter extends ShowBigImgPagerAdapter {

	ShowBigImgTwoPagerAdapter(Context context, ArrayList<ImageItem> photos, View.OnClickListener itemClickListener) {
		super(context, photos, itemClickListener);
	}

	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE for every page makes notifyDataSetChanged drop and rebuild all
		// pages, so a removed image's page does not linger.
		return POSITION_NONE;
	}
}
