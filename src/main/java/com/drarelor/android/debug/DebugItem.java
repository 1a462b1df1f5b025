/*
 * Abstract debug entry whose constructor calls initView before subclass field initializers run;
 * bindData does nothing by default.
 */
package com.drarelor.android.debug;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class DebugItem {

    public DebugItem() {
        initView();
    }

    public ViewGroup container;
    public abstract void initView();

    public void bindData(Activity activity, Object data){

    }

}
