/*
 * Click handler on the Me screen that starts MyCollectListActivity, using the fragment's host
 * activity as the intent context.
 */
package com.dranevel.zatoufadaquan.me;

import android.content.Intent;
import android.view.View;

/**
 * 我的收藏：打开收藏列表
 */
class CollectClickListener implements View.OnClickListener {
    private final MeActivity fragment;

    CollectClickListener(MeActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), MyCollectListActivity.class));
    }
}
