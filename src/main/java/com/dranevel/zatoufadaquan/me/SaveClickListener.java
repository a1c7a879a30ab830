/*
 * Finishes the introduction editor with RESULT_OK and the typed text as the INTRODUCE extra, after
 * first copying that text into the activity's introduce field; the text is sent untrimmed and may
 * be empty.
 */
package com.dranevel.zatoufadaquan.me;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * 简介的完成：把输入的简介作为 INTRODUCE 交回编辑资料页面
 */
class SaveClickListener implements View.OnClickListener {
    private final EditIntroduceActivity activity;

    SaveClickListener(EditIntroduceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.introduce = activity.introduceEdit.getText().toString();
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("INTRODUCE", activity.introduce));
        activity.finish();
    }
}
