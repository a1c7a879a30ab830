/*
 * Trims the typed tag and ignores it when blank; otherwise it adds the tag through addTag and
 * clears the box for the next one.
 */
package com.dranevel.zatoufadaquan.photo;

import android.view.View;

/**
 * 加入输入的标签
 */
class AddTagClickListener implements View.OnClickListener {
	private final ChooseTagActivity activity;

	AddTagClickListener(ChooseTagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String tag = activity.tagEdit.getText().toString().trim();
		if (tag.length() == 0)
			return;
		activity.addTag(tag);
		activity.tagEdit.setText("");
	}
}
