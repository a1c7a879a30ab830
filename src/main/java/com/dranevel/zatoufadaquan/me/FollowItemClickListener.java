/*
 * Opens TaActivity for a tapped followed user, passing that user's uid in the extra named uid.
 */
package com.dranevel.zatoufadaquan.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dranevel.zatoufadaquan.data.MyFollowData;

/**
 * 点一个关注的人打开他的主页
 */
class FollowItemClickListener implements AdapterView.OnItemClickListener {
    private final MyFollowListActivity activity;

    FollowItemClickListener(MyFollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 下拉头和加载尾不是数据行
        Object item = parent.getItemAtPosition(position);
        // The item comes from the adapter view so the header offset is applied; a non-MyFollowData
        // item, null included, starts nothing.
        if (item instanceof MyFollowData) {
            Intent intent = new Intent(activity, TaActivity.class);
            intent.putExtra("uid", ((MyFollowData) item).getUid());
            activity.startActivity(intent);
        }
    }
}
