/*
 * Saves the edited profile: the displayed sex text is turned back into the server's MALE or FEMALE
 * code, then sent to EditUserActivity.updateUserInfo with nickname, city and introduction.
 */
package com.dranevel.zatoufadaquan.me;

import android.view.View;

import com.dranevel.zatoufadaquan.R;

/**
 * 保存按钮：性别文字换回 MALE / FEMALE，城市放在第四个参数，连同昵称、简介提交
 */
class RegisterClickListener implements View.OnClickListener {
    private final EditUserActivity activity;

    RegisterClickListener(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only an exact match with the sex_male string gives MALE; any other text, empty text
        // included, is sent as FEMALE.
        String gender = activity.sex.equals(activity.getString(R.string.sex_male)) ? "MALE" : "FEMALE";
        activity.updateUserInfo(activity.userId, activity.nickname, gender, activity.city, "", "", activity.introduce, "", "");
    }
}
