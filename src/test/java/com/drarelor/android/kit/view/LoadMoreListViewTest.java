/*
 * Checks that LoadMoreListView calls the listener again when onLoadFinished is called from inside
 * onLoadMore.
 */
package com.drarelor.android.kit.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A list scrolled to its end asks for more each time the previous load has finished. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreListViewTest {

    @Test
    public void aLoadFinishedInsideOnLoadMoreLetsTheNextEndLoadAgain() {
        final LoadMoreListView list = new LoadMoreListView(RuntimeEnvironment.application);
        final int[] loads = new int[1];
        list.setLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            public void onLoadMore() {
                loads[0]++;
                list.onLoadFinished();
            }
        });
        // The arguments are first, visible and total, so 5+10 reaches the end of 15 items and
        // 10+10 reaches the end of 20. Both reach the end, and because each load finishes at once,
        // the count is 2.
        list.onScroll(list, 5, 10, 15);
        list.onScroll(list, 10, 10, 20);
        assertEquals(2, loads[0]);
    }
}
