/*
 * Tests comment paging on the article detail screen. articleWithComments stores an article and a
 * given number of comments in StubServer, opens ArticleDetailActivity and waits for its header.
 * comments counts the comment rows the list adapter holds. Each test calls the list's load-more or
 * refresh listener directly, then checks that count or StubServer's request log.
 */
package com.drarelor.newpack.detaillist;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.NewArticleCommentInfo;
import com.drarelor.android.part.ArticlesUi;
import com.drarelor.android.part.article.ArticleDetailActivity;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Wait;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.stubs.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Comment paging under a detail: pages of 30; load more asks for the next page only once a full page is held. */
@RunWith(AppTestRunner.class)
public class DetailListControllerTest {

    static MySimpleListview articleWithComments(int count) throws Exception {
        Wait.forStartUp();
        StubServer s = StubServer.get();
        // The count goes into the title, so each call's article gets a title of its own.
        int id = s.store.insert("articles", StubServer.obj("uid", "1002", "title", "评论很多的文章" + count, "content", "",
                "category", "1", "createTime", System.currentTimeMillis())).get("id").getAsInt();
        for (int i = 0; i < count; i++) {
            // Each comment's createTime is one greater than the last, which gives the comments a
            // fixed order.
            s.store.insert("articleComments", StubServer.obj("articleId", id, "uid", 1001, "nickName", "小林",
                    "content", "第" + i + "条", "createTime", 1480000000 + i));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("id", "" + id);
        final ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        final MySimpleListview list = (MySimpleListview) detail.findViewById(R.id.lv_content);
        // The header title starting with the inserted prefix shows that the detail has loaded this
        // article.
        Wait.until(() -> ArticlesUi.text(list.listView, R.id.tv_articledetail_title).startsWith("评论很多"));
        return list;
    }

    static int comments(MySimpleListview list) {
        ListAdapter rows = list.listView.getAdapter();
        int n = 0;
        // Only NewArticleCommentInfo rows count, which leaves out the header and other rows; a
        // null adapter gives 0.
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            if (rows.getItem(i) instanceof NewArticleCommentInfo) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        final MySimpleListview list = articleWithComments(35);
        // With 35 comments the first page holds 30, so load more is asked once 30 are held, and it
        // adds the last 5.
        Wait.until(() -> comments(list) == 30);
        list.getMyListener().onLoadMore(list.listView);
        Wait.until(() -> comments(list) == 35);
    }

    @Test
    public void refreshWithNoCommentLeftClearsTheList() throws Exception {
        final MySimpleListview list = articleWithComments(1);
        Wait.until(() -> comments(list) == 1);
        String id = ((Activity) list.getContext()).getIntent().getStringExtra("id");
        // The comments are removed under the store's monitor, so code that locks the store never
        // sees the table mid-change.
        synchronized (StubServer.get().store) {
            StubServer.get().store.table("articleComments").removeIf(c -> id.equals(c.get("articleId").getAsString()));
        }
        list.getMyListener().onRefresh(list.listView);
        // forAnswers lets the refresh's empty answer arrive before the list is counted.
        Wait.forAnswers();
        assertEquals(0, comments(list));
    }

    @Test
    public void loadMoreWithLessThanAPageAsksNothing() throws Exception {
        final MySimpleListview list = articleWithComments(12);
        Wait.until(() -> comments(list) == 12);
        // 12 is under a page of 30, so load more must send nothing. The request count is taken
        // here and compared after a 300 ms wall-clock pause, which gives any sent request time to
        // reach the server.
        int asked = StubServer.get().requests.size();
        list.getMyListener().onLoadMore(list.listView);
        Thread.sleep(300);
        assertEquals(asked, StubServer.get().requests.size());
        assertEquals(12, comments(list));
    }
}
