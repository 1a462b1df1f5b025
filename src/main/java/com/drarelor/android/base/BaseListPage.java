/*
 * Abstract list page not tied to any Android view class. Each constructor stores whichever of
 * activity, category and page info it receives, then calls initViews, initData and initListeners
 * in that order. Because those hooks run inside the superclass constructor, subclass field
 * initializers have not yet run when they execute, and fields a given constructor does not set
 * stay null. loadData is the separate entry point for refreshing content, while isLazy, onHide and
 * getListView are defaults that subclasses may override.
 */
package com.drarelor.android.base;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ListView;

import com.drarelor.android.kit.domain.BaseTabPageInfo;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public abstract class BaseListPage {

    protected MySimpleListview listView;
    protected Activity activity;
    protected ViewGroup container;
    protected String category;
    protected boolean loaded;
    protected BaseTabPageInfo pageInfo;
    protected ItemBinder presenter;

    public BaseListPage(Activity activity, String channel) {
        this.activity = activity;
        this.category = channel;
        initViews();
        initData();
        initListeners();
    }
    /**
     * Copies activity and category out of pageInfo, so pageInfo must be non-null.
     */
    public BaseListPage(BaseTabPageInfo pageInfo) {
        this.activity = pageInfo.activity;
        this.category = pageInfo.category;
        this.pageInfo=pageInfo;
        initViews();
        initData();
        initListeners();
    }

    public BaseListPage(Activity activity) {
        this.activity = activity;
        initViews();
        initData();
        initListeners();
    }
    public BaseListPage() {
        initViews();
        initData();
        initListeners();
    }
    /**
     * 子类复写,对该页面进行初始化View
     */
    protected abstract void initViews();

    /**
     * 初始化该界面的数据
     */
    protected abstract void initData();

    /**
     * 初始化监听器
     */
    protected abstract void initListeners();

    public ViewGroup getContainer() {
        return container;
    }
    /**
     * 刷新该界面的数据
     * 填充UI
     */
    public abstract void loadData();

    public boolean isLazy() {
        return false;
    }

    public void onHide() {

    }public ListView getListView() {
        return null ;
    }
}
