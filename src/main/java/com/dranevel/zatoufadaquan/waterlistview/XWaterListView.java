/*
 * Extends a multi-column list with pull-down refresh and pull-up load-more. onTouchEvent turns
 * vertical drags into growth of the header's visible height or the footer's bottom margin. On
 * release it decides whether to start a refresh or a load through OnRefreshListener. A Scroller
 * then animates the header or footer back, stepped in computeScroll, and scrollTarget says which
 * of the two it moves (0 header, 1 footer). The widget is its own base scroll listener and
 * forwards events to the client's listener; callers end each operation with stopRefresh or
 * stopLoadMore.
 */
package com.dranevel.zatoufadaquan.waterlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.huewu.pla.lib.MultiColumnListView;
import com.huewu.pla.lib.internal.PLA_AbsListView;
import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.listview.XListViewFooter;
import com.dranevel.zatoufadaquan.listview.XListViewHeader;

/**
 * 加载下拉刷新、更多功能的瀑布流控件
 * 
 */
public class XWaterListView extends MultiColumnListView implements PLA_AbsListView.OnScrollListener {

	/** 头布局 */
	private XListViewHeader headerView;
	/** 尾布局 */
	private XListViewFooter footerView;
	/** 头布局的容器 */
	RelativeLayout headerContent;
	/** 刷新状态和加载状态监听器 */
	private OnRefreshListener refreshListener;
	/** 滚动监听器 */
	private PLA_AbsListView.OnScrollListener scrollListener;
	/** 计算位移 */
	private Scroller scroller;
	/** 可能是底部或头部 */
	private int scrollTarget;
	/** 是否有更多 */
	private boolean hasMore = true;
	/**
	 * Raw Y of the previous touch event. The value -1 means no gesture is being tracked, so the
	 * next event takes its own position as the start.
	 */
	private float lastY = -1;
	/** 是否启动下拉刷新 */
	private boolean pullRefreshEnabled = true;
	/** 是否启动加载更多 */
	private boolean pullLoadEnabled;
	/**
	 * Set on a release past refreshHeight and cleared only by stopRefresh. While it is true, drags
	 * leave the header state alone and resetHeader never shrinks the header below refreshHeight.
	 */
	private boolean refreshing = false;
	private boolean adapterSet = false;
	private boolean loading;
	/**
	 * Latest count from onScroll, used by onTouchEvent to tell whether the last item is visible.
	 */
	private int totalItemCount;
	int refreshHeight;

	public XWaterListView(Context context) {
		super(context);
		init(context);
	}

	public XWaterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XWaterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Adds deltaY to the footer margin and, if a load may start, sets the footer state from the
	 * result. For example, a margin of 40 plus 15 gives 55, which is over 50, so the state becomes
	 * READY. It does nothing when hasMore is false.
	 */
	private void updateFooterMargin(float deltaY, boolean hasMore) {
		if (!hasMore) {
			return;
		}
		int curMargin = footerView.getBottomMargin();
		int newMargin = curMargin + (int) deltaY;
		if (pullLoadEnabled && !loading) {
			if (newMargin > 50) {
				this.footerView.setState(XListViewFooter.STATE_READY);
			} else {
				this.footerView.setState(XListViewFooter.STATE_NORMAL);
			}
		}

		footerView.setBottomMargin(newMargin);
	}

	private void init(Context context) {
		this.scroller = new Scroller(context, new DecelerateInterpolator());
		// The list's own scroll callbacks arrive here, while the overridden setOnScrollListener
		// only stores the client listener that onScroll and onScrollStateChanged forward to.
		super.setOnScrollListener(this);

		this.headerView = new XListViewHeader(context);
		this.headerContent = ((RelativeLayout) this.headerView
				.findViewById(R.id.xlistview_header_content));
		addHeaderView(this.headerView);

		// Created here, but added to the list only by the first setAdapter call.
		this.footerView = new XListViewFooter(context);
		this.headerView.getViewTreeObserver().addOnGlobalLayoutListener(
				new HeaderLayoutListener(this));
	}

	private void updateHeaderHeight(float deltaY) {
		this.headerView.setVisiableHeight((int) deltaY
				+ this.headerView.getVisiableHeight());
		if ((this.pullRefreshEnabled) && (!this.refreshing)) {
			if (this.headerView.getVisiableHeight() > this.refreshHeight) {
				this.headerView.setState(XListViewHeader.STATE_READY);
			} else {
				this.headerView.setState(XListViewHeader.STATE_NORMAL);
			}
		}
		// Keeps the list pinned to the top while the header resizes.
		setSelection(0);
	}

	private void notifyFooterScroll() {
		PLA_AbsListView.OnScrollListener listener = this.scrollListener;
		// Only a listener that also implements FooterScrollListener gets this extra callback.
		if ((listener instanceof FooterScrollListener)) {
			((FooterScrollListener) listener).onFooterScroll(this);
		}
	}

	private void resetFooter() {
		int bottomMargin = this.footerView.getBottomMargin();
		if (bottomMargin > 0) {
			this.scrollTarget = 1;
			// Animates the margin from its current value down to 0 over 400 ms, and computeScroll
			// applies each step.
			this.scroller.startScroll(0, bottomMargin, 0, -bottomMargin, 400);
			invalidate();
		}
	}

	private void resetHeader() {
		int height = this.headerView.getVisiableHeight();
		if (height == 0) {
			return;
		}
		// While refreshing, a header already at or below refreshHeight stays as it is.
		if ((this.refreshing) && (height <= this.refreshHeight)) {
			return;
		}
		int finalHeight = 0;
		if ((this.refreshing) && (height > this.refreshHeight)) {
			finalHeight = this.refreshHeight;
		}
		this.scrollTarget = 0;
		// Example: refreshing with refreshHeight 100 and height 160 animates from 160 to 100 (dy
		// -60); when not refreshing, the header animates to 0.
		this.scroller.startScroll(0, height, 0, finalHeight - height, 400);
		invalidate();
	}

	final void invokeLoadMore() {
		// Set before the callback, so later releases cannot start another load until stopLoadMore
		// clears it.
		this.loading = true;
		if (this.hasMore) {
			this.footerView.setState(XListViewFooter.STATE_LOADING);
		}
		if (this.refreshListener != null) {
			this.refreshListener.onLoadMore();
		}
	}

	@Override
	public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
		if (this.scrollListener != null) {
			this.scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(PLA_AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.totalItemCount = totalItemCount;
		if (this.scrollListener != null) {
			this.scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}

	@Override
	public void computeScroll() {
		// While an animation runs, each frame writes the current value to the header or footer, as
		// scrollTarget says, and requests another frame.
		if (this.scroller.computeScrollOffset()) {
			if (this.scrollTarget == 0) {
				this.headerView.setVisiableHeight(this.scroller.getCurrY());
			} else {
				this.footerView.setBottomMargin(this.scroller.getCurrY());
			}
			postInvalidate();
			notifyFooterScroll();
		}
		super.computeScroll();
	}

	public void stopLoadMore() {
		if (this.loading) {
			this.loading = false;
			this.footerView.setState(XListViewFooter.STATE_NORMAL);
		}
	}

	public void stopRefresh() {
		if (this.refreshing) {
			// Cleared before resetHeader so the header collapses fully to 0 instead of stopping at
			// refreshHeight.
			this.refreshing = false;
			resetHeader();
		}
	}

	/**
	 * 处理下拉刷新和上拉加载更多的手势
	 * 
	 * @param ev
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (this.lastY == -1.0F) {
			this.lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaY = ev.getRawY() - this.lastY;
			this.lastY = ev.getRawY();
			// The header takes the drag when the list is at the top and the header is open or the
			// finger moves down. Otherwise the footer takes it when the last item is showing and
			// the footer is open or the finger moves up. Drags are damped by 1.8, so a 90 px move
			// changes the size by 50 px, and the footer gets -deltaY so that an upward drag grows
			// its margin.
			if ((getFirstVisiblePosition() == 0)
					&& ((this.headerView.getVisiableHeight() > 0) || (deltaY > 0.0F))) {
				updateHeaderHeight(deltaY / 1.8F);
				notifyFooterScroll();
			} else if ((getLastVisiblePosition() == this.totalItemCount - 1)
					&& ((this.footerView.getBottomMargin() > 0) || (deltaY < 0.0F))) {
				updateFooterMargin(-deltaY / 1.8F, this.hasMore);
			}
			break;
		default:
			// Any other action, such as up or cancel, ends the gesture: lastY is reset, and the
			// header or footer either starts its operation or springs back.
			this.lastY = -1.0F;
			if (getFirstVisiblePosition() == 0) {
				if ((this.pullRefreshEnabled) && (!this.refreshing)
						&& (this.headerView.getVisiableHeight() > this.refreshHeight)) {
					this.refreshing = true;
					this.headerView.setState(XListViewHeader.STATE_REFRESHING);
					if (this.refreshListener != null) {
						this.refreshListener.onRefresh();
					}
				}
				resetHeader();
			}else if(getLastVisiblePosition() == this.totalItemCount - 1 && this.hasMore){
				if ((this.pullLoadEnabled) && (!this.loading)
						&& (this.footerView.getBottomMargin() > 50)) {
					invokeLoadMore();
				}
				resetFooter();
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added only on the first call, however often the adapter changes.
		if (!this.adapterSet) {
			this.adapterSet = true;
			addFooterView(this.footerView);
		}
		super.setAdapter(adapter);
	}

	public void setMore() {
		setPullLoadEnable(true);
		this.hasMore = true;
	}

	/**
	 * Clearing hasMore makes later footer drags and releases do nothing until setMore sets it
	 * again.
	 */
	public void setNomore() {
		this.footerView.hide();
		this.footerView.setOnClickListener(null);
		this.hasMore = false;
		this.footerView.setNoMoreState();
	}

	@Override
	public void setOnScrollListener(PLA_AbsListView.OnScrollListener listener) {
		this.scrollListener = listener;
	}

	public void setPullLoadEnable(boolean enable) {
		this.pullLoadEnabled = enable;
		if (!this.pullLoadEnabled) {
			this.footerView.hide();
			this.footerView.setOnClickListener(null);
			return;
		}
		// Enabling clears loading, so a release can start a new load even if an earlier one was
		// never stopped.
		this.loading = false;
		this.footerView.show();
		this.footerView.setState(XListViewFooter.STATE_NORMAL);
		this.footerView.setOnClickListener(new FooterClickListener(this));
	}

	public void setPullRefreshEnable(boolean enable) {
		this.pullRefreshEnabled = enable;
		if (!this.pullRefreshEnabled) {
			// INVISIBLE keeps the header's space. Drags still resize the header, but its state
			// stops changing.
			this.headerContent.setVisibility(View.INVISIBLE);
			return;
		}
		this.headerContent.setVisibility(View.VISIBLE);
	}

	public void setXListViewListener(OnRefreshListener listener) {
		this.refreshListener = listener;
	}

	/**
	 * 滚动监听器接口
	 * 
	 */
	public static abstract interface FooterScrollListener extends PLA_AbsListView.OnScrollListener {

		public abstract void onFooterScroll(View v);
	}

	/**
	 * 刷新和加载监听器接口
	 * 
	 */
	public static abstract interface OnRefreshListener {

		public abstract void onRefresh();

		public abstract void onLoadMore();
	}
}
