/*
 * From the MeActivity fragment, opens MyShowListActivity with an Intent built on the host
 * activity; no extras are passed.
 */
package com.dranevel.zatoufadaquan.me;

import android.content.Intent;
import android.view.View;

/**
 * 我的秀：打开我发布的秀
 */
class ShowClickListener implements View.OnClickListener {
    private final MeActivity fragment;

    ShowClickListener(MeActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), MyShowListActivity.class));
    }
}
