/*
 * FrameLayout that stacks loading, error and empty views plus a lazily created content view, and
 * shows one of them according to state. loadData switches to loading, then runs getResult on the
 * network thread pool. The result code becomes the new state, and updateState is posted back to
 * the UI thread to switch visibility. The error view's retry button calls loadData again.
 * Subclasses supply getResult, which runs off the main thread, and createContentView, which is
 * called on the first success.
 */
package com.drarelor.android.base;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.kit.pool.ThreadPools;
import com.drarelor.android.kit.util.UiUtils;

public abstract class StateLayout extends FrameLayout {

    public static final int STATE_IDLE=-1;
    public static final int STATE_LOADING=0;
    public static final int STATE_EMPTY =1;
    public static final int STATE_ERROR =2;
    public static final int STATE_SUCCESS =3;

    /**
     * IDLE (-1) shows the loading view just as LOADING does; the other values equal the LoadResult
     * codes, so getResult's code can be assigned directly.
     */
    public int state=STATE_IDLE;

    private View loadingView;
    private View errorView;
    private View emptyView;
    private View contentView;

    public StateLayout(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        //loading
        loadingView = View.inflate(UiUtils.getAppContext(), R.layout
                .pager_loading, null);
        addView(loadingView);
        //error
        errorView = View.inflate(UiUtils.getAppContext(), R.layout
                .pager_error, null);
        errorView.findViewById(R.id.error_btn_retry).setOnClickListener(new View
                .OnClickListener() {

            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        addView(errorView);
        //empty
        emptyView = View.inflate(UiUtils.getAppContext(), R.layout
                .pager_empty, null);
        addView(emptyView);

        // state is still IDLE here, so only the loading view starts visible and no content view is
        // created yet.
        updateState();
    }

    private void updateState() {
        loadingView.setVisibility((state == STATE_LOADING||state == STATE_IDLE) ?
                View.VISIBLE :
                View.GONE);

        emptyView.setVisibility(state == STATE_EMPTY ? View.VISIBLE : View
                .GONE);

        errorView.setVisibility(state == STATE_ERROR ? View.VISIBLE : View
                .GONE);
        // The content view is created the first time success is reached and then kept; later
        // successes only make it visible again.
        if(contentView==null&& state == STATE_SUCCESS){
            contentView=createContentView();
            addView(contentView);
        }

        if (contentView != null){
            contentView.setVisibility(state == STATE_SUCCESS ? View.VISIBLE : View
                    .GONE);
        }
    }

    public void loadData() {
        // Loading starts only from idle, empty or error, so repeated calls while loading queue no
        // extra task and a successful layout is not reloaded.
        if(state != StateLayout.STATE_SUCCESS&&state!= StateLayout.STATE_LOADING) {
            Logger.debug("###开始加载数据");
            state = STATE_LOADING;
            //更新状态
            updateState();
            //加载数据对数据进行校验 校验结果 确定下一个页面显示的状态
            ThreadPools.getNetworkPool().execute(new LoadTask());
        }
    }
    class LoadTask implements Runnable {
        @Override
        public void run() {
            LoadResult loadResult = getResult();
            // state is written on the worker thread, while updateState reads it later on the UI
            // thread.
            state = loadResult.getCode();
            UiUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateState();
                }
            });
        }
    }
    public abstract LoadResult getResult();

    public abstract View createContentView();

    public enum LoadResult {
        /**
         * Codes are set to equal STATE_SUCCESS, STATE_ERROR and STATE_EMPTY.
         */
        SUCCESS(3), ERROR(2), EMPTY(1);
        int code;

        LoadResult(int code) {
            this.code=code;
        }

        public int getCode() {
            return code;
        }

    }

}
