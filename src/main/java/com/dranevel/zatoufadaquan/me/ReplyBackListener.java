/*
 * Title-bar back button of the replies list; it finishes ReplyMeListActivity and keeps no state.
 */
package com.dranevel.zatoufadaquan.me;

import android.view.View;

/**
 * 标题栏返回：关闭本页
 */
class ReplyBackListener implements View.OnClickListener {
    private final ReplyMeListActivity activity;

    ReplyBackListener(ReplyMeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
