/*
 * Drives the article editor after login. The category is chosen by building the category screen by
 * hand from the recorded request and feeding its result back; then the title and HTML body are
 * filled in and send is tapped. A successful post must start the detail activity, and a
 * latest-articles page refreshed beforehand must later list the new id with its title. Other tests
 * check that a post without a category is refused with a toast, and that the category screen
 * recovers through its retry view once the network is back.
 */
package com.drarelor.android.part.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.NewArticleListItemInfo;
import com.drarelor.android.part.ArticlesUi;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.newpack.simplelist.ArticleListPage;

import jp.wasabeef.richeditor.RichEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Writing an article: pick a category, type, publish; the detail opens and the latest list shows it. */
@RunWith(AppTestRunner.class)
public class ArticleWriteTest {

    @Test
    public void articleWithCategoryIsPostedAndListed() throws Exception {
        ArticlesUi.login();
        NewWriteArticleActivity writer = Robolectric.buildActivity(NewWriteArticleActivity.class).setup().get();
        // The page at index 0 is built against the writer activity and refreshed before posting.
        // The final wait polls its adapter for the new article.
        ArticleListPage latest = new ArticleListPage(0, writer);
        latest.refresh();

        Tap.on(writer.findViewById(R.id.tv_choseCategory));
        // Robolectric records started activities instead of running them. The result request is
        // taken here, and the same launch is then removed from the plain started-activity queue.
        // Without that, the later wait would return the chooser instead of the detail screen.
        ShadowActivity.IntentForResult pick = shadowOf(writer).getNextStartedActivityForResult();
        shadowOf(writer).getNextStartedActivity();
        ArticleCategoryChoseActivity2 chooser = Robolectric.buildActivity(ArticleCategoryChoseActivity2.class, pick.intent).setup().get();
        final GridView grid = (GridView) chooser.findViewById(R.id.gv_categories);
        // The categories load from the server, and the stub data holds exactly three.
        Wait.until(() -> grid.getAdapter().getCount() == 3);
        // Clicks the cell at index 1 through the view the adapter builds. The chooser then
        // finishes, with its result set.
        grid.getAdapter().getView(1, null, grid).performClick();
        assertTrue(chooser.isFinishing());
        // The chooser's result is delivered to the writer by hand, as a real activity stack would
        // do. The label then shows the chosen category's name.
        shadowOf(writer).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertEquals("情感", ((TextView) writer.findViewById(R.id.tv_choseCategory)).getText().toString());

        ((EditText) writer.findViewById(R.id.et_title)).setText("带分类的文章");
        ((RichEditor) writer.findViewById(R.id.editor)).setHtml("<p>正文</p>");
        Tap.on(writer.findViewById(R.id.btn_send));
        final Intent[] opened = new Intent[1];
        // The assignment inside the condition keeps the started intent. The one-element array lets
        // the lambda write it.
        Wait.until(() -> (opened[0] = shadowOf(writer).getNextStartedActivity()) != null);
        assertEquals(ArticleDetailActivity.class.getName(), opened[0].getComponent().getClassName());

        final String id = opened[0].getStringExtra("id");
        // Polls the latest page's adapter for an item whose id, as a string, equals the intent's
        // id extra. The adapter may be null until the page has loaded. An item with a matching id
        // but another title makes this poll false.
        Wait.until(() -> {
            ListAdapter rows = ((com.drarelor.newpack.mytoppack.MySimpleListview) latest.getView()).listView.getAdapter();
            for (int i = 0; rows != null && i < rows.getCount(); i++) {
                Object row = rows.getItem(i);
                if (row instanceof NewArticleListItemInfo && String.valueOf(((NewArticleListItemInfo) row).id).equals(id)) {
                    return "带分类的文章".equals(((NewArticleListItemInfo) row).title);
                }
            }
            return false;
        });
    }

    @Test
    public void articleWithoutCategoryIsRefused() throws Exception {
        ArticlesUi.login();
        NewWriteArticleActivity writer = Robolectric.buildActivity(NewWriteArticleActivity.class).setup().get();
        ((EditText) writer.findViewById(R.id.et_title)).setText("没有分类");
        ((RichEditor) writer.findViewById(R.id.editor)).setHtml("<p>正文</p>");
        Tap.on(writer.findViewById(R.id.btn_send));
        Wait.forToast("请选择类别");
        // The refusal is only the toast; no activity is started.
        assertEquals(null, shadowOf(writer).getNextStartedActivity());
    }

    @Test
    public void categoriesComeUpOnRetryOnceOnline() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the chooser shows its loading page's retry view. That view is
        // read by reflection from private fields.
        shadowOf(cm).setActiveNetworkInfo(null);
        ArticleCategoryChoseActivity2 chooser = Robolectric.buildActivity(ArticleCategoryChoseActivity2.class, new Intent()).setup().get();
        View retry = ReflectionHelpers.getField(ReflectionHelpers.getField(chooser, "loadingPage"), "retryView");
        assertEquals(View.VISIBLE, retry.getVisibility());

        // The original network info is restored before the retry tap, which must load the three
        // categories again.
        shadowOf(cm).setActiveNetworkInfo(online);
        Tap.on(retry);
        final GridView grid = (GridView) chooser.findViewById(R.id.gv_categories);
        Wait.until(() -> grid.getAdapter().getCount() == 3);
    }
}
