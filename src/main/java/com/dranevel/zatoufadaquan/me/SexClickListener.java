/*
 * Opens EditUserActivity's sex picker through showSexDialog; the listener holds no state of its
 * own.
 */
package com.dranevel.zatoufadaquan.me;

import android.view.View;

/**
 * 性别一栏：弹出男/女选择
 */
class SexClickListener implements View.OnClickListener {
    private final EditUserActivity activity;

    SexClickListener(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showSexDialog();
    }
}
