/*
 * Starts EditUserActivity through the fragment rather than its host activity, so the 1005 result
 * is delivered to MeActivity's own result callback.
 */
package com.dranevel.zatoufadaquan.me;

import android.content.Intent;
import android.view.View;

/**
 * 我的资料一栏：打开编辑资料，返回时（1005）刷新
 */
class DatumClickListener implements View.OnClickListener {
    private final MeActivity fragment;

    DatumClickListener(MeActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), EditUserActivity.class), 1005);
    }
}
