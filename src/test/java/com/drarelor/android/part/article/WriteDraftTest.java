package com.drarelor.android.part.article;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.cache2.WriteDraftCache;

import jp.wasabeef.richeditor.RichEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Leaving the article editor unpublished keeps a draft that the next visit restores. */
@RunWith(RobolectricTestRunner.class)
public class WriteDraftTest {

    @Test
    public void unpublishedArticleIsCachedAndRestored() throws Exception {
        BaseApplication.setUid("7");
        BaseApplication.setSessionId("s7");
        ActivityController<NewWriteArticleActivity> first = Robolectric.buildActivity(NewWriteArticleActivity.class).setup();
        ((EditText) first.get().findViewById(R.id.et_title)).setText("草稿标题");
        ((RichEditor) first.get().findViewById(R.id.editor)).setHtml("<p>正文</p>");
        first.pause().stop().destroy();
        assertEquals("内容已缓存", ShadowToast.getTextOfLatestToast());

        long end = System.currentTimeMillis() + 5000;
        while (!"草稿标题".equals(WriteDraftCache.getInstance().getArticle().title) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();

        NewWriteArticleActivity second = Robolectric.buildActivity(NewWriteArticleActivity.class).setup().get();
        assertEquals("草稿标题", ((EditText) second.findViewById(R.id.et_title)).getText().toString());
        assertEquals("<p>正文</p>", ((RichEditor) second.findViewById(R.id.editor)).getHtml());
    }
}
