/*
 * Back button of EditNickNameActivity: it finishes without setting a result, so the caller gets a
 * cancelled result with no NICKNAME extra.
 */
package com.dranevel.zatoufadaquan.me;

import android.view.View;

/**
 * 返回：不交回昵称
 */
class NickNameBackListener implements View.OnClickListener {
    private final EditNickNameActivity activity;

    NickNameBackListener(EditNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
