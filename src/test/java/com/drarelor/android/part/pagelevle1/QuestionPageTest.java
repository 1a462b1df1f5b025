/*
 * Checks that the question tab's category pop-up filters the list. The test opens MainActivity,
 * switches to that tab and waits for a question from the starting category. It then opens the
 * pop-up grid, taps its second category, and waits until the list holds that category's question
 * and not the first one. titles reads question titles from the list's adapter rather than from
 * drawn rows.
 */
package com.drarelor.android.part.pagelevle1;

import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.drarelor.android.R;
import com.drarelor.android.activity.MainActivity;
import com.drarelor.android.kit.domain.NewQuestionListItemInfo;
import com.drarelor.android.part.ArticlesUi;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** 找回答: a category picked in the title bar's pop-up filters the question list. */
@RunWith(AppTestRunner.class)
public class QuestionPageTest {

    static List<String> titles(MainActivity main) {
        List<String> titles = new ArrayList<String>();
        ListAdapter rows = ((ListView) main.findViewById(R.id.listView)).getAdapter();
        // A missing adapter yields an empty list, so the waits keep polling until data arrives.
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            // Rows of other types in the adapter are skipped; only question items give titles.
            if (rows.getItem(i) instanceof NewQuestionListItemInfo) titles.add(((NewQuestionListItemInfo) rows.getItem(i)).title);
        }
        return titles;
    }

    @Test
    public void aCategoryPickedInThePopupFiltersTheList() throws Exception {
        Wait.forStartUp();
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        Tap.on(main.findViewById(R.id.rb_mainactivity_faq));
        Wait.until(() -> titles(main).contains("孩子不愿意上幼儿园怎么办")); // 家庭
        Tap.on(main.findViewById(R.id.ll_question_changecategory));
        // The pop-up lives outside the main window's views, hence ArticlesUi.find; waiting for
        // four cells ensures getChildAt(1) exists.
        Wait.until(() -> ArticlesUi.find(R.id.gl_questions_catrgory) != null
                && ((GridView) ArticlesUi.find(R.id.gl_questions_catrgory)).getChildCount() == 4);
        Tap.on(((GridView) ArticlesUi.find(R.id.gl_questions_catrgory)).getChildAt(1).findViewById(R.id.tv_category)); // 情绪
        // Both halves are needed: a list that only appended the new category's questions would
        // still contain the old title.
        Wait.until(() -> titles(main).contains("最近总是忍不住发脾气") && !titles(main).contains("孩子不愿意上幼儿园怎么办"));
        // Tearing down the main screen stops it from outliving the test.
        started.pause().stop().destroy();
    }
}
