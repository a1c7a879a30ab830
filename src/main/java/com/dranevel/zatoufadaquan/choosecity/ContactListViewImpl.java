/*
 * Builds the contact list's adapter with letter headers and selected position -1, then preselects
 * every entry when multiSelect is set or clears all selections otherwise.
 */
package com.dranevel.zatoufadaquan.choosecity;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 联系人列表
 */
public class ContactListViewImpl extends ContactListView {

	public ContactListViewImpl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initContactList() {

		adapter = new ContactListAdapter(getContext(), this);
		adapter.setMultiChoice(multiSelect);
		adapter.setShowLetter(true);
		adapter.setSelectedPosition(-1);
		if (multiSelect) {
			adapter.selectAll();
		} else {
			adapter.clearSelection();
		}

	}
}
