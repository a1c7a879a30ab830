/*
 * Adds no behaviour of its own; rows must be MyFollowData because the inherited getView casts
 * them.
 */
package com.dranevel.zatoufadaquan.me;

import android.app.Activity;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * 粉丝，与关注的人同样的行
 */
public class FansListAdapter extends FollowListAdapter {

    public FansListAdapter(ListView listview, Activity context, ArrayList list) {
        super(listview, context, list);
    }
}
