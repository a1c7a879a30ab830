/*
 * Done button of EditNickNameActivity: copies the edit text into the activity's nickname field,
 * returns it with RESULT_OK, then finishes.
 */
package com.dranevel.zatoufadaquan.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 完成：把输入的昵称作为 NICKNAME 交回编辑资料页面
 */
class NickNameSaveListener implements View.OnClickListener {
    private final EditNickNameActivity activity;

    NickNameSaveListener(EditNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nickname = activity.nicknameEdit.getText().toString();
        // setResult has to run before finish, or the caller would not receive the extra.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("NICKNAME", activity.nickname));
        activity.finish();
    }
}
