/*
 * Fills EditUserActivity's nickname view from its stored nickname, then sets sex from the shared
 * UserData gender and displays the value setSex stored.
 */
package com.dranevel.zatoufadaquan.me;

import com.dranevel.zatoufadaquan.data.UserData;

/**
 * 把昵称和性别填进编辑资料页面
 */
class LoadInfoRunnable implements Runnable {
    private final EditUserActivity activity;

    LoadInfoRunnable(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.nicknameText.setText(activity.nickname);
        activity.setSex(UserData.getInstance().getGender());
        activity.sexText.setText(activity.sex);
    }
}
