/*
 * Opens the country picker with request code 81, lays out its side letter bar at a known size,
 * touches the bar's last letter and taps the row that the list jumps to, then checks that the
 * picked row comes back as the activity's result.
 */
package com.fendetia.facesdk.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;

import com.fendetia.facesdk.view.SideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SDK's country picker, as the sign-up panel opens it (request code 81). */
@RunWith(RobolectricTestRunner.class)
public class CountryPageTest {

    @Test
    public void letterJumpThenTapReturnsTheCountryCode() {
        Intent intent = new Intent().putExtra("requestcode", 81);
        Aty_CountryPage page = Robolectric.buildActivity(Aty_CountryPage.class, intent).setup().get();
        ListView list = page.listView;
        SideBar bar = (SideBar) page.findViewById(page.getResources().getIdentifier("sidebar", "id", page.getPackageName()));
        // Without a layout the bar has no height to divide; 260 px over 26 letters gives 10 px per
        // letter.
        bar.layout(0, 0, 30, 260);
        long t = SystemClock.uptimeMillis();
        // 26 letters over 260 px: y = 255 is the last, "Z"
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 255, 0));
        int pos = list.getSelectedItemPosition();
        String[] row = page.countryList.get(pos);
        assertEquals("Z", row[0]);
        list.performItemClick(null, pos, pos);
        // The picker answers with the request code it was opened with as its result code.
        assertEquals(81, shadowOf(page).getResultCode());
        assertEquals(row[1], shadowOf(page).getResultIntent().getStringExtra("countryname"));
        assertEquals("86", shadowOf(page).getResultIntent().getStringExtra("countrycode"));
    }
}
