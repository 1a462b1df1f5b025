/*
 * Page whose data loads on the first onShow only, tracked by the public loaded flag; onHide stays
 * abstract for subclasses.
 */
package com.drarelor.android.base;

import com.drarelor.android.activity.MainActivity;

/**
 * 在显示时加载数据,只加载一次
 */
public abstract class LazyLoadPage extends BaseView {
    //当前页面是否加载过数据,默认没有
    public boolean loaded=false;

    public LazyLoadPage(MainActivity activity) {
        super(activity);
    }

    @Override
    public void onShow() {
        if (!loaded){
            //加载数据
            loadOnce();
            // Set only after loadOnce returns, so an exception there leaves loaded false and the
            // next show tries again; setting loaded back to false forces a reload on the next
            // show.
            loaded=true;
        }

    }

    protected abstract void loadOnce();

    @Override
    public abstract void onHide();
}
