/*
 * Dismisses the dialog and does nothing else; the activity argument is not kept.
 */
package com.dranevel.zatoufadaquan.me;

import android.content.DialogInterface;

/**
 * 清空对话框的取消：只关掉对话框
 */
class CleanCancelListener implements DialogInterface.OnClickListener {
    CleanCancelListener(EditIntroduceActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
