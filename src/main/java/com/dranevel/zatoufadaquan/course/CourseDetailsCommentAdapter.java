/*
 * Builds each comment row of the course details list: commenter head image, name, date and text,
 * and below them one line per nested reply. HeadTouchdapter holds the row list mList, the same
 * list the activity's model fills. Clickable views carry tags that the activity's listeners
 * decode: the head image and reply icon hold the row index, and each reply line holds "row,reply".
 * setListener should be called before rows are drawn, because getView attaches whatever listeners
 * are set at that moment.
 */
package com.dranevel.zatoufadaquan.course;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.circleimageview.CircleImageView;
import com.dranevel.zatoufadaquan.data.CourseDetailsCommentListData;
import com.dranevel.zatoufadaquan.data.CourseDetailsLowerCommentListData;
import com.dranevel.zatoufadaquan.main.HeadTouchdapter;
import com.dranevel.zatoufadaquan.util.CustomTextView;
import com.dranevel.zatoufadaquan.util.ImageManager;
import com.dranevel.zatoufadaquan.util.TextViewFixTouchConsume;

import java.util.ArrayList;

public class CourseDetailsCommentAdapter extends HeadTouchdapter {
	private View.OnClickListener iconListener;
	private View.OnClickListener textListener;
	private View.OnClickListener image_replyListener;
	Activity _act;

	public CourseDetailsCommentAdapter(ListView list, Activity act,
			ArrayList<CourseDetailsCommentListData> array_list) {
		super(list, array_list, act);
		_act = act;
	}

	/**
	 * Argument order is text, icon, reply, matching the call in the activity.
	 */
	public void setListener(View.OnClickListener textListener,
			View.OnClickListener iconListener, View.OnClickListener image_replyListener) {
		this.iconListener = iconListener;
		this.textListener = textListener;
		this.image_replyListener = image_replyListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// An empty list or an out-of-range position returns convertView unchanged, which may be
		// null.
		synchronized (mList) {
			if (mList == null || mList.size() == 0 || position < 0
					|| position >= mList.size()) {
				return convertView;
			}
		}
		View view = convertView;
		// A recycled row view is reused; a new one is inflated only when none is given.
		if (view == null) {
			LayoutInflater inflater = _act.getLayoutInflater();
			view = inflater.inflate(R.layout.coursedetailscomment_item, null);
		}
		convertView = getView(view, position);
		return convertView;
	}

	private View getView(View view, int position) {
		final CourseDetailsCommentListData c = (CourseDetailsCommentListData) mList
				.get(position);
		// A fresh Holder is made on every bind and not stored on the view, so its lookups run
		// again for each call.
		Holder holder = new Holder(view);
		ImageManager.getInstance().download(c.getHeadimg(),
				holder.getUserhead_circleimageview(), null,
				R.drawable.me_head);
		// The row index tag lets the single shared listener find this row's comment.
		holder.getUserhead_circleimageview().setTag(position);
		holder.getUserhead_circleimageview().setOnClickListener(iconListener);
		holder.getImagereply_imageview().setTag(position);
		holder.getImagereply_imageview().setOnClickListener(image_replyListener);
		holder.getUsername_textview().setText(c.getNickname());
		holder.getTime_textview().setText(c.getDate());
		holder.getMeno_textview().setText(c.getDes());
		int rowstwo = -1;
		int indextwo = 0;
		if (c.getCourseDetailsLowerCommentListData().size() > 0) {
			holder.getReply_layout().setVisibility(View.VISIBLE);
			LinearLayout contenttwo = holder.getContent_reply_layout();
			// Emptied before refilling, since a recycled row may still hold the previous row's
			// reply lines.
			contenttwo.removeAllViews();
			rowstwo = c.getCourseDetailsLowerCommentListData().size();
			if (rowstwo > 0) {
				for (int i = 0; (i < rowstwo)
						&& (indextwo < c.getCourseDetailsLowerCommentListData()
								.size()); i++) {
					View layouttwo = _act.getLayoutInflater().inflate(
							R.layout.coursedetailscommentlayout_item, null);
					if (indextwo >= c.getCourseDetailsLowerCommentListData()
							.size()) {
						contenttwo.addView(layouttwo);
						break;
					}
					CourseDetailsLowerCommentListData cdlcld = c
							.getCourseDetailsLowerCommentListData()
							.get(indextwo);
					if (cdlcld != null) {
						TextViewFixTouchConsume meno_text = (TextViewFixTouchConsume) layouttwo
								.findViewById(R.id.meno_text);
						// Each reply line is tagged "row,index", so row 4's second reply gets
						// "4,1", the same string passed to the link text.
						meno_text.setTag(position + "," + indextwo);
						meno_text.setOnClickListener(textListener);
						CustomTextView.setTwoTextView(_act, meno_text,
								cdlcld.getDes(), cdlcld.getNickname(),
								cdlcld.getUid(), cdlcld.getToNickname(),
								cdlcld.getToUid(), position + "," + indextwo);
						indextwo++;
						// A transparent highlight keeps a tapped link from leaving a coloured
						// background.
						meno_text.setHighlightColor(_act.getResources()
								.getColor(android.R.color.transparent));
					}
					if (layouttwo.getParent() == null) {
						contenttwo.addView(layouttwo);
					}
				}
			}
		} else {
			// Hidden explicitly, because a recycled row may have left the reply area visible.
			holder.getReply_layout().setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * Each getter looks up its view on first use and caches it for the life of that Holder.
	 */
	static class Holder {
		private View view;
		private CircleImageView userhead_circleimageview;
		private ImageView imagereply_imageview;
		private TextView username_textview;
		private TextView time_textview;
		private TextView meno_textview;
		LinearLayout content_reply_layout;
		RelativeLayout reply_layout;

		public Holder(View view) {
			this.view = view;
		}

		public CircleImageView getUserhead_circleimageview() {
			if (userhead_circleimageview == null) {
				userhead_circleimageview = (CircleImageView) this.view
						.findViewById(R.id.userhead_circleimageview);
			}
			return userhead_circleimageview;
		}
		
		public ImageView getImagereply_imageview() {
			if (imagereply_imageview == null) {
				imagereply_imageview = (ImageView) this.view
						.findViewById(R.id.imagereply_imageview);
			}
			return imagereply_imageview;
		}

		public TextView getUsername_textview() {
			if (username_textview == null) {
				username_textview = (TextView) this.view
						.findViewById(R.id.username_textview);
			}
			return username_textview;
		}

		public TextView getTime_textview() {
			if (time_textview == null) {
				time_textview = (TextView) this.view
						.findViewById(R.id.time_textview);
			}
			return time_textview;
		}

		public TextView getMeno_textview() {
			if (meno_textview == null) {
				meno_textview = (TextView) this.view
						.findViewById(R.id.meno_textview);
			}
			return meno_textview;
		}

		public LinearLayout getContent_reply_layout() {
			if (content_reply_layout == null) {
				content_reply_layout = (LinearLayout) this.view
						.findViewById(R.id.content_reply_layout);
			}
			return content_reply_layout;
		}

		public RelativeLayout getReply_layout() {
			if (reply_layout == null) {
				reply_layout = (RelativeLayout) this.view
						.findViewById(R.id.reply_layout);
			}
			return reply_layout;
		}

	}
}
