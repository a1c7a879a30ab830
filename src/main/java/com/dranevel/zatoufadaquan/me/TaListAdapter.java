/*
 * Adds nothing to ShowListAdapter; its constructor only forwards the list view, activity and rows,
 * so other users' shows bind exactly like the user's own.
 */
package com.dranevel.zatoufadaquan.me;

import android.app.Activity;

import com.dranevel.zatoufadaquan.waterlistview.XWaterListView;

import java.util.ArrayList;

/**
 * 他人主页的秀，与我的秀同样的行
 */
public class TaListAdapter extends ShowListAdapter {

    public TaListAdapter(XWaterListView listview, Activity context, ArrayList list) {
        super(listview, context, list);
    }
}
