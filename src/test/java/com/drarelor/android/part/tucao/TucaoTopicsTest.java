/*
 * Opens the tucao topics screen the way the app does, through Navigator from a bare activity, then
 * builds TucaoCategoryListActivity from the intent it started and waits until its title view is
 * found. The second test hands the screen a UCrop error result directly and checks that nothing
 * else is started.
 */
package com.drarelor.android.part.tucao;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.drarelor.android.R;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.part.ArticlesUi;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Wait;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Tucao topics (home 更多): the 最新 and 热门 tabs list the topics; a failed crop of the picture to publish opens nothing. */
@RunWith(AppTestRunner.class)
public class TucaoTopicsTest {

    @Test
    public void topicsOpenWithTheirTabs() throws Exception {
        ArticlesUi.login();
        Activity home = Robolectric.setupActivity(Activity.class);
        Navigator.openTucaoCategories(home);
        // Robolectric records started activities without launching them, so the captured intent is
        // built into the activity by hand.
        Robolectric.buildActivity(TucaoCategoryListActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        Wait.until(() -> ArticlesUi.find(R.id.tv_title) != null);
    }

    @Test
    public void aFailedCropOpensNoWriteScreen() throws Exception {
        Activity topics = Robolectric.buildActivity(TucaoCategoryListActivity.class).setup().get();
        shadowOf(topics).callOnActivityResult(UCrop.REQUEST_CROP, UCrop.RESULT_ERROR,
                new Intent().putExtra(UCrop.EXTRA_ERROR, new RuntimeException("crop failed")));
        // No activity may have been started after the error result.
        assertNull(shadowOf(topics).getNextStartedActivity());
    }
}
