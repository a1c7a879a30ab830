/*
 * Starts EditIntroduceActivity for a result with request code 1002; SaveClickListener there
 * finishes it with the INTRODUCE extra.
 */
package com.dranevel.zatoufadaquan.me;

import android.content.Intent;
import android.view.View;

/**
 * 简介一栏：打开编辑简介，返回的 INTRODUCE 由 onActivityResult(1002) 读取
 */
class SummaryClickListener implements View.OnClickListener {
    private final EditUserActivity activity;

    SummaryClickListener(EditUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, EditIntroduceActivity.class), 1002);
    }
}
