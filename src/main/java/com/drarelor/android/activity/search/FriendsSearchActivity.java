/*
 * Supplies the friends search screen by handing the shared search activity a FriendsSearchList,
 * built on this activity, as its list adapter.
 */
package com.drarelor.android.activity.search;

import com.drarelor.android.base.BaseSearchActivity;
import com.drarelor.newpack.simplelist.SearchListAdapter;

public class FriendsSearchActivity extends BaseSearchActivity{
    private static final String TAG2 = "FriendsSearchActivity";

    @Override
    protected SearchListAdapter createAdapter() {
        return new FriendsSearchList(this);
    }

}
