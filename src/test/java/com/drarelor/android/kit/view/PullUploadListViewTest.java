/*
 * Lays out a 100-pixel-square PullUploadListView over 1000 pixels of content, then scrolls to the
 * middle, the top and the bottom. The border listener must report top and then bottom, and nothing
 * for the middle stop.
 */
package com.drarelor.android.kit.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A scroll view taller in content than on screen reports its top and bottom edges only there. */
@RunWith(RobolectricTestRunner.class)
public class PullUploadListViewTest {

    @Test
    public void edgesAreReportedAtTheContentsEnds() {
        PullUploadListView scroll = new PullUploadListView(RuntimeEnvironment.application);
        View content = new View(RuntimeEnvironment.application);
        content.setMinimumHeight(1000);
        scroll.addView(content);
        int exactly100 = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        // Measure and layout give the view its 100-pixel height, which sets the scroll range the
        // edges depend on.
        scroll.measure(exactly100, exactly100);
        scroll.layout(0, 0, 100, 100);
        final List<String> edges = new ArrayList<>();
        scroll.setOnBorderListener(new PullUploadListView.OnBorderListener() {
            public void onTop() { edges.add("top"); }
            public void onBottom() { edges.add("bottom"); }
        });
        scroll.scrollTo(0, 50);
        scroll.scrollTo(0, 0);
        // 900 is the content's 1000 less the 100 on screen, the furthest the view can scroll, so
        // this stop is the bottom edge.
        scroll.scrollTo(0, 900);
        assertEquals("[top, bottom]", edges.toString());
    }
}
