/*
 * Registered on the other user's show list; onItemClick is empty, so taps on rows have no effect.
 */
package com.dranevel.zatoufadaquan.me;

import android.view.View;
import android.widget.AdapterView;

/**
 * 他的秀：秀没有详情页，发布人就是本页的人，点击不再跳转
 */
class TaItemClickListener implements AdapterView.OnItemClickListener {
    private final TaActivity activity;

    TaItemClickListener(TaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
