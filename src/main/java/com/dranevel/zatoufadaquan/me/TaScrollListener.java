/*
 * Shows the back-to-top button whenever the first visible row is past position 0 and hides it at
 * the top; this is recalculated on every scroll callback, and changes of scroll state are ignored.
 */
package com.dranevel.zatoufadaquan.me;

import android.view.View;

import com.huewu.pla.lib.internal.PLA_AbsListView;

/**
 * 滚离顶部时显示回到顶部按钮，回到顶部时隐藏
 */
class TaScrollListener implements PLA_AbsListView.OnScrollListener {
    private final TaActivity activity;

    TaScrollListener(TaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(PLA_AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(PLA_AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.topButton.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
    }
}
