/*
 * Fragment base that builds its view through createContentView and, once the activity exists, runs
 * initArgs, initViews and initData in that order. Helper methods swap the single child of
 * contentContainer for an error, empty, loading or load-more footer view and record which one in
 * pageState; another helper tells whether a RecyclerView is scrolled to the bottom.
 * contentContainer is never assigned here, so a subclass must set it before any show method runs.
 */
package com.drarelor.android.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.util.NetworkUtils;

/**
 * Fragment基类,提供错误、空、加载中与加载更多页面
 */
public abstract class BaseFragment extends Fragment {
    protected  Activity activity;
    /**
     * 1 is error, 2 empty, 3 loading and 4 the load-more footer, each set by the matching show
     * method.
     */
    protected int pageState;//页面状态
    protected RelativeLayout contentContainer;
    private View footView;
    protected TextView footStateText;
    protected View footLine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Captured once here; the show methods inflate their views with it.
        activity=getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView();
    }

    public abstract View createContentView();


    public void initViews(){

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        //参数初始化
        initArgs(savedInstanceState);
        //View 初始化
        initViews();
        //数据初始化
        initData();
        super.onActivityCreated(savedInstanceState);
    }

    protected void initArgs(Bundle savedInstanceState) {

    }

    public void initData() {
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public ListView getListView() {
        return null;
    }

    /**
     * 判断recycleview是否滑动到底部
     *
     * @param recyclerView
     * @return
     */
    public boolean isRecyclerAtBottom(RecyclerView recyclerView) {
        // A null view gives false; otherwise the bottom is reached when the visible extent plus
        // the scroll offset reaches the total range, e.g. extent 800 plus offset 1200 against
        // range 2000 gives true.
        if (recyclerView != null) {
            if ((recyclerView.computeVerticalScrollExtent() + recyclerView
                    .computeVerticalScrollOffset()) >= recyclerView
                    .computeVerticalScrollRange()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 翻页页面占满宽度
     */
    public void applyFullWidth(View view) {
        // Width fills the parent and height wraps the content; these params replace any the view
        // had.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.RIGHT_OF);
        view.setLayoutParams(params);
    }
    /**
     * 显示网络错误页
     *
     * @param adapter
     */
    protected void showErrorView(RelativeLayout.LayoutParams lp,
                                 HeaderFooterAdapter adapter) {
        // Each show method removes every child first, so only one state view sits in the container
        // at a time.
        pageState = 1;
        if (contentContainer.getChildCount() > 0) {
            contentContainer.removeAllViews();
        }
        View errorView = View.inflate(activity, R.layout.pager_error, null);
        errorView.setLayoutParams(lp == null ? new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) : lp);
        errorView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a network the tap opens the system network settings; with one it calls
                // onRetry, which does nothing unless overridden.
                if (!NetworkUtils.isNetworkAvailable(
                        activity)) {
                    NetworkUtils.openNetworkSettings(
                            activity);
                } else {
                    onRetry();
                }

            }
        });
        contentContainer.addView(errorView);
    }
    /**
     * 点击重试按钮方法
     */
    protected void onRetry() {
    }
    /**
     * 显示空页面
     *
     * @param adapter
     */
    protected void showEmptyView(RelativeLayout.LayoutParams lp,
                                 HeaderFooterAdapter adapter, String descriptionText) {
        if (contentContainer.getChildCount() > 0) {
            contentContainer.removeAllViews();
        }
        pageState = 2;

        View emptyView = View.inflate(activity, R.layout.pager_empty, null);
        TextView emptyDescription = (TextView) emptyView
                .findViewById(R.id.tv_word);
        // A null or empty description keeps the layout's own text.
        if (!TextUtils.isEmpty(descriptionText)) {
            emptyDescription.setText(descriptionText);
        }
        if (lp == null) {
            lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // When a caller passes lp, the rule is added to that same object, so the caller's params
        // change too.
        lp.addRule(RelativeLayout.RIGHT_OF);
        emptyView.setLayoutParams(lp);
        contentContainer.addView(emptyView);
    }
    /**
     * 显示加载中界面
     * @param adapter
     */
    protected void showLoadingView(RelativeLayout.LayoutParams lp,
                                   HeaderFooterAdapter adapter) {
        if (contentContainer.getChildCount() > 0) {
            contentContainer.removeAllViews();
        }
        pageState = 3;
        View loadingView = View.inflate(activity, R.layout.pager_loading,
                null);
        loadingView
                .setLayoutParams(lp == null ? new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) : lp);
        contentContainer.addView(loadingView);
    }

    /**
     * 显示加载更多界面
     * @param adapter
     */
    protected void showFootView(RelativeLayout.LayoutParams lp,
                                HeaderFooterAdapter adapter) {
        pageState = 4;
        if (contentContainer.getChildCount() > 0) {
            contentContainer.removeAllViews();
        }
        // footStateText and footLine are kept so subclasses can update the footer's text and line
        // later; the line starts hidden.
        footView = View.inflate(activity, R.layout.foot_loadmore, null);
        footStateText = (TextView) footView
                .findViewById(R.id.tv_listview_foot_state_dec);
        footLine = footView.findViewById(R.id.view_line);
        footLine.setVisibility(View.GONE);
        // With a null lp no params are set here, and addView applies the container's defaults.
        if (lp != null) {
            footView.setLayoutParams(lp);
        }
        contentContainer.addView(footView);
    }

}
