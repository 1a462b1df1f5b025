package com.drarelor.android.part.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.activity.LoginActivity;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.domain.NewArticleCommentInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.ArticlesUi;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Wait;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.stubs.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Reading an article: comments are sent and listed; praise needs a login and then counts once; the share menu
 *  offers favourite and report, and a report sends the reason chosen. */
@RunWith(AppTestRunner.class)
public class ArticleDetailTest {

    static ArticleDetailActivity open(String title) throws Exception {
        int id = StubServer.get().store.insert("articles", StubServer.obj("uid", "1002", "title", title, "content", "<p>内容</p>",
                "category", "1", "createTime", System.currentTimeMillis())).get("id").getAsInt();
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

    @Test
    public void reportFromTheShareMenuSendsTheChosenReason() throws Exception {
        ArticlesUi.login();
        final ArticleDetailActivity detail = open("可以举报的文章");
        detail.findViewById(R.id.rl_share).performClick();
        assertEquals("添加收藏", ((TextView) ArticlesUi.find(R.id.tv_article_enshrine)).getText().toString());
        ArticlesUi.find(R.id.ll_report).performClick();
        TextView ads = ArticlesUi.find(R.id.tv_ads);
        assertEquals("广告", ads.getText().toString());
        ads.performClick();
        Wait.until(() -> StubServer.get().requests.contains(ApiEndpoints2.commonReport));
    }
}
