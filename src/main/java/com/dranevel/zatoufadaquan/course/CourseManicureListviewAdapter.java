/*
 * Adapter that turns CourseMeiJiaListData entries into course list rows showing a thumbnail, a
 * title and, for video entries, a play icon with a duration. The public getView checks bounds on
 * the shared mList and reuses or inflates a row view. The private getView then fills that view
 * through a Holder, which looks up each child view on first use.
 */
package com.dranevel.zatoufadaquan.course;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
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

public class CourseManicureListviewAdapter extends HeadTouchdapter {
	Activity _act;

	public CourseManicureListviewAdapter(ListView listview, Activity act,
			ArrayList<CourseMeiJiaListData> list) {
		super(listview, list, act);
		_act = act;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		synchronized (mList) {
			// Returns convertView unchanged, which may be null, when the list is empty or the
			// position is out of range, so the row is not filled.
			if (mList == null || mList.size() == 0 || position < 0
					|| position >= mList.size())
				return convertView;
		}
		View view = convertView;

		if (view == null) {
			LayoutInflater inflater = _act.getLayoutInflater();
			// Inflated with a null parent, so the row's root layout parameters from XML are not
			// applied against the list.
			view = inflater.inflate(R.layout.courseonelist_item, null);
		}

		convertView = getView(view, position);
		return convertView;
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel before truncation, for example 3 dp at density
		// 1.5 gives 4.5 + 0.5 = 5 px.
		return (int) (dpValue * scale + 0.5f);
	}

	private View getView(View view, int position) {
		final CourseMeiJiaListData c = (CourseMeiJiaListData) mList
				.get(position);
		// A new Holder is made on every bind, so its cached lookups last only for this call.
		final Holder holder = new Holder(view);

		// Both branches set visibility because recycled views keep the state of the row they
		// showed before.
		if (c.getTYPE().equals("VIDEO")) {
			holder.getvVideo_play_imageview().setVisibility(View.VISIBLE);
			holder.getpalytime_relativilayout().setVisibility(View.VISIBLE);
			holder.getPlaytime_textview().setText(c.getDuration());
		} else {
			holder.getvVideo_play_imageview().setVisibility(View.GONE);
			holder.getpalytime_relativilayout().setVisibility(View.GONE);
		}

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.getCorners_imageview()
				.getLayoutParams();
		// The layout params are put back unchanged, which triggers a layout request on the image
		// view.
		holder.getCorners_imageview().setLayoutParams(lp);
		ImageManager.getInstance().download(c.getImg(),holder.getCorners_imageview() );
		holder.getTitle_textview().setText(c.getCoursename());
		return view;
	}

	/**
	 * Resolves each child view lazily with findViewById and keeps the result for later calls on
	 * the same holder.
	 */
	static class Holder {
		private View view;
		private ImageView corners_imageview;
		private TextView title_textview;
		private ImageView video_play_imageview;
		private RelativeLayout palytime_relativilayout;
		private TextView playtime_textview;
		public Holder(View view) {
			this.view = view;
		}

		public ImageView getCorners_imageview() {
			if (corners_imageview == null)
				corners_imageview = (ImageView) view
						.findViewById(R.id.corners_imageview);
			return corners_imageview;
		}

		public ImageView getvVideo_play_imageview() {
			if (video_play_imageview==null)
				video_play_imageview = (ImageView) view.findViewById(R.id.video_play_imageview);
			return video_play_imageview;
		}

		public RelativeLayout getpalytime_relativilayout() {
			if (palytime_relativilayout==null)
				palytime_relativilayout = (RelativeLayout) view.findViewById(R.id.palytime_relativilayout);
			return palytime_relativilayout;
		}
		public TextView getPlaytime_textview() {
			if (playtime_textview==null)
				playtime_textview = (TextView) view.findViewById(R.id.playtime_textview);
			return playtime_textview;
		}

		public TextView getTitle_textview() {
			if (title_textview == null)
				title_textview = (TextView) view
						.findViewById(R.id.title_textview);
			return title_textview;
		}

	}
}
