/*
 * Supplies the question search screen by handing the shared search activity a QuestionSearchList,
 * built on this activity, as its list adapter.
 */
package com.drarelor.android.activity.search;

import com.drarelor.android.base.BaseSearchActivity;
import com.drarelor.newpack.simplelist.SearchListAdapter;

public class QuestionSearchActivity extends BaseSearchActivity{
    private static final String TAG3 = "QuestionSearchActivity";

    @Override
    protected SearchListAdapter createAdapter() {
        return new QuestionSearchList(this);
    }

}
