package com.drarelor.android.kit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.drarelor.android.R;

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
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        bar = new RightTextTitlebarView(activity);
    }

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
        bar.rightImageView.performClick();
        rightText().performClick();
        assertEquals("[image, text]", clicks.toString());
        bar.findViewById(R.id.iv_view_titlebar_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rightListenerGoesToTextOnlyWhenItHasTextAndToImageOnceShown() {
        bar.setRightOnClickListener(record("empty"));
        rightText().performClick();
        bar.setTextRight("保存");
        bar.setRightOnClickListener(record("text"));
        rightText().performClick();
        bar.setRightImage(android.R.drawable.ic_menu_share);
        bar.setRightOnClickListener(record("image"));
        bar.rightImageView.performClick();
        rightText().performClick();
        assertEquals("[text, image, text]", clicks.toString());
    }
}
