/*
 * Abstract base for search screens. It inflates the shared search layout, looks up the search
 * frame, hot-keyword area, keyword grid, result list and search bar, then wires the search bar to
 * a DoSearchListener holding this activity. Subclasses supply the list adapter through
 * createAdapter. initData needs the searchBar that initView sets, and onDestroy posts an
 * ActivityCountEvent on the default EventBus.
 */
package com.drarelor.android.base;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.drarelor.android.R;
import com.drarelor.android.event.ActivityCountEvent;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.utils.KeyboardUtil;
import com.drarelor.android.kit.view.MySearchViewBar;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.newpack.mytoppack.SearchResultAdapter;
import com.drarelor.newpack.simplelist.SearchListAdapter;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索的base activity
 */
public abstract class BaseSearchActivity extends BaseActivity {
    private static String TAG="BaseSearchActivity";

    /**
     * Each concrete search screen returns the adapter for its own result type.
     */
    protected abstract SearchListAdapter createAdapter();

    protected Class resultClass;//要转换成的类
    public Activity activity;
    /**
     * Public codes for the three kinds of search: article, user and topic. The filter codes below
     * use 4 to 6, so the two sets never share a value.
     */
    public static final int SEARCH_TYPE_ARTICLE=1;
    public static final int SEARCH_TYPE_USER=2;
    public static final int SEARCH_TYPE_TOPIC=3;
    private static final int SEARCH_PAGE_SIZE=20;
    private static final int TYPE_ARTICLE_FILTER=4;//搜索分类
    private static final int TYPE_USER_FILTER=5;
    private static final int TYPE_TOPIC_FILTER=6;
    private static final int LIST_PAGE_SIZE=20;//每页返回的结果数。
    public static final int DEFAULT_PAGE_SIZE =7;
    /**
     * Pages count from 1, not 0.
     */
    private int currentPage=1;//list的页数
    private boolean hasMore;
    boolean isRefreshing;
    boolean isFirstLoad;//是否已经第一次加载了
    SearchResultAdapter resultAdapter;
    public List results;//显示在list上的数据
    /**
     * Starts as an empty string rather than null.
     */
    public String searchText="";
    public String currentKeyword;//当前搜索的关键字
    public Map paramMap;//关键字搜索的参数表
    public Map<String, String> params;

    boolean isLoading;
    private LinearLayout hotKeywordsLayout;
    private GridView keywordGrid;
    private FrameLayout searchFrame;
    private int maxResults;
    private String sortType;
    private String filterType;
    public MySimpleListview resultList;
    public MySearchViewBar searchBar;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_search_article);
        searchFrame= (FrameLayout) findViewById(R.id.fl_search_article);
        hotKeywordsLayout= (LinearLayout) findViewById(R.id.ll_articlesearch_hotkeywords);
        keywordGrid= (GridView) findViewById(R.id.gv_article_search_keywords);
        resultList= (MySimpleListview) findViewById(R.id.lv_article_search_result);
        searchBar= (MySearchViewBar) findViewById(R.id.sv_search);
    }

    @Override
    protected void initData() {
        paramMap=new HashMap();
        // Uses searchBar, which initView assigns, so initView must have run before this.
        KeyboardUtil.setup(searchBar.getEtContent(),AppUtils.getContext());
    }


    @Override
    protected void initListener() {

     isLoading=false;
        searchBar.setDoSearchListener(new DoSearchListener(this));//设置搜索事件监听


    }


    @Override
    protected void onPause() {
        super.onPause();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted after the base class has finished its own teardown; subscribers receive the fixed
        // value 1.
        EventBus.getDefault().post(new ActivityCountEvent(1));
    }
}
