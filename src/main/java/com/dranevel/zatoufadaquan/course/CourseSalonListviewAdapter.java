/*
 * Binds each course from the model's shared list to a courseonelist_item row, reusing recycled
 * rows. getView checks the position against the list under its lock, inflates a row only when none
 * is recycled, then the private getView fills it through a Holder that looks up child views on
 * first use. Video courses show a play icon and duration while other courses hide them, and every
 * row gets its title and an image loaded through ImageManager.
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
import com.dranevel.zatoufadaquan.data.CourseAdListData;
import com.dranevel.zatoufadaquan.main.HeadTouchdapter;
import com.dranevel.zatoufadaquan.util.ImageManager;

import java.util.ArrayList;

public  class CourseSalonListviewAdapter extends HeadTouchdapter {
	
	Activity _act;
	public CourseSalonListviewAdapter(ListView listview,Activity act,ArrayList<CourseAdListData> mlist ) {
		super(listview,mlist,act);
		_act = act;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Empty list or out-of-range position returns convertView unchanged.
		synchronized (mList) {
			if(mList==null||mList.size()==0||position<0||position>=mList.size()){				
				return convertView;
			}
		}
		if(convertView==null){
			convertView = _act.getLayoutInflater().inflate(R.layout.courseonelist_item, null);
		}		
		convertView = getView(convertView,position);
		return convertView;
	}

	/**
	 * Converts dp to pixels by screen density; adding 0.5 before the cast rounds to nearest, e.g.
	 * 3dp at density 1.5 gives 4.5 + 0.5 = 5.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	
	private View getView(View rowView ,int position){
		CourseAdListData mSrt =(CourseAdListData) mList.get(position);
		RelativeLayout.LayoutParams lp;
		// A new Holder per bind, not kept on the row, so its cached lookups last only for this
		// call.
		Holder mHolder = new Holder(rowView);
		// Both branches set visibility because a recycled row may come from a video course; the
		// match is exact and case-sensitive on "VIDEO".
		if (mSrt.getTYPE().equals("VIDEO")) {
			mHolder.getvVideo_play_imageview().setVisibility(View.VISIBLE);
			mHolder.getpalytime_relativilayout().setVisibility(View.VISIBLE);
			mHolder.getPlaytime_textview().setText(mSrt.getDuration());
		} else {
			mHolder.getvVideo_play_imageview().setVisibility(View.GONE);
			mHolder.getpalytime_relativilayout().setVisibility(View.GONE);
		}
		lp = (RelativeLayout.LayoutParams) mHolder.getCorners_imageview().getLayoutParams();
		mHolder.getCorners_imageview().setLayoutParams(lp);
		ImageManager.getInstance().download(mSrt.getImg(), mHolder.getCorners_imageview());
		mHolder.getTitle_textview().setText(mSrt.getCoursename());
		return rowView;
	}
	
	/**
	 * Wraps one row view; each getter finds its child once and returns the cached view after that.
	 */
	static class Holder {
		private View view;
		private ImageView corners_imageview;
		private ImageView video_play_imageview;
		private RelativeLayout palytime_relativilayout;
		private TextView playtime_textview;
		private TextView title_textview;
		
		
		public Holder(View view) {
			super();
			this.view = view;
		}
		
		public ImageView getCorners_imageview() {
			if (corners_imageview == null) {
				corners_imageview = (ImageView) view.findViewById(R.id.corners_imageview);
			}
			return corners_imageview;
		}
		public ImageView getvVideo_play_imageview() {
			if (video_play_imageview == null) {
				video_play_imageview = (ImageView) view.findViewById(R.id.video_play_imageview);
			}
			return video_play_imageview;
		}
		
		public RelativeLayout getpalytime_relativilayout(){
			if (palytime_relativilayout == null) {
				palytime_relativilayout = (RelativeLayout) view.findViewById(R.id.palytime_relativilayout);
			}
			return palytime_relativilayout;
		}
		
		
		public TextView getPlaytime_textview(){
			if (playtime_textview == null) {
				playtime_textview = (TextView) view.findViewById(R.id.playtime_textview);
			}
			return playtime_textview;
		}
		
		public TextView getTitle_textview(){
			if (title_textview == null) {
				title_textview= (TextView) view.findViewById(R.id.title_textview);
			}
			return title_textview;
		}
		
	}
	 
	
}
