/*
 * Supplies the article search screen by handing the shared search activity an ArticleSearchList,
 * built on this activity, as its list adapter.
 */
package com.drarelor.android.activity.search;

import com.drarelor.android.base.BaseSearchActivity;
import com.drarelor.newpack.simplelist.SearchListAdapter;

public class SearchArticleActivity extends BaseSearchActivity{
    private static final String TAG4 = "SearchArticleActivity";

    @Override
    protected SearchListAdapter createAdapter() {
        return new ArticleSearchList(this);
    }

}
