/*
 * Same as the support LinearLayoutManager, except that an IndexOutOfBoundsException thrown while
 * laying out children is caught and logged at debug level. That layout pass is then left
 * unfinished instead of the exception propagating out of the RecyclerView.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LinearLayoutManager extends android.support.v7.widget.LinearLayoutManager {

	public LinearLayoutManager(Context context) {
		super(context);
	}

	public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
		try {
			super.onLayoutChildren(recycler, state);
		} catch (IndexOutOfBoundsException e) {
			com.j.prettylogger.Logger.debug("problem", "meet a IOOBE in RecyclerView");
		}

	}
}
