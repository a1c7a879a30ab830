/*
 * Lays the folder's images out three per list row. getCount turns the image count into rows, and
 * getView fills each row's three cells and tick marks from data. Each visible cell carries its
 * image position as its tag, so the shared itemClickListener can find the ImageItem;
 * removeSelection clears one image's flag and redraws.
 */
package com.dranevel.zatoufadaquan.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.data.ImageItem;

import java.util.ArrayList;

/**
 * 相册图片：每行三张，点一张由 itemClickListener 处理，view 的 tag 是图片的位置
 */
class GalleryAdapter extends BaseAdapter {

	private static final int[] CELLS = { R.id.imageview_one, R.id.imageview_two, R.id.imageview_three };
	private static final int[] CHECKS = { R.id.imgChoose1, R.id.imgChoose2, R.id.imgChoose3 };

	private final LayoutInflater inflater;
	private final ListView listView;
	private final ArrayList<ImageItem> data = new ArrayList<ImageItem>();
	private View.OnClickListener itemClickListener;

	GalleryAdapter(Context context, ListView listView) {
		inflater = LayoutInflater.from(context);
		this.listView = listView;
	}

	ArrayList<ImageItem> getData() {
		return data;
	}

	void setItemClickListener(View.OnClickListener listener) {
		itemClickListener = listener;
	}

	void removeSelection(int position) {
		data.get(position).setSelected(false);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Rounds up: 7 images give (7 + 2) / 3 = 3 rows, the last holding one image, and 0 images
		// give 0 rows.
		return (data.size() + CELLS.length - 1) / CELLS.length;
	}

	@Override
	public Object getItem(int row) {
		// Returns the first image of the row.
		return data.get(row * CELLS.length);
	}

	@Override
	public long getItemId(int row) {
		return row;
	}

	@Override
	public View getView(int row, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gallery_item, parent, false);
		}
		// Each cell's height is set to a third of the list width; before layout the width is 0,
		// and the height then stays as the layout defines it.
		int size = listView.getWidth() / CELLS.length;
		for (int i = 0; i < CELLS.length; i++) {
			int position = row * CELLS.length + i;
			ImageView image = (ImageView) convertView.findViewById(CELLS[i]);
			ImageView check = (ImageView) convertView.findViewById(CHECKS[i]);
			if (position >= data.size()) {
				// INVISIBLE rather than GONE keeps the empty slots' space, so the last row's
				// images stay in their columns.
				image.setVisibility(View.INVISIBLE);
				check.setVisibility(View.INVISIBLE);
				continue;
			}
			ImageItem item = data.get(position);
			if (size > 0) {
				image.getLayoutParams().height = size;
			}
			image.setVisibility(View.VISIBLE);
			image.setImageBitmap(item.getThumbnail());
			image.setTag(position);
			image.setOnClickListener(itemClickListener);
			check.setVisibility(View.VISIBLE);
			check.setImageResource(item.isSelected() ? R.drawable.image_chooseed : R.drawable.image_choose);
		}
		return convertView;
	}
}
