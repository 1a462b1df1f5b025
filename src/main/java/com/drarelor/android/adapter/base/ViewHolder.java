/*
 * Base row holder used by BaseListAdapter. Its Activity constructor inflates the subclass layout
 * into rootView and binds ButterKnife fields to it. bind passes only the activity and the item on
 * to bindData.
 */
package com.drarelor.android.adapter.base;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.view.View;

import butterknife.ButterKnife;

import java.util.List;

public abstract class ViewHolder<T> {
    public View rootView;

    /**
     * This constructor leaves rootView null, so a subclass that uses it must set rootView before
     * getView reads it.
     */
    public ViewHolder() {
    }

    public ViewHolder(Activity activity) {
        rootView = View.inflate(activity, getLayoutId(), null);
        ButterKnife.bind(this, rootView);
    }

    public void bind(Activity activity, T data, int position, boolean isLastOne, boolean showDivider, List datas, BaseListAdapter adapter) {
        bindData(activity, data);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    //数据进行加载的内部调用
    public abstract void bindData(Activity activity, T data);

}
