/*
 * Checks that an overscroll at the bottom of the inner BottomScrollView starts one load, and that
 * after the next layout the refresh view's last child is 100 wide and ends at the bottom.
 */
package com.drarelor.android.kit.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Scrolling the content to its bottom starts a load, whose footer is sized and placed at the bottom. */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshScrollViewTest {

    @Test
    public void theBottomStartsALoadAndTheFooterSitsAtTheBottom() {
        PullToRefreshScrollView refresh = new PullToRefreshScrollView(RuntimeEnvironment.application);
        BottomScrollView scroll = new BottomScrollView(RuntimeEnvironment.application);
        refresh.addView(scroll);
        final int[] loads = new int[1];
        refresh.setOnLoadListener(new PullToRefreshScrollView.OnLoadListener() {
            public void onLoad() { loads[0]++; }
        });
        int exactly100 = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        // Both axes are measured at exactly 100 and laid out at 0,0,100,100, giving a 100 by 100
        // view.
        refresh.measure(exactly100, exactly100);
        refresh.layout(0, 0, 100, 100);
        // scrollY 900 with clampedY true stands for the content having hit its bottom edge.
        scroll.onOverScrolled(0, 900, false, true);
        assertEquals(1, loads[0]);

        // Measuring and laying out again places the footer that the load added, which is taken as
        // the last child.
        refresh.measure(exactly100, exactly100);
        refresh.layout(0, 0, 100, 100);
        View footer = refresh.getChildAt(refresh.getChildCount() - 1);
        assertEquals(100, footer.getWidth());
        assertEquals(100, footer.getBottom());
    }
}
