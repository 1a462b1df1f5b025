/*
 * Leaving the article editor without publishing must keep a draft. A writer with a title and HTML
 * body is paused, stopped and destroyed, which shows a toast and stores the draft in
 * WriteDraftCache. The test waits until the cache holds the title before building a second writer,
 * and that writer must come up with the same title and body.
 */
package com.drarelor.android.part.article;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.drarelor.android.R;
import com.drarelor.android.kit.cache2.WriteDraftCache;
import com.drarelor.android.part.ArticlesUi;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Wait;

import jp.wasabeef.richeditor.RichEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Leaving the article editor unpublished keeps a draft that the next visit restores. */
@RunWith(AppTestRunner.class)
public class WriteDraftTest {

    @Test
    public void unpublishedArticleIsCachedAndRestored() throws Exception {
        ArticlesUi.login();
        ActivityController<NewWriteArticleActivity> first = Robolectric.buildActivity(NewWriteArticleActivity.class).setup();
        ((EditText) first.get().findViewById(R.id.et_title)).setText("草稿标题");
        ((RichEditor) first.get().findViewById(R.id.editor)).setHtml("<p>正文</p>");
        // The draft is cached only by taking the activity through its teardown; no publish or save
        // button is tapped.
        first.pause().stop().destroy();
        Wait.forToast("内容已缓存");
        // The cache is written asynchronously. Waiting here keeps the second writer from starting
        // before the draft is stored.
        Wait.until(() -> "草稿标题".equals(WriteDraftCache.getInstance().getArticle().title));

        NewWriteArticleActivity second = Robolectric.buildActivity(NewWriteArticleActivity.class).setup().get();
        assertEquals("草稿标题", ((EditText) second.findViewById(R.id.et_title)).getText().toString());
        assertEquals("<p>正文</p>", ((RichEditor) second.findViewById(R.id.editor)).getHtml());
    }
}
