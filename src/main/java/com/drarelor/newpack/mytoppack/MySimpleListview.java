/*
 * Frame layout wrapping a MyListView in a MySwipeToRefresh, with a text footer for paging state
 * and a LoadingPageManager for the loading, empty, retry and content pages. It fills the same
 * ExpandableListHolder role as the expandable variant, but hands scroll handling to
 * ListScrollHandler. The footer can also be taken out of the list when a short list ends, and
 * ensureFooter puts it back. Callers drive it through the holder methods, while gestures flow out
 * through the public ListActionListener.
 */
package com.drarelor.newpack.mytoppack;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.MySwipeToRefresh;
import com.drarelor.newpack.mytoppack.scroll.ListScrollHandler;

import com.drarelor.android.R;

public class MySimpleListview extends FrameLayout implements ExpandableListHolder {

    protected ViewGroup rootView;
    public MyListView listView;
    public MySwipeToRefresh refreshLayout;

    private LoadingPageManager pageManager;
    private TextView footerView;
    /**
     * True only after showFootEnd removed the footer; ensureFooter reads it so the view is
     * re-added exactly once.
     */
    private boolean footerRemoved;
    /**
     * Every footer state method except showFootLoadingAlt resets this to false.
     */
    public boolean loadingMore;

    /**
     * Set by showFootEnd and cleared via setNoMoreData; it is public, so code outside the class
     * can also read and write it directly.
     */
    public boolean noMoreData = false;

    public boolean hasNoMoreData() {
        return noMoreData;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public ListActionListener listener;

    public ListActionListener getMyListener() {
        return listener;
    }

    @Override
    public void setMyListener(ListActionListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean hasNoHeaderViews() {
        return listView.getHeaderViewsCount() == 0; //无headerView
    }

    public void setDividerHeight(int height) {
        this.listView.setDividerHeight(height);
    }

    /**
     * Color 0 is fully transparent, so pressed rows show no highlight.
     */
    public void clearSelector() {
        this.listView.setSelector(new ColorDrawable(0));
    }

    public MySimpleListview(Context context) {
        this(context, null);
    }

    /**
     * initViews must run first because the later steps dereference rootView, listView and
     * refreshLayout.
     */
    public MySimpleListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        addView(rootView);
        setupLoadingPage();
        setupListeners();
    }

    /**
     * Each call inflates and adds another footer, points footerView at it and re-installs both
     * listeners. The page manager is kept because it already exists.
     */
    public void refreshViews(){
        setupLoadingPage();
        setupListeners();
    }

    String emptyText ;
    /**
     * The text is stored either way; when no manager exists yet, setupLoadingPage passes the
     * stored text to the manager it creates.
     */
    public void setEmptyText(String text){
        if (pageManager != null) {
            this.emptyText = text;
            pageManager.setEmptyText(text);
        }else{
            this.emptyText = text;
        }
    }

    /**
     * 设置监听器
     */
    protected void setupListeners() {
        //设置下拉刷新的按钮的颜色
        refreshLayout.setColorSchemeResources(R.color.base, R.color.base_deep, R.color.oriange);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh(listView);
                }
            }
        });
        //ListView滚动监听器
        listView.setOnScrollListener(new ListScrollHandler(MySimpleListview.this));
    }

    /**
     * 初始化脚布局
     *
     */
    protected void setupLoadingPage() {
        // The footer is inflated with the application context rather than the view's context.
        // footerRemoved is reset because the fresh footer is now in the list.
        footerView = (TextView) View.inflate(UiUtils.getAppContext(), com.drarelor.android.R.layout.listview_refresh_foot, null);
        listView.addFooterView(footerView);
        footerRemoved = false;
        if (pageManager == null) {
            // Created only once; the retry action checks for a listener when it runs and forwards
            // to onRetry if one is set.
            pageManager = UiUtils.attachLoadingPageWithMessage(listView, emptyText, new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRetry();
                    }
                }
            });
        }
        pageManager.showContent();
    }


    protected void initViews(Context context) {
        rootView = (ViewGroup) View.inflate(context, com.drarelor.android.R.layout.view_pulltorefresh_listview, null);
        refreshLayout = (MySwipeToRefresh) rootView.findViewById(com.drarelor.android.R.id.myswipe);
        listView = (MyListView) rootView.findViewById(com.drarelor.android.R.id.listView);
    }


    @Override
    public void showRetry() {
        if (null != pageManager)
            pageManager.showRetry();
    }

    @Override
    public void showLoading() {
        if (null != pageManager)
            pageManager.showLoading();
    }

    @Override
    public void showEmpty() {
        if (null != pageManager) {
            pageManager.showEmpty();
        }
    }

    @Override
    public void showContent() {
        if (null != pageManager)
            pageManager.showContent();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.listView == null) {
            ToastUtils.showDebug("mListView == null");
            return;
        }
        if (adapter == null) {
            ToastUtils.showDebug("adapter == null");
            return;
        }

        this.listView.setAdapter(adapter);
    }

    @Override
    public void setExAdapter(BaseExpandableListAdapter adapter) {

    }


    @Override
    public void stopRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void setDivider(Drawable divider) {
        listView.setDivider(divider);
    }

    @Override
    public void startRefresh() {
        if (!refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }

    /**
     * ensureFooter runs before the text change, so the message shows even after showFootEnd
     * removed the footer.
     */
    @Override
    public void showFootLoading() {
        loadingMore = false;
        ensureFooter();
        footerView.setVisibility(View.VISIBLE);
        footerView.setText("加载中...");
    }

    /**
     * Re-adds the footer only when this class removed it, so repeated calls never add it twice.
     */
    private void ensureFooter() {
        if (footerRemoved) {
            listView.addFooterView(footerView);
            footerRemoved = false;
        }
    }

    @Override
    public void showFootError() {
        loadingMore = false;
        ensureFooter();
        footerView.setVisibility(View.VISIBLE);
        footerView.setText("加载出错");
    }

    /**
     * With fewer than 5 items the footer is removed outright, so 3 items leave no footer. With 12
     * items it is restored if needed and reads "没有了" (no more). noMoreData is set in both cases.
     */
    @Override
    public void showFootEnd(int itemCount) {
        loadingMore = false;
        if (itemCount < 5) {
            // footerRemoved follows removeFooterView's result, so a removal that did not happen
            // leaves ensureFooter nothing to re-add.
            if (listView.getFooterViewsCount() > 0) {
                if (listView.removeFooterView(footerView)) {
                    footerRemoved = true;
                }
            }
        } else {
            ensureFooter();
            footerView.setText("没有了");
        }
        noMoreData = true;
    }

    @Override
    public void showFootLoadingAlt() {
        ensureFooter();
        footerView.setVisibility(View.VISIBLE);
        footerView.setText("加载中...");
    }

    @Override
    public void addHeader(View view) {
        listView.addHeaderView(view);
    }

    /**
     * Callbacks from the wrapper to its owner: onRefresh from the pull-down, onRetry from the
     * retry page, and onIdle, onFling and onLoadMore from scroll handling.
     */
    public interface ListActionListener {

        void onRetry();

        void onRefresh(ListView listView);

        void onLoadMore(ListView listView);

        void onFling(ListView listView);

        void onIdle(ListView listView);
    }


    public LoadingPageManager getPageManager() {
        return pageManager;
    }
}
