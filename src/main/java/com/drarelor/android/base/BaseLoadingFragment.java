/*
 * Fragment that wraps its content in a BaseLoadingPage and passes the page's content-building and
 * data-fetching hooks through to its own abstract methods. The page is made once and reused each
 * time the view is created again, and the host must be a MainActivity, since onCreate casts it.
 */
package com.drarelor.android.base;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarelor.android.activity.MainActivity;

/**
 * 带有正常、加载、失败页的Fragment基类
 */
public abstract class BaseLoadingFragment extends Fragment {
    /** 主界面 */
    protected MainActivity mainActivity;
    protected BaseLoadingPage loadingPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the host activity is not a MainActivity.
        mainActivity=(MainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (loadingPage==null){
            loadingPage=new BaseLoadingPage(mainActivity) {
                @Override
                protected View createContentView() {
                    return BaseLoadingFragment.this.createContentView();
                }

                @Override
                protected LoadingState fetchState() {
                    // The page calls this on a worker thread, so the fragment's fetchState must
                    // not touch views.
                    return BaseLoadingFragment.this.fetchState();
                }
            };
        }else {
            //已有父容器时先移除
            ViewGroup parent=(ViewGroup) loadingPage.getParent();
            // A view can have only one parent, so the kept page is detached from its old container
            // before it is returned again.
            if (parent!=null){
                parent.removeView(loadingPage);
            }
        }
        return loadingPage;
    }

    public BaseLoadingPage getLoadingPage() {
        return loadingPage;
    }

    /***
     * 请求数据,并返回请求结果
     * @return
     */
    protected abstract BaseLoadingPage.LoadingState fetchState();

    /**
     * 在主线程中加载view对象
     * @return
     */
    public abstract View createContentView();
}
