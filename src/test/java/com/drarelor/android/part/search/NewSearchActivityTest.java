/*
 * Tests the search screen by filling the query box, tapping search and reading rows out of the
 * result list's adapter. titles keeps only SearchItemBean rows, so rows of other types never reach
 * the assertions. Some tests insert data into the stub server's store before searching; the one
 * that inserts nothing relies on what the store already holds. Every test starts the screen with
 * the same queryType extra.
 */
package com.drarelor.android.part.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.domain.search.SearchItemBean;
import com.drarelor.android.part.newaudio.activity.AudioLessonJobsTest;
import com.drarelor.android.part.user.UserHomeActivity;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.newpack.simplelist.ConsultantHomeActivity;
import com.drarelor.stubs.server.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A search from the home search bar lists what matches the query: articles, lessons, consultation products, users. */
@Config(application = BaseApplication.class)
@RunWith(AppTestRunner.class)
public class NewSearchActivityTest {

    @Test
    public void searchListsMatches() throws Exception {
        // Two articles, only one containing the query, so a single search can show both what is
        // included and what is left out.
        StubServer.get().store.insert("articles", StubServer.obj("uid", "1002", "title", "走出焦虑的三个办法", "content", "a", "createTime", System.currentTimeMillis()));
        StubServer.get().store.insert("articles", StubServer.obj("uid", "1002", "title", "睡个好觉", "content", "b", "createTime", System.currentTimeMillis()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class);
        intent.putExtra("queryType", "1,3,12,5,10,13,11");
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class, intent).setup().get();

        ((EditText) search.findViewById(R.id.et_content)).setText("焦虑");
        Tap.on(search.findViewById(R.id.tv_search));

        final ListView results = (ListView) search.findViewById(R.id.elv_content);
        // Waits for any row first, since the adapter can be absent or empty until results arrive.
        Wait.until(() -> results.getAdapter() != null && results.getAdapter().getCount() > 0);
        // Checks that the lesson search endpoint was requested as well, not only the articles that
        // match.
        assertTrue(StubServer.get().requests.contains("/api/search/lesson/v1.json"));
        List<String> titles = titles(results);
        // Passing the collected titles as the message shows them when the article is missing.
        assertTrue(titles.toString(), titles.contains("走出焦虑的三个办法"));
        // 睡个好觉 does not contain 焦虑, so its absence shows the results are filtered by the query.
        assertFalse(titles.contains("睡个好觉"));
    }

    private static List<String> titles(ListView results) {
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            Object row = results.getAdapter().getItem(i);
            // Rows that are not SearchItemBean, such as section headings, are skipped, so only
            // item titles are collected.
            if (row instanceof SearchItemBean) {
                titles.add(((SearchItemBean) row).title);
            }
        }
        return titles;
    }

    @Test
    public void lessonsAndConsultationProductsAreFound() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class);
        intent.putExtra("queryType", "1,3,12,5,10,13,11");
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class, intent).setup().get();
        final ListView results = (ListView) search.findViewById(R.id.elv_content);

        ((EditText) search.findViewById(R.id.et_content)).setText("情绪");
        Tap.on(search.findViewById(R.id.tv_search));
        // Nothing is inserted here, so the lesson and product titles must already be in the stub
        // server's store. Waiting on the second lesson before checking the others avoids asserting
        // on a half-filled list.
        Wait.until(() -> results.getAdapter() != null && titles(results).contains("第二课 给情绪起名字"));
        assertTrue(titles(results).toString(), titles(results).containsAll(java.util.Arrays.asList("读懂孩子的情绪", "第一课 情绪从哪里来")));

        ((EditText) search.findViewById(R.id.et_content)).setText("咨询");
        // The same screen and result list are reused, so the second query's titles must appear in
        // that same list.
        Tap.on(search.findViewById(R.id.tv_search));
        Wait.until(() -> titles(results).contains("婚恋情感咨询") && titles(results).contains("亲子关系咨询"));
    }

    @Test
    public void aUserFoundOpensTheirHome() throws Exception {
        // Only 周晓雨 has showRole 2 and a level. The tests below tie the tv_name1 slot to
        // ConsultantHomeActivity for this user and tv_name2 to UserHomeActivity for 1712.
        StubServer.get().store.insert("users", StubServer.obj("uid", "1711", "nickName", "周晓雨", "showRole", 2, "level", 3));
        StubServer.get().store.insert("users", StubServer.obj("uid", "1712", "nickName", "周晓风", "showRole", 0));
        StubServer.get().store.insert("users", StubServer.obj("uid", "1713", "nickName", "周晓云", "showRole", 0));
        StubServer.get().store.insert("users", StubServer.obj("uid", "1714", "nickName", "周晓月", "showRole", 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSearchActivity.class);
        intent.putExtra("queryType", "1,3,12,5,10,13,11");
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.et_content)).setText("周晓");
        Tap.on(search.findViewById(R.id.tv_search));

        final ListView results = (ListView) search.findViewById(R.id.elv_content);
        Wait.until(() -> results.getAdapter() != null && results.getAdapter().getCount() > 1);
        // The child index is relative to the first visible row; with nothing scrolled this is
        // adapter position 1, the users row.
        View users = results.getChildAt(1 - results.getFirstVisiblePosition()); // under the 用户 heading
        // The tap goes to the parent of the name text, not to the text view itself.
        Tap.on((View) users.findViewById(R.id.tv_name2).getParent()); // a tap on the name
        Intent user = shadowOf(search).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), user.getComponent().getClassName());
        // The id extra is a string; 1712 shows the second name slot holds the second user
        // inserted.
        assertEquals("1712", user.getStringExtra("id"));
        Tap.on((View) users.findViewById(R.id.tv_name1).getParent());
        // The consultant home is built from the intent the tv_name1 tap started, and the test
        // waits until 周晓雨 appears among its texts.
        final Activity home = Robolectric.buildActivity(ConsultantHomeActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        Wait.until(() -> AudioLessonJobsTest.texts(AudioLessonJobsTest.root(home)).contains("周晓雨"));

        // Four users match 周晓 but the row shows three, so 周晓月, the fourth, can only appear on the
        // page that 更多 opens.
        Tap.on(users.findViewById(R.id.ll_more)); // the row shows three users; 更多 lists them all
        final Activity more = Robolectric.buildActivity(BaseSearchActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        Wait.until(() -> AudioLessonJobsTest.texts(AudioLessonJobsTest.root(more)).contains("周晓月"));
    }
}
