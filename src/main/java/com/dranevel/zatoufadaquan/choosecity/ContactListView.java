/*
 * Abstract list that has its subclass build the adapter and then installs it, all during
 * construction. initContactList runs before subclass field initializers, so it must assign adapter
 * without relying on them.
 */
package com.dranevel.zatoufadaquan.choosecity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 按首字母分组的列表，子类在 initContactList 里建好 adapter
 */
public abstract class ContactListView extends ListView {

	protected ContactListAdapter adapter;
	protected boolean multiSelect = false;

	public ContactListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initContactList();
		setAdapter(adapter);
	}

	public abstract void initContactList();
}
