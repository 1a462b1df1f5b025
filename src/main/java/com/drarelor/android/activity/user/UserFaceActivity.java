/*
 * Shows the user's face list without a header, with items supplied by a UserFaceList adapter.
 * prepare removes the row dividers from the underlying list view.
 */
package com.drarelor.android.activity.user;

import com.drarelor.android.base.BaseFaceListActivity;
import com.drarelor.newpack.simplelist.ListAdapter;
import com.drarelor.newpack.simplelist.ListHeader;

public class UserFaceActivity extends BaseFaceListActivity {
	private static final String TAG = "UserFaceActivity";
	
	@Override
	public void prepare() {
		// A divider height of 0 removes the gaps between rows.
		baseListview.listView.setDividerHeight(0);
	}

	@Override
	protected ListHeader createHeader() {
		return null;
	}

	/**
	 * 对ListView的设置
	 */
	@Override
	protected ListAdapter createListAdapter() {
		return new UserFaceList(this);
	}

}
