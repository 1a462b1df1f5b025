package com.drarelor.android.part.tucao;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import com.drarelor.android.R;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.part.ArticlesUi;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Tucao topics (home 更多): the 最新 and 热门 tabs, the selected one on its own background, list the topics. */
@RunWith(AppTestRunner.class)
public class TucaoTopicsTest {

    @Test
    public void topicsOpenWithTheirTabs() throws Exception {
        ArticlesUi.login();
        Activity home = Robolectric.setupActivity(Activity.class);
        Navigator.openTucaoCategories(home);
        final TucaoCategoryListActivity topics = Robolectric.buildActivity(TucaoCategoryListActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) topics.findViewById(R.id.tabs_iew)).getChildAt(0);
        assertEquals(R.drawable.shape_white_ring5, shadowOf(tabs.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.shape_tabtop_gray, shadowOf(tabs.getChildAt(1).getBackground()).getCreatedFromResId());
        Wait.until(() -> ArticlesUi.find(R.id.tv_title) != null);
    }
}
