/*
 * Builds a SlideDeleteListView with one header and three data rows, gives every row one swipe menu
 * item of width 90, opens the row for "b" and taps its menu button. The click listener must
 * receive data position 1, not list position 2 that counts the header, and afterwards the row must
 * be scrolled back closed.
 */
package com.drarelor.android.kit.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.drarelor.android.kit.domain.SwipeMenu;
import com.drarelor.android.kit.domain.SwipeMenuItem;
import com.drarelor.android.testing.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Play history and favourites delete a row through its swipe menu: the row must be the data row. */
@RunWith(RobolectricTestRunner.class)
public class SlideDeleteListViewTest {

    @Test
    public void menuClickReportsDataPositionPastHeaders() {
        SlideDeleteListView list = new SlideDeleteListView(RuntimeEnvironment.application);
        final List<String> clicks = new ArrayList<>();
        // The creator fills each row's menu; here every row gets a single item of width 90, so
        // menuWidth reads 90.
        list.setMenuCreator(new SwipeMenuListener() {
            public void onSwipeMenuSelected(SwipeMenu menu) {
                SwipeMenuItem item = new SwipeMenuItem(menu.getContext());
                item.setBackground(new ColorDrawable(0xFFF93F25));
                item.setWidth(90);
                menu.addMenuItem(item);
            }
        });
        list.setOnMenuItemClickListener(new SlideDeleteListView.OnMenuItemClickListener() {
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                clicks.add(position + ":" + index);
                // After this click, with the listener returning false, the row is checked below to
                // be scrolled back to 0.
                return false;
            }
        });
        list.addHeaderView(new TextView(RuntimeEnvironment.application));
        list.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.application, android.R.layout.simple_list_item_1,
                Arrays.asList("a", "b", "c")));
        Robolectric.setupActivity(Activity.class).setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // Child 0 is the header, so child 2 is the second data row, "b", whose adapter position is
        // 1.
        SlideDeleteListView.SwipeRow row = (SlideDeleteListView.SwipeRow) list.getChildAt(2);
        assertEquals("b", ((TextView) row.content()).getText().toString());
        assertEquals(90, row.menuWidth());
        // Scrolling by the full menu width opens the row as a swipe would, putting the menu button
        // on screen to tap.
        row.scrollTo(90, 0);
        Tap.on(row.menuView.getChildAt(0));
        // "1:0" is data position 1 and menu index 0.
        assertEquals("[1:0]", clicks.toString());
        assertEquals(0, row.getScrollX());
    }
}
