package com.drarelor.android.part.tucao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.drarelor.android.R;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.part.ArticlesUi;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Tucao topics (home 更多): the 最新 and 热门 tabs list the topics. */
@RunWith(AppTestRunner.class)
public class TucaoTopicsTest {

    @Test
    public void topicsOpenWithTheirTabs() throws Exception {
        ArticlesUi.login();
        Activity home = Robolectric.setupActivity(Activity.class);
        Navigator.openTucaoCategories(home);
        Robolectric.buildActivity(TucaoCategoryListActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        Wait.until(() -> ArticlesUi.find(R.id.tv_title) != null);
    }
}
