/*
 * Binds course entries from the list held by HeadTouchdapter (mList) to rows of a course list. The
 * public getView checks the position, reuses or inflates a row layout, and then the private
 * getView fills it through a Holder that finds each child view on first use. Video entries get a
 * play icon and a duration label, while other entries hide both. Each row's image is loaded by
 * ImageManager from the entry's image address.
 */
package com.dranevel.zatoufadaquan.course;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.data.CourseMeiJiaListData;
import com.dranevel.zatoufadaquan.main.HeadTouchdapter;
import com.dranevel.zatoufadaquan.util.ImageManager;

import java.util.ArrayList;

public class CourseSkinListAdapter extends HeadTouchdapter{
	/**
	 * Used only for its layout inflater.
	 */
	Activity _act;
	public CourseSkinListAdapter(ListView listview,
			Activity context, ArrayList<CourseMeiJiaListData> list) {
		super(listview, list,context);
		_act = context;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Empty lists and out-of-range positions return the recycled view unchanged, which is null
		// when no view is being reused.
		synchronized (mList) {
			if (mList == null || mList.size() == 0 || position < 0
					|| position >= mList.size()) {
				return convertView;
			}
		}
		View view = convertView;
		// A recycled row already has the right layout, so only a missing row is inflated.
		if (convertView == null) {
			view = _act.getLayoutInflater().inflate(R.layout.courseonelist_item, null);
		}
		convertView = getView(view, position);
		return convertView;
	}
	/**
	 * Converts dp to pixels, rounding to the nearest value by adding 0.5 before truncating: 3dp at
	 * density 1.5 is 4.5, plus 0.5 gives 5.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	private View getView(View view, int position) {
		CourseMeiJiaListData c = (CourseMeiJiaListData) mList.get(position);
		// A new Holder is made on each call, so its cached lookups last only for this bind.
		Holder holder = new Holder(view);
		// The type is compared exactly, so any value other than VIDEO is shown as a picture.
		if(c.getTYPE().equals("VIDEO")){
			holder.getvVideo_play_imageview().setVisibility(View.VISIBLE);
			holder.getpalytime_relativilayout().setVisibility(View.VISIBLE);
			holder.getPlaytime_textview().setText(c.getDuration());
		}else{
			holder.getvVideo_play_imageview().setVisibility(View.GONE);
			holder.getpalytime_relativilayout().setVisibility(View.GONE);
		}
		RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams)holder.getCorners_imageview().getLayoutParams();
		holder.getCorners_imageview().setLayoutParams(lp);
		// This runs on every bind, including recycled rows, so each image view is given its
		// current entry's image.
		ImageManager.getInstance().download(c.getImg(), holder.getCorners_imageview());
		holder.getTitle_textview().setText(c.getCoursename());
		return view;
	}
	/**
	 * Wraps one row view and finds each child on first request, then caches it for later calls on
	 * the same holder.
	 */
	static class Holder {
		private View view;
		/* 图片或者视频 */
		private ImageView corners_imageview;
		// 是否是视频
		private ImageView video_play_imageview;
		// 图片右下角播放时间的父容器
		private RelativeLayout palytime_relativilayout;
		// 播放时间
		private TextView playtime_textview;
		/* 图片或者视频的标题 */
		private TextView title_textview;
		public Holder(View view) {
			this.view = view;
		}
		public ImageView getCorners_imageview() {
			if (corners_imageview == null) {
				corners_imageview = (ImageView) view
						.findViewById(R.id.corners_imageview);
			}
			return corners_imageview;
		}
		public ImageView getvVideo_play_imageview() {
			if (video_play_imageview == null) {
				video_play_imageview = (ImageView) view
						.findViewById(R.id.video_play_imageview);
			}
			return video_play_imageview;
		}
		public RelativeLayout getpalytime_relativilayout() {
			if (palytime_relativilayout == null) {
				palytime_relativilayout = (RelativeLayout) view
						.findViewById(R.id.palytime_relativilayout);
			}
			return palytime_relativilayout;
		}
		public TextView getPlaytime_textview() {
			if (playtime_textview == null) {
				playtime_textview = (TextView) view
						.findViewById(R.id.playtime_textview);
			}
			return playtime_textview;
		}
		public TextView getTitle_textview() {
			if (title_textview == null) {
				title_textview = (TextView) view
						.findViewById(R.id.title_textview);
			}
			return title_textview;
		}
	}
}
