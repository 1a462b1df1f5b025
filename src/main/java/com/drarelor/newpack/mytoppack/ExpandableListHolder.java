/*
 * Lists what a refreshable list view must offer: adapters, header, divider, refresh control, body
 * states and paging footer states. The default methods only rename the abstract ones, so an
 * implementation writes each behaviour once and callers may use either name.
 */
package com.drarelor.newpack.mytoppack;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.ListAdapter;

/**
 * A refreshable list with paging footer and loading/empty/retry states (MySimpleListview,
 * MyExpandableListview). The default methods are the names the detail controllers use.
 */
public interface ExpandableListHolder {
    void setNoMoreData(boolean noMoreData);

    void setMyListener(MySimpleListview.ListActionListener listener);

    boolean hasNoHeaderViews();

    void showRetry();

    void showLoading();

    void showEmpty();

    void showContent();

    void setAdapter(ListAdapter adapter);

    void setExAdapter(BaseExpandableListAdapter adapter);

    void stopRefresh();

    void setDivider(Drawable divider);

    void startRefresh();

    /** Load-more finished with more to come. */
    void showFootLoading();

    void showFootError();

    /** No more pages; itemCount is how many rows are listed. */
    void showFootEnd(int itemCount);

    /** Load-more started. */
    void showFootLoadingAlt();

    void addHeader(View view);

    /**
     * A header may be added only while the list has none.
     */
    default boolean canAddHeader() { return hasNoHeaderViews(); }

    /**
     * Despite its name, this shows the footer state for a finished load with more to come rather
     * than hiding the footer.
     */
    default void hideLoadMore() { showFootLoading(); }

    default void showLoadingMore() { showFootLoadingAlt(); }

    /**
     * itemCount is passed through unchanged to showFootEnd.
     */
    default void showNoMoreData(int itemCount) { showFootEnd(itemCount); }

    default void showError() { showRetry(); }

    default void showLoadMoreError() { showFootError(); }

    default void startRefreshing() { startRefresh(); }

    default void stopRefreshing() { stopRefresh(); }
}
