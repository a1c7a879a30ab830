/*
 * Uses EditUserActivity itself as the context and result target, so the nickname screen's reply
 * comes back to that same activity.
 */
package com.dranevel.zatoufadaquan.me;

import android.content.Intent;
import android.view.View;

/**
 * 昵称一栏：打开编辑昵称，返回的 NICKNAME 由 onActivityResult(1001) 读取
 */
class NicknameClickListener implements View.OnClickListener {
    private final EditUserActivity activity;

    NicknameClickListener(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, EditNickNameActivity.class), 1001);
    }
}
