/*
 * Abstract content view without a title, holding an activity, an optional type and an enabled
 * flag. Each constructor assigns its fields first and then calls initView, initData and
 * initListener in that order, so the hooks can read type and enabled. onShow, onHide and onDestroy
 * are empty callbacks for subclasses.
 */
package com.drarelor.android.base;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 没有标题 只有内容的View
 */
public abstract class BaseView {

    protected Activity activity;
    protected ViewGroup container;

    protected int type;
    protected boolean enabled;

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();


    public ViewGroup getContainer() {
        return container;
    }

    public BaseView(Activity activity, int type, boolean enabled) {
        this.type = type;
        this.activity=activity;
        this.enabled = enabled;
        initView();
        initData();
        initListener();

    }
    /**
     * enabled keeps its default of false here.
     */
    public BaseView(Activity activity, int type) {
        this.type = type;
        this.activity=activity;
        initView();
        initData();
        initListener();

    }

    /**
     * type stays 0 and enabled stays false with this constructor.
     */
    public BaseView(Activity activity) {
        this.activity=activity;
        initView();
        initData();
        initListener();

    }

    public void onShow() {
    }
    public void onHide() {
    }
    public void onDestroy() {

    }

}
