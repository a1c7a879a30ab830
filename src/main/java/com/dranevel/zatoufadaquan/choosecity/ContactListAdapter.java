/*
 * Backs the city list with a string array resource whose entries carry the group letter as their
 * first character and the city name after it. getView shows that letter only on the first row of
 * each group, and only when showLetter is set. It marks a row selected from the per-row selected
 * array in multi-choice mode, or by matching selectedPosition otherwise.
 */
package com.dranevel.zatoufadaquan.choosecity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;

import java.util.Arrays;

/**
 * 城市列表：R.array.city_list 每项为“首字母+城市名”，已按首字母排好；getItem 给城市名
 */
public class ContactListAdapter extends BaseAdapter {

	private final Context context;
	private final String[] items;
	private final boolean[] selected;
	private boolean multiChoice = false;
	private boolean showLetter = false;
	/**
	 * -1 means no row is highlighted in single-choice mode.
	 */
	private int selectedPosition = -1;

	public ContactListAdapter(Context context, ContactListView listView) {
		this.context = context;
		items = context.getResources().getStringArray(R.array.city_list);
		selected = new boolean[items.length];
	}

	public void setMultiChoice(boolean multiChoice) {
		this.multiChoice = multiChoice;
	}

	public void setShowLetter(boolean showLetter) {
		this.showLetter = showLetter;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	public void selectAll() {
		Arrays.fill(selected, true);
		notifyDataSetChanged();
	}

	public void clearSelection() {
		Arrays.fill(selected, false);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		// Strips the one-character letter prefix, so an entry "B北京" yields "北京".
		return items[position].substring(1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.city_item, parent, false);
		// Entries must be non-empty, or substring(0, 1) throws.
		String letter = items[position].substring(0, 1);
		// 每组第一行显示首字母
		boolean first = position == 0 || !items[position - 1].startsWith(letter);
		TextView section = (TextView) convertView.findViewById(R.id.sectionTextView);
		section.setText(letter);
		// Visibility is set on every call because a recycled view may still carry the previous
		// row's state.
		section.setVisibility(showLetter && first ? View.VISIBLE : View.GONE);
		((TextView) convertView.findViewById(R.id.cityName)).setText((String) getItem(position));
		// selectAll and clearSelection only show up in multi-choice mode; setSelectedPosition only
		// matters in single-choice mode.
		convertView.findViewById(R.id.infoRowContainer)
				.setSelected(multiChoice ? selected[position] : position == selectedPosition);
		return convertView;
	}
}
