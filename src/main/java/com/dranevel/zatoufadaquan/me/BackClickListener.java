/*
 * Finishes EditIntroduceActivity without calling setResult here, so nothing is passed back from
 * this button.
 */
package com.dranevel.zatoufadaquan.me;

import android.view.View;

/**
 * 简介的返回：不交回简介
 */
class BackClickListener implements View.OnClickListener {
    private final EditIntroduceActivity activity;

    BackClickListener(EditIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
