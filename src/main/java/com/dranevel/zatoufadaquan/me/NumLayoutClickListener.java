/*
 * Click on the remaining-count row of EditIntroduceActivity; the activity's clean dialog then
 * decides whether the text is cleared.
 */
package com.dranevel.zatoufadaquan.me;

import android.view.View;

/**
 * 剩余字数一栏：询问是否清空简介
 */
class NumLayoutClickListener implements View.OnClickListener {
    private final EditIntroduceActivity activity;

    NumLayoutClickListener(EditIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCleanDialog();
    }
}
