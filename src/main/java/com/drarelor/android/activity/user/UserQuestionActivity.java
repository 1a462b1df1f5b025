/*
 * A question list screen. It supplies MyBaseListActivity with a QuestionAdapter and a
 * QuestionListFactory, and sets the title bar's title, a plus icon and a QuestionAddListener.
 * Requests tagged with TAG are cancelled through ApiClient when the activity is destroyed.
 */
package com.drarelor.android.activity.user;

import com.drarelor.android.R;
import com.drarelor.newpack.net.ApiClient;
import com.drarelor.newpack.mytoppack.MyBaseListActivity;
import com.drarelor.newpack.simplelist.ListHeader;
import com.drarelor.newpack.simplelist.SearchListAdapter;

public class UserQuestionActivity extends MyBaseListActivity{

	private static final String TAG = "UserQuestionActivity";

	@Override
	protected SearchListAdapter createAdapter() {
		// The adapter is stored in the inherited field as well as returned to the base class.
		adapter = new QuestionAdapter(this);
		return adapter;
	}

	@Override
	protected ListHeader createListFactory() {
		listHeader = new QuestionListFactory(this);
		return listHeader;
	}

	@Override
	protected void initTitlebar() {
		titlebar.setTitle("\u63d0\u95ee");
		titlebar.setRightImage(R.drawable.icon_plus);
		titlebar.setRightOnClickListener(new QuestionAddListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ApiClient.cancel(TAG);
	}
}
