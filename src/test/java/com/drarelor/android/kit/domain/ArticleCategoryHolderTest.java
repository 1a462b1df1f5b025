/*
 * Sets the server's titles and ids on the ArticleCategoryHolder singleton and loads them. It then
 * saves 情感 ahead of 心理 and loads again. The result swaps the two titles and keeps each id with its
 * title: 情感 keeps 4 and 心理 keeps 3.
 */
package com.drarelor.android.kit.domain;

import static org.junit.Assert.assertEquals;

import com.drarelor.android.testing.AppTestRunner;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The article categories: the order the user saved is the one loaded again. */
@RunWith(AppTestRunner.class)
public class ArticleCategoryHolderTest {

    @Test
    public void theSavedOrderIsLoadedAgain() {
        ArticleCategoryHolder holder = ArticleCategoryHolder.getInstance();
        holder.isServerLocalSame("热门-最新-心理-情感", "1-2-3-4");
        holder.getCategoryFormLocal();
        holder.updateCategoryTitlesAndIds("情感-心理");
        holder.getCategoryFormLocal();
        assertEquals(Arrays.asList("热门", "最新", "情感", "心理"), holder.getCategoryTitles());
        assertEquals(Arrays.asList("1", "2", "4", "3"), holder.getCategoryIds());
    }
}
