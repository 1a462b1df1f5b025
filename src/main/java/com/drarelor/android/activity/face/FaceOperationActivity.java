/*
 * A list screen built on MyBaseListActivity whose only own step is setting the title in onPreLoad.
 * Its adapter supplies layout id 0, ignores the more-data and header calls, and returns null from
 * createHolder.
 */
package com.drarelor.android.activity.face;

import android.view.View;

import com.google.gson.JsonArray;
import com.drarelor.newpack.mytoppack.BaseHolder;
import com.drarelor.newpack.mytoppack.MyBaseListActivity;
import com.drarelor.newpack.simplelist.SearchListAdapter;

import java.util.List;

public class FaceOperationActivity extends MyBaseListActivity{
    private static final String TAG = "FaceOperationActivity";

    @Override
    protected SearchListAdapter createAdapter() {
        return new SearchListAdapter() {
            @Override
            public int getLayoutResId() {
                return 0;
            }

            @Override
            public void getMoreData(List totalData, JsonArray result) {

            }

            @Override
            public void getHeaderView(List totalData) {

            }

            @Override
            public BaseHolder createHolder(View convertView) {
                return null;
            }
        };
    }

    @Override
    protected void onPreLoad() {
        titleBar.setTitle("笑值运营");
    }
}
