/*
 * A plain ListView subclass with the code and layout-inflation constructors, adding no behaviour
 * of its own.
 */
package com.drarelor.newpack.mytoppack;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The ListView of the pull-to-refresh list (view_pulltorefresh_listview). */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
