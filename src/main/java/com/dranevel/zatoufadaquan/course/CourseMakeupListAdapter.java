/*
 * Binds the makeup course list to row views for the list screen. The public getView checks that
 * the position is inside the shared list, inflates a row when there is nothing to recycle, and
 * hands over to the private getView. That method fills the title and cover image, plus a play icon
 * and duration for video entries. Holder finds the row's child views on demand, one lookup per
 * field.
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

public class CourseMakeupListAdapter extends HeadTouchdapter {
	Activity _act;

	public CourseMakeupListAdapter(ListView listview, Activity activity, ArrayList<CourseMeiJiaListData> mlist) {
		super(listview, mlist,activity);
		_act = activity;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		synchronized (mList) {
			// For an empty list or a position outside it, the recycled view (possibly null) is
			// returned without being bound.
			if (this.mList == null || mList.size() == 0 || position < 0 || position >= mList.size())
				return convertView;
		}

		if (convertView == null) {
			// A new row is inflated only when no view is offered for recycling.
			convertView = _act.getLayoutInflater().inflate(R.layout.courseonelist_item, null);
		}
		convertView = getView(convertView, position);
		return convertView;
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Converts dp to pixels, rounding half up: 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
		return (int) (dpValue * scale + 0.5f);
	}

	private View getView(View v, final int position) {
		final CourseMeiJiaListData meijiadata = (CourseMeiJiaListData) mList.get(position);
		// A new Holder is built on every bind and is not kept on the view, so its cached lookups
		// last only for this call.
		Holder holder = new Holder(v);

		// Only entries whose type is exactly "VIDEO" get the play icon and the duration strip; all
		// others hide both, so recycled rows never keep a stale icon.
		if (meijiadata.getTYPE().equals("VIDEO")) {
			holder.getvVideo_play_imageview().setVisibility(View.VISIBLE);
			holder.getpalytime_relativilayout().setVisibility(View.VISIBLE);
			holder.getPlaytime_textview().setText(meijiadata.getDuration());
		} else {
			holder.getvVideo_play_imageview().setVisibility(View.GONE);
			holder.getpalytime_relativilayout().setVisibility(View.GONE);
		}

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.getCorners_imageview().getLayoutParams();
		holder.getCorners_imageview().setLayoutParams(lp);
		ImageManager.getInstance().download(meijiadata.getImg(), holder.getCorners_imageview());
		holder.getTitle_textview().setText(meijiadata.getCoursename());

		return v;
	}

	/**
	 * Wraps one row view; each getter runs findViewById on its first call and returns the cached
	 * view after that.
	 */
	static class Holder {
		private View view;
		private ImageView corners_imageview;
		private ImageView video_play_imageview;
		private RelativeLayout palytime_relativilayout;
		private TextView playtime_textview;
		private TextView title_textview;

		public Holder(View view) {
			this.view = view;
		}

		public ImageView getCorners_imageview() {
			if (corners_imageview == null)
				corners_imageview = (ImageView)view.findViewById(R.id.corners_imageview);

			return corners_imageview;
		}

		public ImageView getvVideo_play_imageview() {
			if (video_play_imageview == null)
				video_play_imageview = (ImageView)view.findViewById(R.id.video_play_imageview);

			return video_play_imageview;
		}

		public RelativeLayout getpalytime_relativilayout() {
			if (palytime_relativilayout == null)
				palytime_relativilayout = (RelativeLayout)view.findViewById(R.id.palytime_relativilayout);

			return palytime_relativilayout;
		}

		public TextView getPlaytime_textview() {
			if (playtime_textview == null)
				playtime_textview = (TextView)view.findViewById(R.id.playtime_textview);

			return playtime_textview;
		}

		public TextView getTitle_textview() {
			if (title_textview == null)
				title_textview = (TextView)view.findViewById(R.id.title_textview);

			return title_textview;
		}


	}


}
