/*
 * Click handler on the Me screen that starts MyFansListActivity, with the fragment's host activity
 * as the intent context.
 */
package com.dranevel.zatoufadaquan.me;

import android.content.Intent;
import android.view.View;

/**
 * 粉丝：打开我的粉丝列表
 */
class FenClickListener implements View.OnClickListener {
    private final MeActivity fragment;

    FenClickListener(MeActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), MyFansListActivity.class));
    }
}
