/*
 * Title-bar back button of MyCommentListActivity; finishing the activity is its only action.
 */
package com.dranevel.zatoufadaquan.me;

import android.view.View;

/**
 * 标题栏返回：关闭本页
 */
class CommentBackListener implements View.OnClickListener {
    private final MyCommentListActivity activity;

    CommentBackListener(MyCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
