/*
 * Builds a three-page ViewPager whose adapter supplies titles, attaches a
 * PagerSlidingTabStripExtends to it, and checks that the strip creates one text tab per page, that
 * tapping a tab turns the pager and reaches the listener set on the strip, and that only the
 * tapped tab is marked selected.
 */
package com.drarelor.android.kit.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarelor.android.testing.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The article and Q&A tabs: one tab per page, titled by the adapter; a tap turns the pager. */
@RunWith(RobolectricTestRunner.class)
public class PagerSlidingTabStripExtendsTest {

    @Test
    public void tabsFollowAdapterAndSelectPages() {
        final String[] titles = {"最新", "热门", "成长"};
        ViewPager pager = new ViewPager(RuntimeEnvironment.application);
        // A minimal adapter: each page is a bare View added to the container, and isViewFromObject
        // compares identity because instantiateItem returns that view itself.
        pager.setAdapter(new PagerAdapter() {
            public int getCount() {
                return titles.length;
            }

            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            public Object instantiateItem(ViewGroup container, int position) {
                View v = new View(container.getContext());
                container.addView(v);
                return v;
            }

            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        PagerSlidingTabStripExtends strip = new PagerSlidingTabStripExtends(RuntimeEnvironment.application);
        // A one-element array lets the anonymous listener record the position, since captured
        // locals must be effectively final.
        final int[] selected = {-1};
        // The listener is set on the strip rather than the pager, and the test expects it to
        // receive onPageSelected when a tab is tapped.
        strip.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            public void onPageSelected(int position) {
                selected[0] = position;
            }
        });
        strip.setViewPager(pager);
        Robolectric.setupActivity(Activity.class).setContentView(strip);
        // The strip's first child is the tab container; tabs follow page order, so child 1 holds
        // the second title.
        LinearLayout tabs = (LinearLayout) strip.getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("热门", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Tapping the third tab sets position 2 in the pager, the listener and the strip, and
        // marks only that tab selected.
        Tap.on(tabs.getChildAt(2));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, selected[0]);
        assertEquals(2, strip.getSelectedPosition());
        assertEquals(true, tabs.getChildAt(2).isSelected());
        assertEquals(false, tabs.getChildAt(0).isSelected());
    }
}
