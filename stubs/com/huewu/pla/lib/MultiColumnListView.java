// Stands in for MultiColumnListView of the PinterestLikeAdapterView library (com.huewu.pla), which
// is not served: the rows are laid out in one column (the ListView below), not in staggered columns.
package com.huewu.pla.lib;

import android.content.Context;
import android.util.AttributeSet;

import com.huewu.pla.lib.internal.PLA_AbsListView;

public class MultiColumnListView extends PLA_AbsListView {

	public MultiColumnListView(Context context) {
		super(context);
	}

	/**
	 * Column-count attributes that the library's view reads are ignored here.
	 */
	public MultiColumnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MultiColumnListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
