/*
 * Base screen for a paged list with swipe-to-delete rows, where the rows always come from a local
 * page query and the network only feeds that store. initViews inflates the layout and finds the
 * title bar and list, then initData asks the subclass for its config, builds the adapter over
 * dataList, wires the listeners and starts the first load. A load first shows a loading page; with
 * no network it reads page 1 through queryPage, otherwise requestData fetches from the server,
 * hands the parsed items to setItems and then re-reads page 1 through loadPage. Pull-to-refresh,
 * retry and onResume go through requestData, load-more goes straight to loadPage, and deletes go
 * to deleteItem.
 */
package com.drarelor.android.base;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import butterknife.ButterKnife;

import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.SwipeMenu;
import com.drarelor.android.kit.domain.SwipeMenuItem;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.MySlideDeleteListView;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.kit.view.SlideDeleteListView;
import com.drarelor.android.kit.view.SwipeMenuListener;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 带侧滑删除的分页列表Activity基类
 * 数据先从本地分页查询,再请求网络更新
 */
public abstract  class BaseDaoListActivity extends BaseActivity{
    protected Activity activity;
    protected MySlideDeleteListView mySlideListView;
    protected com.drarelor.newpack.mytoppack.adapter.ItemListAdapter adapter;
    protected RightTextTitlebarView titlebar;
    /**
     * Rows currently shown; created in initData and handed to the adapter, and its size drives the
     * empty-page and load-more decisions.
     */
    protected List dataList;
    /**
     * Created lazily in loadFirstPage and wrapped around the list; it switches between the
     * loading, empty and content pages, and the delete handler in initListeners uses it too.
     */
    com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager loadingPage;
    /**
     * Static, so every subclass shares it; a page shorter than this marks the end of the data,
     * e.g. 12 rows against 30.
     */
    protected static int pageSize=30;//默认分页大小
    /**
     * Item type passed to JsonUtils when requestData parses the server result.
     */
    protected Class itemClass;//子项class
    /**
     * requestData reads requestUrl, baseUrl and requestParams, and the first request starts only
     * after initConfig, so a subclass sets them there.
     */
    public String requestUrl;//请求url

    protected String emptyText;//空页面文案
    protected static String baseUrl;//根路径
    public Map requestParams;//提交参数
    protected SlideDeleteListView slideListView;
    /**
     * Stays false until the first server callback (error, empty or success), so onResume
     * re-requests only after an initial response.
     */
    private boolean dataLoaded;
    protected com.drarelor.newpack.mytoppack.adapter.ItemBinder headerPage;
    /**
     * When true, having no rows shows the list with an empty footer instead of the empty page.
     */
    protected boolean emptyEnabled;//是否允许空数据存在
    /**
     * Last page loadPage read successfully; load-more asks for currentPage + 1.
     */
    protected int currentPage=0;//当前分页
    /**
     * Set by pull-to-refresh and retry; whichever of loadPage or onSuccess runs next clears it and
     * stops the refresh indicator.
     */
    protected boolean refreshing;//刷新中 

    /**
     * views初始化
     */
    @Override
    protected void initViews() {
        setContentView(R.layout.base_activity_list);
        titlebar=(RightTextTitlebarView) findViewById(R.id.titlebar);
        mySlideListView=(MySlideDeleteListView) findViewById(R.id.lv_content);
        // Set before setupViews, so a subclass can replace the default text there.
        emptyText="空空如也,暂无内容";//默认的空页面文案,可自行调整
        // Runs before ButterKnife.bind, so fields bound by annotation are not yet set inside
        // setupViews.
        setupViews();//子项初始化默认view处理
        //注解后的初始化
        ButterKnife.bind(this);

        //加入头
        slideListView=mySlideListView.listView;
        // createHeaderPage returns null by default, and then no header is added; the header goes
        // on the inner list before initData sets the adapter.
        headerPage=createHeaderPage();
        if (headerPage!=null){
            slideListView.addHeaderView(headerPage.rootView);
        }
    }

    /**
     * 子项初始化默认view处理
     */
    protected abstract void setupViews();

    /**
     *  header页面
     */
    protected com.drarelor.newpack.mytoppack.adapter.ItemBinder createHeaderPage(){
        return null;
    }

    /**
     * 数据初始化
     */
    @Override
    protected void initData() {
        //控制器初始化
        initConfig();
        //数据初始化
        dataList=new ArrayList();
        //适配器初始化
        adapter=new com.drarelor.newpack.mytoppack.adapter.ItemListAdapter(dataList, activity) {
            @Override
            protected com.drarelor.newpack.mytoppack.adapter.ItemBinder createHolder() {
                // Each row holder is built by the subclass through createAdapterHeaderPage.
                return createAdapterHeaderPage();
            }
        };
        // Listeners are wired only after the adapter is set, and the first load comes last, so
        // every callback finds the adapter ready.
        mySlideListView.setAdapter(adapter);
        //设置监听
        initListViewListeners();
        //首页请求数据
        loadFirstPage();
    }
    /**
     * 初始化控制器
     */
    protected abstract void initConfig();

    /**
     * 创建adapter中的item
     */
    protected abstract com.drarelor.newpack.mytoppack.adapter.ItemBinder createAdapterHeaderPage();

    /**
     * 加载首页
     */
    private void loadFirstPage() {
        // The loading page is attached only once; later calls reuse it.
        if (loadingPage==null){
            loadingPage= LoadingPageManager.attach(mySlideListView, new LoadingPageListener() {
                @Override
                public void onAttachView(View emptyView) {
                    //设置重试点击事件
                    emptyView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap on the empty page reloads page 1 from the local store only,
                            // with no network request.
                            loadPage(1,true);
                        }
                    });
                }
            });

        }
        //默认首页转菊花
        mySlideListView.showContent();//列表自带的加载页让给本页的加载页
        // With the list itself set to content just above, the spinner that shows comes from this
        // screen's loading page.
        loadingPage.showLoading();
        // When offline, page 1 is read from the local store at once; when online, the server is
        // asked first and the local page is read when the response arrives.
        if(!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())){
            loadPage(1, true);
        }else {
            requestData();
        }
    }

    /**
     * 加载某一页
     * @param targetPage 目标页
     * @param clear      是否清空集合
     */
    protected void loadPage(int targetPage, boolean clear) {
        // Loading page 1 resets currentPage even when the query returns nothing, so a later
        // load-more asks for page 2.
        if (targetPage==1){
            //清空分页信息,刷新时使用
            currentPage=1;
        }
        //查询某一页
        List list= queryPage(targetPage,pageSize);
        // A null or short result, e.g. 12 rows with pageSize 30, calls showFooterLoading here
        // before the list is updated.
        if (list==null||list.size()<pageSize){
            mySlideListView.showFooterLoading();
        }
        // Any pending pull-to-refresh ends whether or not the query found rows.
        if (refreshing){
            //结束刷新
            refreshing=false;
            mySlideListView.setRefreshing(false);
        }
        // No rows for this page: the empty page appears only when nothing is shown at all and
        // emptyEnabled is false; rows shown earlier stay on screen.
        if (list==null||list.size()==0){
            if (dataList.size()==0){
                //没有任何数据
                if (emptyEnabled){
                    //允许空数据时出现空脚
                    mySlideListView.onDataLoaded(0);
                    loadingPage.showContent();
                }else {
                    //不允许空数据时出现空页面
                    loadingPage.showEmpty();
                }
            }else {
                //有数据加载不出来...
                loadingPage.showContent();//保持成功
            }
        }else {
            //有结果
            currentPage=targetPage;
            //根据是否要清空做处理
            if (clear){
                // Clearing replaces the shown rows with this page, as on a refresh; load-more
                // passes false and appends instead.
                dataList.clear();
                adapter.setAll(list);
            }else {
                adapter.addAll(list);
            }
            //重置刷新状态
            mySlideListView.stopRefreshing();
            //通知有没有撑过一页
            mySlideListView.onDataLoaded(dataList.size());
            //使用默认的成功页
            loadingPage.showContent();
        }
    }

    /**
     * Returns page `page` of `num` rows from local data, with 1 as the first page; loadPage treats
     * both null and empty as no rows.
     */
    protected abstract List queryPage(int page,int num);

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing reloads here before the first server response; after it, each resume refreshes
        // from the server, or from the local store when offline.
        if (dataLoaded){
            //如果之前有数据加载过
            //判断网络状态
            if(!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())){
                // 没有网,则直接从本地获取分页
                loadPage(1, true);
            }else {
                // 有网
                requestData();
            }
        }
    }

    /**
     * 监听注册,下拉刷新与加载更多
     */
    private void initListViewListeners() {
        //打开侧滑删除视图
        initSwipeMenu(this);
        mySlideListView.setDividerHeight(UiUtils.dp2px(3));
        mySlideListView.setMyListener(new MySlideDeleteListView.SlideDeleteListener() {

            @Override
            public void onScrolling(SlideDeleteListView view) {

            }

            @Override
            public void onScrollIdle(SlideDeleteListView view) {

            }

            // A refresh re-requests from the server; refreshing is cleared once the response
            // reaches loadPage or onSuccess.
            @Override
            public void onRefresh(SlideDeleteListView view) {
                //更新数据
                refreshing = true;
                requestData();
            }

            @Override
            public void onLoadMore(SlideDeleteListView view) {
                // More pages are asked for only when the list is empty or already holds at least
                // one full page; e.g. with 12 rows and pageSize 30 the data counts as complete, so
                // onDataLoaded(12) is reported instead.
                if (dataList.size()==0||dataList.size()>=pageSize){
                    if (adapter!=null){
                        mySlideListView.showContent();//保持成功
                    }
                    mySlideListView.showFooterLoading();
                    //加载更多
                    loadPage(currentPage + 1, false);
                }else {
                    mySlideListView.onDataLoaded(dataList.size());
                }
            }

            @Override
            public void onRetry() {
                if (adapter!=null) {
                    mySlideListView.showContent();//保持成功
                }
                // Setting refreshing means the refresh indicator is stopped when the response
                // arrives.
                refreshing=true;
                //更新数据
                requestData();
            }
        });
    }

    /**
     * 删除按钮效果设置
     * @param activity
     */
    private void initSwipeMenu(Activity activity) {
        // 创建滑动效果
        SwipeMenuListener creator = new SwipeMenuListener() {

            @Override
            public void onSwipeMenuSelected(SwipeMenu menu) {
                // One menu item is added per row, a delete button 90dp wide with a fixed
                // background colour and icon; initListeners handles it as menu index 0.
                SwipeMenuItem item = new SwipeMenuItem(activity);
                item.setBackground(new ColorDrawable(Color.rgb(0xf9, 0x3f,
                        0x25)));
                item.setWidth(UiUtils.dp2px(90));
                item.setIcon(R.drawable.audio_paly_delete_all);
                menu.addMenuItem(item);
            }
        };
        slideListView.setMenuCreator(creator);
    }

    /**
     * 删除按钮监听
     */
    @Override
    protected void initListeners() {
        // Uses slideListView from initViews and, in the delete branch, loadingPage, which
        // loadFirstPage creates.
        slideListView.setOnMenuItemClickListener(new SlideDeleteListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                Logger.debug("position:"+position+"--index:"+index,new Object[0]);
                // initSwipeMenu creates only one menu item, so index 0 is its delete button; every
                // other index does nothing.
                switch (index) {
                    case 0:
                        // A position out of range skips the delete but still refreshes the page
                        // state below.
                        if (position>-1&&position<dataList.size()) {
                            deleteItem(dataList, position);
                        }
                        //刷新状态
                        if (dataList.size()==0){
                            // When a delete leaves the list empty, the empty page shows unless
                            // emptyEnabled is set.
                            if (emptyEnabled){
                                loadingPage.showContent();//保持成功状态
                            }else {
                                //加载空页面
                                loadingPage.showEmpty();
                            }
                        }else {
                            loadingPage.showContent();//保持成功状态
                        }
                        break;

                    default:
                        break;
                }
                return false;
            }
        });

        // set SwipeListener
        slideListView.setOnSwipeListener(new SlideDeleteListView.OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {
                // swipe start
            }

            @Override
            public void onSwipeEnd(int position) {
                // swipe end
            }
        });
    }


    /**
     * 子项删除
     * @param list
     * @param position
     */
    protected abstract void deleteItem(List list, int position);


    /**
     * Every callback except login-required ends by showing the local page or setting an empty or
     * content state.
     */
    private void requestData() {

        NetFacade.request(requestUrl,baseUrl,requestParams, true,new ResultCallback<JSONObject>() {
            @Override
            public void onLoginRequired() {
                super.onLoginRequired();
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                // A failed request shows local page 1 instead, so stored rows stay visible when
                // offline or when the server fails.
                dataLoaded=true;
                //刷新失败时,尝试重新展示本地数据
                loadPage(1, true);
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                dataLoaded=true;
                //展示null数据
                loadPage(1,true);
            }

            @Override
            public void onSuccess(JSONObject rawData, String resultData) {
                // Pull-to-refresh is ended here because the empty-result branch below never calls
                // loadPage.
                if (refreshing){
                    //结束刷新
                    refreshing=false;
                    mySlideListView.setRefreshing(false);
                }
                //解析结果集
                List result= JsonUtils.fromJsonList(resultData,itemClass);
                //处理结果集
                if (result!=null&&result.size()>0){
                    // Parsed rows go to the subclass through setItems, then page 1 is re-read from
                    // the local store, so the screen shows queryPage's result rather than the
                    // parsed list.
                    setItems(result);
                    //查询第一页,并刷新
                    loadPage(1, true);
                }else {
                    // An empty or unparsable result leaves the shown rows as they are.
                    if (dataList.size()==0){
                        //服务器没有数据
                        if (emptyEnabled){
                            loadingPage.showContent();//保持成功状态
                        }else {
                            //展示空页面
                            loadingPage.showEmpty();
                        }
                    }else {
                        //服务器没有,本地有数据
                        loadingPage.showContent();//保持成功状态
                    }
                }
                dataLoaded=true;
            }
        });
    }

    /**
     * 对请求到的结果集做相应处理
     * @param result
     */
    protected abstract void setItems(List result);
}
