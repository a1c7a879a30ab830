/*
 * Handles the confirm button of the clear dialog by emptying the activity's introduction input
 * field, whichever dialog button index arrives.
 */
package com.dranevel.zatoufadaquan.me;

import android.content.DialogInterface;

/**
 * 清空对话框的确定：清空简介输入框
 */
class CleanConfirmListener implements DialogInterface.OnClickListener {
    private final EditIntroduceActivity activity;

    CleanConfirmListener(EditIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.introduceEdit.setText("");
    }
}
