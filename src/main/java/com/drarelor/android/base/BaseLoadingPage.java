/*
 * FrameLayout that stacks a loading, an empty, an error and a content view and shows at most one
 * of them, chosen by an int state. reload moves to loading, runs fetchState on the network thread
 * pool, stores the returned state and posts updateVisibility back to the UI thread. The content
 * view comes from the subclass on the first visibility update, which runs in the constructor, and
 * a tap on the error view reloads.
 */
package com.drarelor.android.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.activity.MainActivity;
import com.drarelor.android.kit.pool.ThreadPools;
import com.drarelor.android.kit.util.UiUtils;

/**
 * 带加载中、空、错误与内容四种状态的页面
 */
public abstract  class BaseLoadingPage extends FrameLayout{
    private MainActivity activity;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View contentView;
    /**
     * The initial state is STATE_IDLE, which displays like loading until a fetch completes.
     */
    public static final int STATE_IDLE = -1;
    /** 数据加载中 */
    public static final int STATE_LOADING = 0;

    /**
     * Maps fetchState's results onto the int states; idle, loading and invalid have no enum value,
     * so fetchState can only report success, error or empty.
     */
    public enum LoadingState{
        SUCCESS(STATE_SUCCESS), ERROR(STATE_ERROR), EMPTY(STATE_EMPTY);
        int value;

        LoadingState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** 数据为空 */
    public static final int STATE_EMPTY = 1;
    /** 异常状态 */
    public static final int STATE_ERROR = 2;
    /** 加载成功 */
    public static final int STATE_SUCCESS = 3;
    /** 网络异常 */
    public static final int STATE_INVALID = -2;
    /** 当前主体状态机 */
    public int state = STATE_IDLE;
    public BaseLoadingPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only this constructor stores the activity and builds the child views, inflating them with
     * that activity.
     */
    public BaseLoadingPage(MainActivity context) {
        this(context,null);
        this.activity=context;
        initViews();
    }

    /**
     * 添加3种状态控件到LoadingPage里面来
     */
    private void initViews() {
        loadingView=View.inflate(activity, R.layout.pager_loading, null);
        addView(loadingView);
        emptyView=View.inflate(activity, R.layout.pager_empty, null);
        addView(emptyView);
        errorView=View.inflate(activity, R.layout.pager_error, null);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        addView(errorView);
        updateVisibility();
    }

    private void updateVisibility() {
        //前置view可见性更新
        loadingView.setVisibility(state==STATE_LOADING||state==STATE_IDLE? VISIBLE:GONE);
        errorView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        emptyView.setVisibility(state == STATE_EMPTY? VISIBLE : GONE);
        //加载后置view对象
        if (contentView==null){
            // Created once; later updates only toggle its visibility.
            contentView=createContentView();
            addView(contentView);
        }
        //判断后置view可见性
        if (contentView!=null){
            contentView.setVisibility(state==STATE_SUCCESS? VISIBLE : GONE);
        }
    }

    protected abstract View createContentView();
    /** 在子线程中加载数据并返回状态 */
    protected abstract LoadingState fetchState();

    public void reload(){
        // A reload is ignored while a load is running or after success, so only idle, empty, error
        // or invalid start a new fetch.
        if (state==STATE_LOADING||state==STATE_SUCCESS){
            return;
        }
        Logger.debug("正在加载数据...",new Object[0]);
        state=STATE_LOADING;
        updateVisibility();
        //在子线程中加载数据
        ThreadPools.getNetworkPool().execute(new LoadDataTask());
    }

    /**
     * 加载状态并回到主线程更新界面
     */
    private class LoadDataTask implements Runnable{
        @Override
        public void run() {
            // fetchState must not return null, since getValue is called on its result.
            LoadingState state = fetchState();
            BaseLoadingPage.this.state=state.getValue();
            //主线程更新
            UiUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateVisibility();
                }
            });
        }
    }
}
