/*
 * Click handler on the Me screen that starts MyFollowListActivity, with the fragment's host
 * activity as the intent context.
 */
package com.dranevel.zatoufadaquan.me;

import android.content.Intent;
import android.view.View;

/**
 * 关注：打开我的关注列表
 */
class FollowClickListener implements View.OnClickListener {
    private final MeActivity fragment;

    FollowClickListener(MeActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), MyFollowListActivity.class));
    }
}
