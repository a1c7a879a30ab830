/*
 * Binds each ReplyData row of the replies list, reusing the follow-list item layout: the replier's
 * head image and nickname, then the reply text formatted through the reply_to_me string. Rows come
 * from mList, which HeadTouchdapter holds together with the ListView.
 */
package com.dranevel.zatoufadaquan.me;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.data.ReplyData;
import com.dranevel.zatoufadaquan.main.HeadTouchdapter;
import com.dranevel.zatoufadaquan.util.ImageManager;

import java.util.ArrayList;

/**
 * 回复我的：回复人的头像、昵称和回复内容
 */
public class ReplyListAdapter extends HeadTouchdapter {
    /**
     * Kept for the layout inflater and for string resources.
     */
    Activity _act;

    public ReplyListAdapter(ListView listview, Activity context, ArrayList list) {
        super(listview, list, context);
        _act = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = _act.getLayoutInflater().inflate(R.layout.myfollowlist_item, null);
        }
        ReplyData c = (ReplyData) mList.get(position);
        TextView name = (TextView) view.findViewById(R.id.name_textview);
        // A reply without a user object skips the head image and name; for one with a user,
        // R.drawable.me_head is passed to download as the default image.
        if (c.getReplyDataFromUser() != null) {
            ImageManager.getInstance().download(c.getReplyDataFromUser().getHeadimg(),
                    (ImageView) view.findViewById(R.id.userhead_circleimageview), null, R.drawable.me_head);
            name.setText(c.getReplyDataFromUser().getNickname());
        }
        ((TextView) view.findViewById(R.id.content_textview)).setText(_act.getString(R.string.reply_to_me, c.getDes()));
        return view;
    }
}
