/*
 * Creates the main screen pages by position and keeps each one in a static cache, so every later
 * request for a position returns the same object. Positions 0 to 5 map to the PAGE_ constants, and
 * the MainActivity argument is used only when a page is first built.
 */
package com.drarelor.android.kit.pool;

import android.util.SparseArray;

import com.drarelor.android.activity.MainActivity;
import com.drarelor.android.base.LazyLoadPage;
import com.drarelor.android.part.consultation.page.ConsultationPage;
import com.drarelor.android.part.pagelevle1.ArticleListPage;
import com.drarelor.android.part.pagelevle1.NewHomePageTucao;
import com.drarelor.android.part.pagelevle1.QuestionPage;
import com.drarelor.android.part.pagelevle1.UserPage;
import com.drarelor.android.part.pagelevle1.UserPageUnlogin;

public class PageFactory {

    public static final int PAGE_HOME_TUCAO = 0;
    public static final int PAGE_HOME = 1;
    public static final int PAGE_QUESTION = 2;
    public static final int PAGE_USER = 3;
    public static final int PAGE_USER_UNLOGIN = 4;
    public static final int PAGE_CONSULTATION = 5;

    /**
     * Static, so cached pages are shared by all callers for as long as the class stays loaded; 6
     * is only the initial capacity.
     */
    private static SparseArray<LazyLoadPage> pageCache = new SparseArray<LazyLoadPage>(6);


    public static LazyLoadPage getPage(int position, MainActivity activity){
        // Example: getPage(3, a) builds a UserPage with a and caches it; a later getPage(3, b)
        // returns that same page and ignores b.
        LazyLoadPage page = pageCache.get(position);
        if (page == null) {
            System.out.println("position:"+position);
            // A position outside 0 to 5 matches no case, so page stays null, null is stored and
            // null is returned; the next call for that position tries again because get returns
            // null.
            switch (position){
                case PAGE_HOME_TUCAO:
                    page = new NewHomePageTucao(activity);
                    break;
                case PAGE_HOME:

                    page = new ArticleListPage(activity);
                    break;
                case PAGE_QUESTION:
                    page = new QuestionPage(activity);
                    break;
                case PAGE_USER:
                    page = new UserPage(activity);
                    break;
                case PAGE_USER_UNLOGIN:
                    page = new UserPageUnlogin(activity);
                    break;
                case PAGE_CONSULTATION:
                    page = new ConsultationPage(activity);
                    break;
            }
            pageCache.put(position,page);
        }
        return page;
    }
}
