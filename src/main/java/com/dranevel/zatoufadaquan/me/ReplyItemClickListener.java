/*
 * Opens TaActivity for the user who wrote the tapped reply, passing that user's uid as the "uid"
 * extra.
 */
package com.dranevel.zatoufadaquan.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dranevel.zatoufadaquan.data.ReplyData;

/**
 * 点一条回复打开回复人的主页
 */
class ReplyItemClickListener implements AdapterView.OnItemClickListener {
    private final ReplyMeListActivity activity;

    ReplyItemClickListener(ReplyMeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 下拉头和加载尾不是数据行
        Object item = parent.getItemAtPosition(position);
        // getItemAtPosition already allows for header rows, and the instanceof test both skips
        // non-data rows and guards the cast.
        if (item instanceof ReplyData) {
            Intent intent = new Intent(activity, TaActivity.class);
            intent.putExtra("uid", ((ReplyData) item).getReplyDataFromUser().getUid());
            activity.startActivity(intent);
        }
    }
}
