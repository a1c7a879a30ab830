/*
 * Title-bar back button of TaActivity; it finishes the page and keeps no state.
 */
package com.dranevel.zatoufadaquan.me;

import android.view.View;

/**
 * 标题栏返回：关闭本页
 */
class TaBackListener implements View.OnClickListener {
    private final TaActivity activity;

    TaBackListener(TaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
