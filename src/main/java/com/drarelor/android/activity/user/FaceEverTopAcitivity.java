/*
 * Shows a face list without a header, with rows supplied by a FaceEverList adapter. prepare reads
 * the "time" extra into the field time, which is 0 when the extra is absent.
 */
package com.drarelor.android.activity.user;

import com.drarelor.android.base.BaseFaceListActivity;
import com.drarelor.newpack.simplelist.ListAdapter;
import com.drarelor.newpack.simplelist.ListHeader;

public class FaceEverTopAcitivity extends BaseFaceListActivity {
    private static final String TAG = "";


    /**
     * Package-visible; holds the "time" extra read in prepare.
     */
    long time;

    @Override
    public void prepare() {
        time = getIntent().getLongExtra("time", 0);
    }

    /**
     * 不需要headerView
     */
    @Override
    protected ListHeader createHeader() {
        return null;
    }

    /**
     * 对ListView的设置
     */
    @Override
    protected ListAdapter createListAdapter() {
        return new FaceEverList(this);
    }

}
