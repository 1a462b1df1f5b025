/*
 * A list activity titled "往期槽点" whose adapter is a TucaoListAdapter. createAdapter stores that
 * adapter in the inherited field and also returns it.
 */
package com.drarelor.newpack.simplelist;

import com.drarelor.newpack.mytoppack.MyBaseListActivity;

public class TucaoListActivity extends MyBaseListActivity {


    private static final String TAG = "UserArticleActivity";

    @Override
    protected SearchListAdapter createAdapter() {
        adapter = new TucaoListAdapter(this);
        return adapter;
    }

    @Override
    protected void initTitle() {
        titlebar.setTitle("往期槽点");
    }
}
