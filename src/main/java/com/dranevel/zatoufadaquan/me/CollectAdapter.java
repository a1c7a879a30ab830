/*
 * Renders one collected course per row with its image, course name and date. Rows come from the
 * list held by HeadTouchdapter, and a recycled row view is reused rather than inflated again.
 */
package com.dranevel.zatoufadaquan.me;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.data.CollectCourseData;
import com.dranevel.zatoufadaquan.main.HeadTouchdapter;
import com.dranevel.zatoufadaquan.util.ImageManager;

import java.util.ArrayList;

/**
 * 收藏的课程：图片、课程名、日期
 */
public class CollectAdapter extends HeadTouchdapter {
    /**
     * Activity used to inflate rows; the same object is also handed to the superclass.
     */
    Activity _act;

    public CollectAdapter(ListView listview, Activity context, ArrayList list) {
        super(listview, list, context);
        _act = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = _act.getLayoutInflater().inflate(R.layout.mycollectshowlist_item, null);
        }
        // Every row is cast to CollectCourseData, so the list passed to the constructor must hold
        // only that type. The image is fetched into the row's image view through the shared
        // ImageManager.
        CollectCourseData c = (CollectCourseData) mList.get(position);
        ImageManager.getInstance().download(c.getImg(), (ImageView) view.findViewById(R.id.img_imageview));
        ((TextView) view.findViewById(R.id.title_textview)).setText(c.getCoursename());
        ((TextView) view.findViewById(R.id.time_textview)).setText(c.getDate());
        return view;
    }
}
