/*
 * Places the list inside a vertical LinearLayout added to the frame, so callers can add views
 * above or below the content inside that body. It also offers alias methods that forward to
 * MyRecyclerView's footer and state calls.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/** MyRecyclerView whose content sits in a vertical LinearLayout, under the names its callers use. */
public class MyRefreshRecyclerView extends MyRecyclerView {

    public MyRefreshRecyclerView(Context context) {
        super(context);
    }

    public MyRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ViewGroup createBody(Context context) {
        // Runs inside the superclass constructor. The body is added to the frame first, so the
        // line and state views the superclass adds afterwards still draw over it.
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        addView(body, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return body;
    }

    public void showLoadingMore() {
        showFootLoadingAlt();
    }

    public void showNoMoreData(int count) {
        showFootEnd(count);
    }

    public void showLoadFailed() {
        // This shows the full-size retry state, not the footer error; for the footer, use
        // showLoadMoreFailed.
        showRetry();
    }

    public void showLoadMoreFooter() {
        showFootLoading();
    }

    public void showLoadMoreFailed() {
        showFootError();
    }
}
