/*
 * Female option of the gender dialog: stores FEMALE through setSex, then displays the activity's
 * sex field, so the label shows whatever setSex kept.
 */
package com.dranevel.zatoufadaquan.me;

import android.content.DialogInterface;

/**
 * 性别对话框里选女
 */
class FemaleChoiceListener implements DialogInterface.OnClickListener {
    private final EditUserActivity activity;

    FemaleChoiceListener(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setSex("FEMALE");
        activity.sexText.setText(activity.sex);
    }
}
