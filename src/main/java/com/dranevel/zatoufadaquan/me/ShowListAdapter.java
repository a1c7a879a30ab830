/*
 * Binds show rows for the waterfall list: ImageManager loads the show image, the title comes from
 * getShowname and the like count is formatted through the praise_count string. Rows come from
 * mList held by HeadTouchdapter, and TaListAdapter reuses this binding unchanged.
 */
package com.dranevel.zatoufadaquan.me;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.data.HomePictureCircleListData;
import com.dranevel.zatoufadaquan.main.HeadTouchdapter;
import com.dranevel.zatoufadaquan.util.ImageManager;
import com.dranevel.zatoufadaquan.waterlistview.XWaterListView;

import java.util.ArrayList;

/**
 * 瀑布流里的秀（HomePictureCircleListData）：图片、名称、赞数
 */
public class ShowListAdapter extends HeadTouchdapter {
    Activity _act;

    public ShowListAdapter(XWaterListView listview, Activity context, ArrayList list) {
        super(listview, list, context);
        _act = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView gets every field overwritten for the new position; a fresh one is
        // inflated without a parent.
        View view = convertView;
        if (view == null) {
            view = _act.getLayoutInflater().inflate(R.layout.showpicturelist_item, null);
        }
        HomePictureCircleListData c = (HomePictureCircleListData) mList.get(position);
        ImageManager.getInstance().download(c.getImg(), (ImageView) view.findViewById(R.id.img_imageview));
        ((TextView) view.findViewById(R.id.title_textview)).setText(c.getShowname());
        ((TextView) view.findViewById(R.id.count_textview)).setText(
                _act.getString(R.string.praise_count, c.getPraiseCount()));
        return view;
    }
}
