/*
 * Adapter for the album folder list: each row shows the folder's cover image loaded through
 * BitmapLoader, its name and its picture count. The activity hands over the folders with
 * setFolders, which also redraws the list.
 */
package com.dranevel.zatoufadaquan.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranevel.zatoufadaquan.R;
import com.dranevel.zatoufadaquan.data.ImageFolder;
import com.dranevel.zatoufadaquan.util.BitmapLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册文件夹列表：封面、名称、张数
 */
class FolderAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	/**
	 * Starts empty, so getCount returns 0 before setFolders is called.
	 */
	private List<ImageFolder> folders = new ArrayList<ImageFolder>();

	FolderAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	void setFolders(List<ImageFolder> folders) {
		// The list is kept by reference, not copied, and must not be null, since getCount calls
		// size() on it.
		this.folders = folders;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return folders.size();
	}

	@Override
	public ImageFolder getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.select_picture_list_item, parent, false);
		}
		ImageFolder folder = folders.get(position);
		((ImageView) convertView.findViewById(R.id.img)).setImageBitmap(BitmapLoader.loadBitmap(folder.getCoverImgUrl()));
		((TextView) convertView.findViewById(R.id.name_textview)).setText(folder.getFoldName());
		((TextView) convertView.findViewById(R.id.count_textview)).setText(String.valueOf(folder.getCount()));
		return convertView;
	}
}
