/*
 * Hides the back-to-top button at once, then jumps the list to position 0, where TaScrollListener
 * keeps it hidden.
 */
package com.dranevel.zatoufadaquan.me;

import android.view.View;

/**
 * 回到顶部
 */
class TaTopClickListener implements View.OnClickListener {
    private final TaActivity activity;

    TaTopClickListener(TaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.topButton.setVisibility(View.GONE);
        activity.listView.setSelection(0);
    }
}
