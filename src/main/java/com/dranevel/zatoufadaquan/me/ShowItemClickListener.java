/*
 * Opens TaActivity for the publisher of the tapped show, passing its uid under the same "uid"
 * extra that ReplyItemClickListener uses.
 */
package com.dranevel.zatoufadaquan.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dranevel.zatoufadaquan.data.HomePictureCircleListData;

/**
 * 秀没有详情页：点一条秀打开发布人的主页
 */
class ShowItemClickListener implements AdapterView.OnItemClickListener {
    private final MyShowListActivity activity;

    ShowItemClickListener(MyShowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 下拉头和加载尾不是数据行
        Object item = parent.getItemAtPosition(position);
        // The instanceof test both skips non-data rows and guards the cast to
        // HomePictureCircleListData.
        if (item instanceof HomePictureCircleListData) {
            Intent intent = new Intent(activity, TaActivity.class);
            intent.putExtra("uid", ((HomePictureCircleListData) item).getUid());
            activity.startActivity(intent);
        }
    }
}
