/*
 * Shows the daily smile ranking on the shared face-list screen from BaseFaceListActivity,
 * supplying its own title, ranking flag, adapter and title-bar click listeners, with no footer.
 * onResume refreshes the list until the list helper reports it has loaded, and activity results
 * are handed to LevelUtil.
 */
package com.drarelor.android.activity.face;

import android.content.Intent;

import com.drarelor.android.base.BaseFaceListActivity;
import com.drarelor.android.stats.StatsUtil;
import com.drarelor.android.utils.LevelUtil;
import com.drarelor.newpack.simplelist.ListAdapter;
import com.drarelor.newpack.simplelist.ListHeader;

/**
 *笑容排行
 */
public class FaceTopActivity extends BaseFaceListActivity {
    private static final String TAG="FaceTopActivity";
    @Override
    protected void initListener() {
        super.initListener();
        // Runs after super.initListener(), so these listeners replace any the base class set on
        // the same views.
        ivViewTitlebarLeft.setOnClickListener(new BackClickListener(this));
        ivRight2.setOnClickListener(new Right2ClickListener(this));
        ivRight.setOnClickListener(new TopRightClickListener(this));
    }

    @Override
    public void initTitle() {
        tvViewTitlebarTitle.setText("今日笑值排行榜");
        isRanking = true;
    }

    @Override
    protected ListHeader createFooter() {
        return null;//没有脚布局
    }

    @Override
    protected ListAdapter createAdapter() {
        return new TopAdapterCreator(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // listHelper may be null here, so it is checked before refresh; once it has loaded,
        // returning to this screen does not reload.
        if (null != listHelper && !listHelper.isLoaded()) {
            listHelper.refresh();
        }
        StatsUtil.onPageResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LevelUtil.handleActivityResult(requestCode,resultCode, data,this);
    }

    @Override
    protected void initData() {
        super.initData();
    }
}
