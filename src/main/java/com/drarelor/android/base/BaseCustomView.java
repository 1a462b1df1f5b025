/*
 * Base FrameLayout whose constructor calls initChildViews, adds container as a child, and then
 * calls initAttributes and initData. initChildViews must assign container, because it is added
 * right after that call.
 */
package com.drarelor.android.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * CustomView的基类
 */
public abstract class BaseCustomView extends FrameLayout {

    /**
     * Passes null attrs on, so subclasses' initAttributes must accept a null AttributeSet.
     */
    public BaseCustomView(Context context) {
        this(context, null);
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initChildViews();

        addView(container);

        initAttributes(context, attrs);
        initData(context);
    }

    public void onBind(){}

    public void onUnbind(){}

    protected ViewGroup container;

    protected abstract void initChildViews();
    protected abstract void initData(Context c);
    protected abstract void initAttributes(Context c, AttributeSet a);


}
