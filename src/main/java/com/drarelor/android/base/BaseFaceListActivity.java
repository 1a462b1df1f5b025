/*
 * Base screen with a title bar over a simple list that a SimpleListLoader fills from a data source
 * the subclass supplies. initViews inflates the layout and binds the annotated views; initData
 * lets the subclass adjust views and flags, then builds the loader and starts a refresh. onDestroy
 * cancels the network requests tagged with the data source's cache key.
 */
package com.drarelor.android.base;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.netpack.NetFacade;

/**
 * 带标题栏的简单列表Activity基类
 */
public abstract  class BaseFaceListActivity extends BaseActivity{
    @Bind(R.id.base_listview)                   protected MySimpleListview baseListview;
    @Bind(R.id.iv_view_titlebar_left)           protected ImageView ivViewTitlebarLeft;
    @Bind(R.id.tv_view_titlebar_title)          protected TextView tvViewTitlebarTitle;
    protected com.drarelor.newpack.simplelist.SimpleListLoader listAdapter;
    @Bind(R.id.iv_right) protected ImageView ivRight;
    @Bind(R.id.iv_right2) protected ImageView ivRight2;
    @Bind(R.id.titlebar) protected RelativeLayout titlebar;
    private com.drarelor.newpack.simplelist.FeedListConfig dataSource;//数据源
    //如果想加载更多,请在initExtraViews()方法中将loadMoreEnabled属性改为true
    public boolean loadMoreEnabled=false;

    @Override
    protected void initViews() {
        setContentView(R.layout.base_activity_face);
        //注解后的初始化
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // initExtraViews runs first because loadMoreEnabled is read only when the loader is built
        // below; changing it later has no effect.
        initExtraViews();
        baseListview.setDividerHeight(0);
        dataSource=createDataSource();
        com.drarelor.newpack.simplelist.ListItemSpacing config=createItemConfig();
        listAdapter=new com.drarelor.newpack.simplelist.SimpleListLoader(baseListview,this,dataSource,config,loadMoreEnabled);
        listAdapter.refresh();
    }

    @Override
    protected void initListeners() {
    }

    public abstract void initExtraViews();

    protected abstract com.drarelor.newpack.simplelist.ListItemSpacing createItemConfig();

    protected abstract com.drarelor.newpack.simplelist.FeedListConfig createDataSource();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dataSource is assigned in initData, so this cancel depends on initData having run.
        NetFacade.cancelRequests(dataSource.getCacheKey());
    }
}
