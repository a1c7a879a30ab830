/*
 * Back button of EditUserActivity; it finishes the page without calling updateUserInfo.
 */
package com.dranevel.zatoufadaquan.me;

import android.view.View;

/**
 * 编辑资料的返回键：关闭页面
 */
class UserBackClickListener implements View.OnClickListener {
    private final EditUserActivity activity;

    UserBackClickListener(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
