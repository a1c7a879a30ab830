/*
 * Title-bar back button of the collect list; finishing MyCollectListActivity returns to the screen
 * that started it.
 */
package com.dranevel.zatoufadaquan.me;

import android.view.View;

/**
 * 标题栏返回：关闭本页
 */
class CollectBackClickListener implements View.OnClickListener {
    private final MyCollectListActivity activity;

    CollectBackClickListener(MyCollectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
