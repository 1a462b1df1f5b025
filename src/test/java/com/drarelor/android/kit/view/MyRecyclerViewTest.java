/*
 * Checks MyRecyclerView's paging rules using a three-item adapter, a footer view and a listener
 * that counts load-more and retry calls. checkLoadMore fires onLoadMore once, and a further check
 * adds nothing until showFootLoading; after showFootEnd it stays silent until
 * setNoMoreData(false). The state text moves between the retry text and null as retry and content
 * are shown.
 */
package com.drarelor.android.kit.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarelor.android.testing.Tap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Paged lists (PagedListLoader, RefreshListController) load each next page through these rules. */
@RunWith(RobolectricTestRunner.class)
public class MyRecyclerViewTest {
    private MyRecyclerView view;
    /**
     * Counts onLoadMore calls; the first test traces its gating through this number.
     */
    private int loadMore;
    /**
     * Counts onRetry calls made by tapping the retry view.
     */
    private int retries;
    private TextView foot;

    @Before
    public void setUp() {
        view = new MyRecyclerView(RuntimeEnvironment.application);
        view.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.application));
        view.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        foot = new TextView(RuntimeEnvironment.application);
        view.setFootView(foot);
        view.setRecyclerViewListener(new MyRecyclerView.RecyclerViewListener() {
            public void onRefresh(RecyclerView recyclerView) {
            }

            public void onLoadMore(RecyclerView recyclerView) {
                loadMore++;
            }

            public void onRetry() {
                retries++;
            }
        });
        // Attaching the view to an activity lets it lay out its children, so the last child exists
        // for the retry tap.
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
    }

    @Test
    public void oneLoadAtATimeUntilNoMoreData() {
        // Trace: 1 after two checks, 2 after showFootLoading and a check, still 2 after
        // showFootEnd(3), and 3 once setNoMoreData(false) reopens loading.
        view.checkLoadMore();
        view.checkLoadMore();
        assertEquals(1, loadMore);
        view.showFootLoading();
        view.checkLoadMore();
        assertEquals(2, loadMore);
        view.showFootEnd(3);
        view.checkLoadMore();
        assertEquals(2, loadMore);
        view.setNoMoreData(false);
        view.checkLoadMore();
        assertEquals(3, loadMore);
    }

    @Test
    public void emptyListHidesFooterAndFailedListRetriesOnTap() {
        // showFootEnd with 0 items hides the footer; with 3 items it shows the end text.
        view.showFootEnd(0);
        assertEquals(View.GONE, foot.getVisibility());
        view.showFootEnd(3);
        assertEquals(MyRecyclerView.TEXT_FOOT_END, foot.getText().toString());
        view.showRetry();
        assertEquals(MyRecyclerView.TEXT_RETRY, view.getStateText());
        // The retry view is the last child; tapping it calls onRetry once, and showContent then
        // clears the state text to null.
        Tap.on(view.getChildAt(view.getChildCount() - 1));
        assertEquals(1, retries);
        view.showContent();
        assertEquals(null, view.getStateText());
    }
}
