/*
 * Wraps an inflated page layout with a FrameLayout content container that subclasses fill; the
 * constructor inflates the root and finds the container, and getRootView hands the root out for
 * placement elsewhere.
 */
package com.drarelor.android.base;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.drarelor.android.R;

/**
 * 页面视图封装类
 */
public class BasePageView  {
    protected  Activity activity;
    private View rootView;
    public  String title;
    protected FrameLayout contentContainer;
    public BasePageView(Activity activity){
        this.activity=activity;
        initViews();
    }

    /**
     * 初始化基础控件
     */
    private void initViews() {
        rootView=View.inflate(activity, R.layout.basepage_view,null);
        contentContainer=(FrameLayout)rootView.findViewById(R.id.fl_basepage_content);
    }

    /**拿到根控件对象*/
    public View getRootView() {
        return rootView;
    }


    public void onInitView() {
    }

}
