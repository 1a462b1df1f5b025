/*
 * Attaches a RightTextTitlebarView to an activity and taps its parts to see where clicks go. With
 * an OnRightClickListener the image reports true and the text false, and the left icon finishes
 * the activity. setRightOnClickListener hands its listener to the text only when text is already
 * set, and to the image once an image is shown; the recorded click names show this in order.
 */
package com.drarelor.android.kit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.drarelor.android.R;
import com.drarelor.android.testing.Tap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Every screen's title bar: which right-hand view a listener goes to, and the back button. */
@RunWith(RobolectricTestRunner.class)
public class RightTextTitlebarViewTest {
    private Activity activity;
    private RightTextTitlebarView bar;
    /**
     * Names of the listeners that fired, in tap order, compared through the list's toString.
     */
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        bar = new RightTextTitlebarView(activity);
        activity.setContentView(bar);
    }

    /**
     * The right text is found by id, while the right image is reached through the rightImageView
     * field.
     */
    private View rightText() {
        return bar.findViewById(R.id.tv_view_titlebar_right);
    }

    private View.OnClickListener record(final String name) {
        return new View.OnClickListener() {
            public void onClick(View v) {
                clicks.add(name);
            }
        };
    }

    @Test
    public void defaultListenersReportWhichSideWasTapped() {
        bar.setOnRightTvOrIvChangeListener(new RightTextTitlebarView.OnRightClickListener() {
            public void onRightClick(boolean isBtn) {
                clicks.add(isBtn ? "image" : "text");
            }
        });
        bar.showRightImage();
        Tap.on(bar.rightImageView);
        bar.setTextRight("保存");
        Tap.on(rightText());
        assertEquals("[image, text]", clicks.toString());
        Tap.on(bar.findViewById(R.id.iv_view_titlebar_left));
        // The left icon finishes the host activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rightListenerGoesToTextOnlyWhenItHasTextAndToImageOnceShown() {
        bar.setRightOnClickListener(record("empty")); // no text yet: not given to the text
        bar.setTextRight("保存");
        // Nothing is recorded here: the listener set before any text never reached the text view.
        Tap.on(rightText());
        bar.setRightOnClickListener(record("text"));
        Tap.on(rightText());
        bar.setRightImage(android.R.drawable.ic_menu_share);
        // Once an image is set, the next listener goes to the image; the text keeps its earlier
        // listener, so the last tap records text again.
        bar.setRightOnClickListener(record("image"));
        Tap.on(bar.rightImageView);
        Tap.on(rightText());
        assertEquals("[text, image, text]", clicks.toString());
    }
}
