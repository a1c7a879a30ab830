/*
 * Footer row for a pull-up "load more" list. The constructor inflates xlistview_footer and keeps
 * its content view, progress bar and hint text. setState and setNoMoreState switch between the
 * spinner and a hint string. setBottomMargin, hide and show change the content view's layout
 * params to stretch, collapse or restore the footer.
 */
package com.dranevel.zatoufadaquan.listview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;

/**
 * 上拉加载更多的尾布局：0 普通，1 松开加载，2 正在加载
 */
public class XListViewFooter extends LinearLayout {
	public final static int STATE_NORMAL = 0;
	public final static int STATE_READY = 1;
	public final static int STATE_LOADING = 2;

	private View mContentView;
	private View mProgressBar;
	private TextView mHintView;

	public XListViewFooter(Context context) {
		super(context);
		// The layout is inflated with a null parent, so its layout params are set explicitly after
		// addView: full width, wrapped height.
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mContentView = moreView.findViewById(R.id.xlistview_footer_content);
		mProgressBar = moreView.findViewById(R.id.xlistview_footer_progressbar);
		mHintView = (TextView) moreView.findViewById(R.id.xlistview_footer_hint_textview);
	}

	public void setState(int state) {
		// Both views are hidden first so each state shows exactly one of them; any value other
		// than STATE_LOADING or STATE_READY, such as 0 or 5, gets the normal hint.
		mHintView.setVisibility(View.INVISIBLE);
		mProgressBar.setVisibility(View.INVISIBLE);
		if (state == STATE_LOADING) {
			mProgressBar.setVisibility(View.VISIBLE);
		} else {
			mHintView.setVisibility(View.VISIBLE);
			mHintView.setText(state == STATE_READY ? R.string.xlistview_footer_hint_ready
					: R.string.xlistview_footer_hint_normal);
		}
	}

	/** 没有更多数据 */
	public void setNoMoreState() {
		mProgressBar.setVisibility(View.INVISIBLE);
		mHintView.setVisibility(View.VISIBLE);
		mHintView.setText(R.string.more_no);
	}

	public void setBottomMargin(int height) {
		// Negative margins are ignored, leaving the last value in place.
		if (height < 0) {
			return;
		}
		// The cast is to LinearLayout.LayoutParams, so the content view's parent in the layout
		// must be a LinearLayout.
		LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
		lp.bottomMargin = height;
		mContentView.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		return ((LayoutParams) mContentView.getLayoutParams()).bottomMargin;
	}

	/** 隐藏尾布局 */
	public void hide() {
		LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
		// Height 0 collapses the content, but the footer view itself stays in place; show restores
		// WRAP_CONTENT.
		lp.height = 0;
		mContentView.setLayoutParams(lp);
	}

	/** 显示尾布局 */
	public void show() {
		LayoutParams lp = (LayoutParams) mContentView.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		mContentView.setLayoutParams(lp);
	}
}
