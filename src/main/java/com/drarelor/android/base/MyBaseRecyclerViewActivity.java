/*
 * Base screen with a title bar over a MyRecyclerView whose paging a PagedListLoader handles.
 * initViews finds the views; initData calls the subclass hooks in a fixed order (page views,
 * load-on-start flag, list config, item config), builds the loader and loads the first page when
 * the flag is true. The same flag decides whether onResumeAgain refreshes the list.
 */
package com.drarelor.android.base;

import android.widget.LinearLayout;

import com.drarelor.android.R;
import com.drarelor.android.kit.view.MyRecyclerView;
import com.drarelor.android.kit.view.RightTextTitlebarView;

/**
 * RecyclerView列表Activity基类
 */
public  abstract class MyBaseRecyclerViewActivity extends BaseActivity{
    protected MyRecyclerView recyclerView;
    protected LinearLayout rootView;
    protected RightTextTitlebarView titlebar;

    protected com.drarelor.newpack.simplelist.FeedListParams listConfig;
    protected com.drarelor.newpack.simplelist.ListItemSpacing itemConfig;
    protected com.drarelor.newpack.mytoppack.PagedListLoader recyclerAdapter;
    /**
     * Read once from shouldLoadOnStart in initData; false skips both the first load and the
     * refresh in onResumeAgain.
     */
    protected boolean loadOnStart;

    /**
     * views初始化
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_base_recycle_list);
        recyclerView=(MyRecyclerView) findViewById(R.id.lv_content);
        titlebar=(RightTextTitlebarView) findViewById(R.id.title_bar);
        rootView=(LinearLayout) findViewById(R.id.base_rootView);
    }

    @Override
    protected void initData() {
        setUpPageViews();
        loadOnStart=shouldLoadOnStart();
        listConfig=createListConfig();
        itemConfig=createItemConfig();
        recyclerAdapter=new com.drarelor.newpack.mytoppack.PagedListLoader(recyclerView,this,listConfig,itemConfig);
        if (recyclerAdapter!=null&&loadOnStart){
            recyclerAdapter.loadFirstPage();
        }
    }

    /**
     * Null by default, and the loader receives that null when a subclass does not override this.
     */
    protected com.drarelor.newpack.simplelist.ListItemSpacing createItemConfig() {
        return null;
    }


    protected boolean shouldLoadOnStart() {
        return true;
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onResumeAgain() {
        super.onResumeAgain();
        if (recyclerAdapter!=null&&loadOnStart){
            recyclerAdapter.refresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected abstract com.drarelor.newpack.simplelist.FeedListParams createListConfig();

    /**
     * Runs first in initData, before any config is read, so the views it prepares exist when the
     * loader is built.
     */
    protected abstract void setUpPageViews();
}
