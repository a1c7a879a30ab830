/*
 * Click on the head-image row of EditUserActivity; it only asks the activity to show its
 * photo-source dialog.
 */
package com.dranevel.zatoufadaquan.me;

import android.view.View;

/**
 * 头像一栏：选拍照或相册
 */
class ImageLayoutClickListener implements View.OnClickListener {
    private final EditUserActivity activity;

    ImageLayoutClickListener(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPhotoDialog();
    }
}
