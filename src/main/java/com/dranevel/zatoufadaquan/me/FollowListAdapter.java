/*
 * Draws one followed user per row: head image, nickname and a line of counts built from a string
 * resource. Rows come from HeadTouchdapter's list, and recycled views are reused.
 */
package com.dranevel.zatoufadaquan.me;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.data.MyFollowData;
import com.dranevel.zatoufadaquan.main.HeadTouchdapter;
import com.dranevel.zatoufadaquan.util.ImageManager;

import java.util.ArrayList;

/**
 * 关注的人：头像、昵称、秀/关注/粉丝数
 */
public class FollowListAdapter extends HeadTouchdapter {
    Activity _act;

    public FollowListAdapter(ListView listview, Activity context, ArrayList list) {
        super(listview, list, context);
        _act = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = _act.getLayoutInflater().inflate(R.layout.myfollowlist_item, null);
        }
        // Cast to MyFollowData; FansListAdapter relies on this same cast for its rows.
        MyFollowData c = (MyFollowData) mList.get(position);
        // The head download passes null and R.drawable.me_head as extra arguments. The user_counts
        // format then receives the show, friend and follower counts in that order, so its
        // placeholders must follow the same order.
        ImageManager.getInstance().download(c.getHeadimg(),
                (ImageView) view.findViewById(R.id.userhead_circleimageview), null, R.drawable.me_head);
        ((TextView) view.findViewById(R.id.name_textview)).setText(c.getNickname());
        ((TextView) view.findViewById(R.id.content_textview)).setText(_act.getString(R.string.user_counts,
                c.getShowCount(), c.getFriendCount(), c.getFollowerCount()));
        return view;
    }
}
