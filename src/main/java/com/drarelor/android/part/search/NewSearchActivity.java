/*
 * Hosts MySearchPage as the activity's content. initViews sets the layout, finds the page by its
 * root id, and calls initSearch with a history limit of 10, this activity, and the intent's
 * "queryType" extra.
 */
package com.drarelor.android.part.search;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.domain.search.SearchInfo;

/**
 * 搜索界面
 */

public class NewSearchActivity extends BaseActivity {
    private MySearchPage searchPage;
    private SearchInfo searchInfo;

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_search);
        // The view with id root in activity_search must be a MySearchPage, or the cast fails.
        searchPage = (MySearchPage) findViewById(R.id.root);

        searchInfo = new SearchInfo();
        searchInfo.init();

        String queryType = getIntent().getStringExtra("queryType");
        // getStringExtra returns null when the extra is absent; the value is passed on as the
        // search type parameter.
        searchPage.initSearch(10, this, queryType);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }


}
