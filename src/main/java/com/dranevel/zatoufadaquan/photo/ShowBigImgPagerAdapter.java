/*
 * Supplies one page per ImageItem to a ViewPager. Each page is inflated fresh, its bitmap is
 * loaded from the item's path at a reduced size, and taps on its image go to the listener given at
 * construction. The page view itself is the key object, which is why isViewFromObject compares
 * identity and destroyItem removes that same view.
 */
package com.dranevel.zatoufadaquan.photo;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.data.ImageItem;
import com.dranevel.zatoufadaquan.util.BitmapLoader;

import java.util.ArrayList;

/**
 * 大图预览的页：每页一张图，点图交给 itemClickListener
 */
class ShowBigImgPagerAdapter extends PagerAdapter {

	private final Context context;
	/**
	 * Kept by reference, so changes to the caller's list appear here after notifyDataSetChanged.
	 */
	private final ArrayList<ImageItem> photos;
	private final View.OnClickListener itemClickListener;

	ShowBigImgPagerAdapter(Context context, ArrayList<ImageItem> photos, View.OnClickListener itemClickListener) {
		this.context = context;
		this.photos = photos;
		this.itemClickListener = itemClickListener;
	}

	@Override
	public int getCount() {
		return photos.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(context).inflate(R.layout.showbigimg_item, container, false);
		ImageView image = (ImageView) view.findViewById(R.id.img_imageview);
		// A null bitmap from BitmapLoader leaves the page blank.
		image.setImageBitmap(BitmapLoader.loadBitmap(photos.get(position).getPath()));
		image.setOnClickListener(itemClickListener);
		// The pager expects instantiateItem to add the page to the container itself.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
