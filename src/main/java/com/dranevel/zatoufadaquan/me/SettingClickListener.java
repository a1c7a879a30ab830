/*
 * MeActivity is used as a fragment here: getActivity() supplies the context for the Intent, and
 * the fragment itself starts SetListActivity.
 */
package com.dranevel.zatoufadaquan.me;

import android.content.Intent;
import android.view.View;

import com.dranevel.zatoufadaquan.set.SetListActivity;

/**
 * 右上角设置图标：打开设置
 */
class SettingClickListener implements View.OnClickListener {
    private final MeActivity fragment;

    SettingClickListener(MeActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(new Intent(fragment.getActivity(), SetListActivity.class));
    }
}
