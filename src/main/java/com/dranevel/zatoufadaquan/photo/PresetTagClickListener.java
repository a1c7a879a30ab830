/*
 * Toggles the preset tag at index; its state is kept as "1" or "0" in MyApplication's tagStates
 * and shown as red or gray text.
 */
package com.dranevel.zatoufadaquan.photo;

import android.graphics.Color;
import android.view.View;

import com.dranevel.zatoufadaquan.util.MyApplication;

import java.util.ArrayList;

/**
 * 点第 index 个预设标签：选中则加入标签，再点则去掉
 */
class PresetTagClickListener implements View.OnClickListener {
	private final ChooseTagActivity activity;
	private final int index;

	PresetTagClickListener(ChooseTagActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		ArrayList<String> states = MyApplication.getInstance().tagStates;
		String name = ChooseTagActivity.tagNames[index];
		if ("1".equals(states.get(index))) {
			states.set(index, "0");
			activity.tagViews.get(index).setTextColor(Color.GRAY);
			int i = MyApplication.getInstance().tags.indexOf(name);
			// Removes the tag by name and the flow-layout child at the same index, which relies on
			// tags and the layout's children being in the same order; a tag missing from the list
			// only changes state and color.
			if (i >= 0) {
				MyApplication.getInstance().tags.remove(i);
				activity.tagFlowLayout.removeViewAt(i);
			}
		} else {
			states.set(index, "1");
			activity.tagViews.get(index).setTextColor(Color.RED);
			activity.addTag(name);
		}
	}
}
