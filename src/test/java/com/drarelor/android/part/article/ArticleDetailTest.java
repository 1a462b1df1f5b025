package com.drarelor.android.part.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.drarelor.android.part.newaudio.activity.AudioLessonJobsTest.clickable;
import static com.drarelor.android.part.newaudio.activity.AudioLessonJobsTest.root;
import static com.drarelor.android.part.newaudio.activity.AudioLessonJobsTest.texts;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.activity.LoginActivity;
import com.drarelor.android.kit.domain.NewArticleCommentInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.ArticlesUi;
import com.drarelor.android.part.newaudio.activity.AudioAlbumFavoriteListActivity;
import com.drarelor.android.testing.AppTestRunner;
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
 * reason chosen.
 */
@RunWith(AppTestRunner.class)
public class ArticleDetailTest {

    static ArticleDetailActivity open(String title) throws Exception {
        return open(StubServer.get().store.insert("articles", StubServer.obj("uid", "1002", "title", title, "content", "<p>内容</p>",
                "category", "1", "createTime", System.currentTimeMillis())).get("id").getAsInt(), title);
    }

    static ArticleDetailActivity open(int id, String title) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("id", "" + id);
        final ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        Wait.until(() -> title.equals(ArticlesUi.text(((MySimpleListview) detail.findViewById(R.id.lv_content)).listView, R.id.tv_articledetail_title)));
        return detail;
    }

    @Test
    public void commentIsSentAndListed() throws Exception {
        ArticlesUi.login();
        final ArticleDetailActivity detail = open("可以评论的文章");
        detail.findViewById(R.id.tv_articledetail_addcomment).performClick();
        ((EditText) ArticlesUi.find(R.id.et_article_addcomments)).setText("写得好");
        ArticlesUi.find(R.id.iv_articledetail_addcomments).performClick();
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
        long written = System.currentTimeMillis();
        int id = StubServer.get().store.insert("articles", StubServer.obj("uid", "1002", "title", "值得收藏的文章", "content", "<p>内容</p>",
                "category", "1", "createTime", written)).get("id").getAsInt();
        ArticleDetailActivity detail = open(id, "值得收藏的文章");
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(written));
        assertEquals(date, ArticlesUi.text(((MySimpleListview) detail.findViewById(R.id.lv_content)).listView, R.id.item_articledetail_header_submittime));
        detail.findViewById(R.id.rl_share).performClick();
        assertEquals("添加收藏", ((TextView) ArticlesUi.find(R.id.tv_article_enshrine)).getText().toString());
        ((View) ArticlesUi.find(R.id.ll_enshrine)).performClick();
        Wait.forToast("收藏成功");

        AudioAlbumFavoriteListActivity mine = Robolectric.buildActivity(AudioAlbumFavoriteListActivity.class).setup().get();
        Wait.until(() -> clickable(root(mine), "文章") != null);
        clickable(root(mine), "文章").performClick();
        Wait.until(() -> texts(root(mine)).contains("值得收藏的文章"));
        List<String> row = texts(root(mine));
        assertEquals(date, row.get(row.indexOf("值得收藏的文章") - 1));

        open(id, "值得收藏的文章").findViewById(R.id.rl_share).performClick();
        assertEquals("取消收藏", ((TextView) ArticlesUi.find(R.id.tv_article_enshrine)).getText().toString());
    }

    @Test
    public void aReportIsKept() throws Exception {
        ArticlesUi.login();
        ArticleDetailActivity detail = open("要举报的文章");
        detail.findViewById(R.id.rl_share).performClick();
        ((View) ArticlesUi.find(R.id.ll_report)).performClick();
        ((View) ArticlesUi.find(R.id.tv_ads)).performClick();
        Wait.forToast("感谢您的举报");
        String id = detail.getIntent().getStringExtra("id");
        assertEquals("1", StubServer.get().store.find("reports", "reportId", id).get("type").getAsString());
    }

    @Test
    public void praiseAfterLoggingInCountsOnce() throws Exception {
        ArticlesUi.login();
        UiUtils.setUserId("");
        final ArticleDetailActivity detail = open("可以点赞的文章");
        detail.findViewById(R.id.iv_articledetail_agreecount).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        ArticlesUi.login();
        detail.findViewById(R.id.iv_articledetail_agreecount).performClick();
        Wait.forToast("点赞成功！");
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_articledetail_agreecount)).getText().toString());
        assertTrue(detail.findViewById(R.id.iv_articledetail_agreecount).isSelected());
        detail.findViewById(R.id.iv_articledetail_agreecount).performClick();
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_articledetail_agreecount)).getText().toString());
    }
}
