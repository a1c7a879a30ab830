/*
 * Abstract BaseAdapter that keeps a ListView, a raw ArrayList and an Activity for subclasses,
 * which supply getView. Count and items come straight from the list by position, and a null list
 * counts as empty.
 */
package com.dranevel.zatoufadaquan.main;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public abstract class HeadTouchdapter extends BaseAdapter {

	protected ListView mListView;
	protected ArrayList mList;
	private Activity mContext;
	public HeadTouchdapter(ListView listview, ArrayList listData, Activity context) {
		mListView = listview;
		mList = listData;
		mContext = context;
	}

	public HeadTouchdapter(ListView listview, ArrayList listData, Activity context,
			MoreClickListener listener, boolean isLoading) {
		mListView = listview;
		mList = listData;
		mContext = context;
	}
	
	@Override
	public int getCount() {
		if (mList == null) {
			return 0;
		}
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		if (mList == null) {
			// Reached only by direct calls, since a ListView sees a count of 0 for a null list.
			return 0;
		}
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
