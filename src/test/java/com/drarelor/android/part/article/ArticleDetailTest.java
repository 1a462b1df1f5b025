/*
 * Drives the article detail screen against a stub server. Each test logs in, stores an article
 * directly in the server's store, opens the detail activity with its id, and waits for the title
 * to appear in the list header before tapping anything. Comments are checked among the list
 * adapter's items. The share menu's favourite and report entries live in a popup, so they are
 * reached through ArticlesUi.find. Praise is checked through the count text and the icon's
 * selected state, first on the detail screen and then from a row in the main activity's articles
 * tab.
 */
package com.drarelor.android.part.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.drarelor.android.part.newaudio.activity.AudioLessonJobsTest.clickable;
import static com.drarelor.android.part.newaudio.activity.AudioLessonJobsTest.root;
import static com.drarelor.android.part.newaudio.activity.AudioLessonJobsTest.texts;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.activity.LoginActivity;
import com.drarelor.android.activity.MainActivity;
import com.drarelor.android.kit.domain.NewArticleCommentInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.PraiseView;
import com.drarelor.android.part.ArticlesUi;
import com.drarelor.android.part.newaudio.activity.AudioAlbumFavoriteListActivity;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.stubs.server.StubServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Reading an article: comments are sent and listed; praise needs a login and then counts once; the share menu
 * offers favourite and report: a favourite is listed among mine and shown as such, a report is kept with the
 * reason chosen. A praise from the articles tab's row counts there.
 */
@RunWith(AppTestRunner.class)
public class ArticleDetailTest {

    /**
     * Inserts an article whose author uid differs from the logged-in user and opens it by the id
     * the store assigns to the new record.
     */
    static ArticleDetailActivity open(String title) throws Exception {
        return open(StubServer.get().store.insert("articles", StubServer.obj("uid", "1002", "title", title, "content", "<p>内容</p>",
                "category", "1", "createTime", System.currentTimeMillis())).get("id").getAsInt(), title);
    }

    static ArticleDetailActivity open(int id, String title) throws Exception {
        // The screen reads the id as a string extra, hence the concatenation with "".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("id", "" + id);
        final ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        // The title is drawn in a header row of the inner ListView, so ArticlesUi.text, which also
        // searches headers, reads it. Waiting for it means the detail has loaded before any tap.
        Wait.until(() -> title.equals(ArticlesUi.text(((MySimpleListview) detail.findViewById(R.id.lv_content)).listView, R.id.tv_articledetail_title)));
        return detail;
    }

    @Test
    public void commentIsSentAndListed() throws Exception {
        ArticlesUi.login();
        final ArticleDetailActivity detail = open("可以评论的文章");
        // The comment input opens in a separate window, so its field and send button are found
        // through ArticlesUi.find rather than detail.findViewById.
        Tap.on(detail.findViewById(R.id.tv_articledetail_addcomment));
        ((EditText) ArticlesUi.find(R.id.et_article_addcomments)).setText("写得好");
        Tap.on(ArticlesUi.find(R.id.iv_articledetail_addcomments));
        // Comments arrive as NewArticleCommentInfo items mixed with other item types in the same
        // adapter. The scan filters by type and matches on content, polling until the sent comment
        // comes back.
        Wait.until(() -> {
            ListAdapter rows = ((MySimpleListview) detail.findViewById(R.id.lv_content)).listView.getAdapter();
            for (int i = 0; i < rows.getCount(); i++) {
                if (rows.getItem(i) instanceof NewArticleCommentInfo && "写得好".equals(((NewArticleCommentInfo) rows.getItem(i)).content)) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aFavouriteIsListedAndTheArticleShowsIt() throws Exception {
        ArticlesUi.login();
        // The creation time is kept so the expected date text can be formatted from the same
        // millisecond value that was stored.
        long written = System.currentTimeMillis();
        int id = StubServer.get().store.insert("articles", StubServer.obj("uid", "1002", "title", "值得收藏的文章", "content", "<p>内容</p>",
                "category", "1", "createTime", written)).get("id").getAsInt();
        ArticleDetailActivity detail = open(id, "值得收藏的文章");
        // The format has minute precision and drops the seconds. It must match both the detail
        // header and the date shown in the favourites row.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(written));
        assertEquals(date, ArticlesUi.text(((MySimpleListview) detail.findViewById(R.id.lv_content)).listView, R.id.item_articledetail_header_submittime));
        Tap.on(detail.findViewById(R.id.rl_share));
        // Before the article is favourited, the share menu's toggle shows the add label.
        assertEquals("添加收藏", ((TextView) ArticlesUi.find(R.id.tv_article_enshrine)).getText().toString());
        Tap.on(ArticlesUi.find(R.id.ll_enshrine));
        Wait.forToast("收藏成功");

        // Opens the favourites screen and switches to its article tab. The texts and clickable
        // helpers from AudioLessonJobsTest walk the views in tree order.
        AudioAlbumFavoriteListActivity mine = Robolectric.buildActivity(AudioAlbumFavoriteListActivity.class).setup().get();
        Wait.until(() -> clickable(root(mine), "文章") != null);
        Tap.on(clickable(root(mine), "文章"));
        Wait.until(() -> texts(root(mine)).contains("值得收藏的文章"));
        List<String> row = texts(root(mine));
        // In the flattened text list the row's date comes directly before its title, hence the
        // title's index minus one.
        assertEquals(date, row.get(row.indexOf("值得收藏的文章") - 1));

        // A fresh detail screen loads the article again. Its share menu now shows the cancel
        // label, so the favourite was stored.
        Tap.on(open(id, "值得收藏的文章").findViewById(R.id.rl_share));
        assertEquals("取消收藏", ((TextView) ArticlesUi.find(R.id.tv_article_enshrine)).getText().toString());
    }

    @Test
    public void aReportIsKept() throws Exception {
        ArticlesUi.login();
        ArticleDetailActivity detail = open("要举报的文章");
        Tap.on(detail.findViewById(R.id.rl_share));
        Tap.on(ArticlesUi.find(R.id.ll_report));
        // Picks one report reason. The stub server keeps the report in "reports" under the article
        // id as reportId, and this reason is expected to be saved with type "1".
        Tap.on(ArticlesUi.find(R.id.tv_ads));
        Wait.forToast("感谢您的举报");
        String id = detail.getIntent().getStringExtra("id");
        assertEquals("1", StubServer.get().store.find("reports", "reportId", id).get("type").getAsString());
    }

    @Test
    public void praiseAfterLoggingInCountsOnce() throws Exception {
        ArticlesUi.login();
        // The user id is cleared while the session from login stays. Tapping praise then starts
        // LoginActivity instead of praising.
        UiUtils.setUserId("");
        final ArticleDetailActivity detail = open("可以点赞的文章");
        Tap.on(detail.findViewById(R.id.iv_articledetail_agreecount));
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // After login the same still-open screen is tapped again. This time it reports success,
        // shows a count of 1 and marks the icon selected.
        ArticlesUi.login();
        Tap.on(detail.findViewById(R.id.iv_articledetail_agreecount));
        Wait.forToast("点赞成功！");
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_articledetail_agreecount)).getText().toString());
        assertTrue(detail.findViewById(R.id.iv_articledetail_agreecount).isSelected());
        // A second tap by the same user leaves the count at 1.
        Tap.on(detail.findViewById(R.id.iv_articledetail_agreecount));
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_articledetail_agreecount)).getText().toString());
    }

    @Test
    public void praiseFromTheArticleListCounts() throws Exception {
        ArticlesUi.login();
        StubServer.get().store.insert("articles", StubServer.obj("uid", "1002", "title", "列表里点赞的文章", "content", "<p>内容</p>",
                "category", "1", "createTime", System.currentTimeMillis() + 60000));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches to the articles tab. Its list loads asynchronously, hence the wait for the row.
        Tap.on(main.findViewById(R.id.rb_mainactivity_consult));
        Wait.until(() -> row(root(main), "列表里点赞的文章") != null);
        PraiseView praise = (PraiseView) row(root(main), "列表里点赞的文章").findViewById(R.id.tv_item_lv_article_support);
        // The praise control's first child takes the tap. Its count view renders with a leading
        // space, so the expected text is " 1".
        Tap.on(praise.getChildAt(0));
        Wait.until(() -> " 1".equals(praise.countView.getText().toString()));
    }

    /** The shown article row that has this title. */
    private static View row(View v, String title) {
        // A depth-first search from the given root. A match is a shown title TextView with this
        // exact text, and its parent is returned as the row that holds the praise control.
        if (v.getId() == R.id.tv_item_lv_article_title && v.isShown() && title.equals(((TextView) v).getText().toString())) {
            return (View) v.getParent();
        }
        // Views that are not ViewGroups end the loop at once. The first match in child order is
        // returned, or null if there is none.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = row(((ViewGroup) v).getChildAt(i), title);
            if (found != null) return found;
        }
        return null;
    }
}
