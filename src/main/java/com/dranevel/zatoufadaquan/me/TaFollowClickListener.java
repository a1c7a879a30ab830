/*
 * Shows the progress dialog first, then asks TaActivity to follow or cancel the viewed uid
 * according to followState.
 */
package com.dranevel.zatoufadaquan.me;

import android.view.View;

/**
 * 关注或取消关注（followState 为 follow 或 cancel）
 */
class TaFollowClickListener implements View.OnClickListener {
    private final TaActivity activity;

    TaFollowClickListener(TaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showProgressDialog();
        activity.requestFollow(activity.uid, activity.followState);
    }
}
