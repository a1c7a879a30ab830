/*
 * Shows the user's comments in one list that mixes two row types, comments on courses and comments
 * on shows. Each row shows its target's image, the comment text and the date. It reuses the
 * collect list's row layout, so both lists share the image, title and time view ids.
 */
package com.dranevel.zatoufadaquan.me;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.data.MyCommentListCourseData;
import com.dranevel.zatoufadaquan.data.MyCommentListShowData;
import com.dranevel.zatoufadaquan.main.HeadTouchdapter;
import com.dranevel.zatoufadaquan.util.ImageManager;

import java.util.ArrayList;

/**
 * 我的评论：所评课程或秀的图片、评论内容、日期
 */
public class CommentListAdapter extends HeadTouchdapter {
    Activity _act;

    public CommentListAdapter(ListView listview, Activity context, ArrayList list) {
        super(listview, list, context);
        _act = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = _act.getLayoutInflater().inflate(R.layout.mycollectshowlist_item, null);
        }
        // The three views are looked up once per call and shared by both branches below.
        ImageView image = (ImageView) view.findViewById(R.id.img_imageview);
        TextView text = (TextView) view.findViewById(R.id.title_textview);
        TextView date = (TextView) view.findViewById(R.id.time_textview);
        Object item = mList.get(position);
        // Any row that is not a course comment is cast to MyCommentListShowData, so the list must
        // contain only these two types.
        if (item instanceof MyCommentListCourseData) {
            MyCommentListCourseData c = (MyCommentListCourseData) item;
            // The nested item is absent when the reply had no nested object; in that case no
            // download starts and the image view is left untouched.
            if (c.getMycommentlistcoursedataitem() != null) {
                ImageManager.getInstance().download(c.getMycommentlistcoursedataitem().getImg(), image);
            }
            text.setText(c.getDes());
            date.setText(c.getDate());
        } else {
            MyCommentListShowData c = (MyCommentListShowData) item;
            if (c.getMyCommentlistshowdataitem() != null) {
                ImageManager.getInstance().download(c.getMyCommentlistshowdataitem().getImg(), image);
            }
            text.setText(c.getDes());
            date.setText(c.getDate());
        }
        return view;
    }
}
