/*
 * Male option of the gender dialog: stores MALE through setSex, then displays the activity's sex
 * field as setSex left it.
 */
package com.dranevel.zatoufadaquan.me;

import android.content.DialogInterface;

/**
 * 性别对话框里选男
 */
class MaleChoiceListener implements DialogInterface.OnClickListener {
    private final EditUserActivity activity;

    MaleChoiceListener(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setSex("MALE");
        activity.sexText.setText(activity.sex);
    }
}
