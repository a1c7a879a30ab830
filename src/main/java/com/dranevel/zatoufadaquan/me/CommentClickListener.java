/*
 * Click handler on the Me screen that starts MyCommentListActivity, using the fragment's host
 * activity as the intent context.
 */
package com.dranevel.zatoufadaquan.me;

import android.content.Intent;
import android.view.View;

/**
 * 我的评论：打开评论列表
 */
class CommentClickListener implements View.OnClickListener {
    private final MeActivity fragment;

    CommentClickListener(MeActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), MyCommentListActivity.class));
    }
}
