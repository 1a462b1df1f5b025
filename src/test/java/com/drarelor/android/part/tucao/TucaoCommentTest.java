/*
 * Exercises the tucao detail screen: each test logs in, and the first two seed a subject (and one
 * comment) into the stub server's store and open TheTucaoDetailActivity with an intent carrying
 * the new row's id and isInner set to false. The tests then wait for rows in the screen's list,
 * type into the header's comment box or the reply box, and check toasts, the shown count and what
 * the store holds. The last test opens subject 1 through an ActivityController so it can drive the
 * screen to destroy and then check that the comment popup has left the default EventBus.
 */
package com.drarelor.android.part.tucao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.tucao.TucaoCommentInfo;
import com.drarelor.android.kit.view.TucaoAddCommentPopwin;
import com.drarelor.android.part.ArticlesUi;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.stubs.server.StubServer;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A tucao: a comment over 20 characters is refused; a short one is sent and counted, and the screen lists it;
 *  a tapped comment is answered from the reply box, whose popup leaves the event bus when the tucao closes. */
@RunWith(AppTestRunner.class)
public class TucaoCommentTest {

    @Test
    public void commentIsSentAndListed() throws Exception {
        ArticlesUi.login();
        // insert returns the stored object, whose generated id is read and put in the intent;
        // commentCount starts at 0, so one accepted comment shows as 1.
        int id = StubServer.get().store.insert("subjects", StubServer.obj("name", "周末只想躺着", "content", "",
                "imgUrl", "/files/s.jpg", "mediaUrl", "", "type", 1, "status", 1, "commentCount", 0, "userId", 1002,
                "userName", "王老师", "createTime", System.currentTimeMillis())).get("id").getAsInt();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TheTucaoDetailActivity.class)
                .putExtra("id", id).putExtra("isInner", false);
        final TheTucaoDetailActivity detail = Robolectric.buildActivity(TheTucaoDetailActivity.class, intent).setup().get();
        // The subject name appearing in the header row of the list shows that the detail has
        // loaded.
        Wait.until(() -> "周末只想躺着".equals(ArticlesUi.text(((MySimpleListview) detail.findViewById(R.id.lv_content)).listView, R.id.tv_tucaodetail_head_theme)));
        EditText input = (EditText) detail.findViewById(R.id.et_tucaodetail_head_comment);

        input.setText("这条吐槽写得太长太长太长太长太长太长了吧!");
        Tap.on(detail.findViewById(R.id.bt_tucaodetail_head_publishtucao));
        // The long text is refused with the 20-character limit toast.
        Wait.forToast("吐槽不要超过20个字");

        input.setText("躺平万岁");
        Tap.on(detail.findViewById(R.id.bt_tucaodetail_head_publishtucao));
        Wait.forToast("吐槽成功!");
        // The accepted comment clears the input box.
        assertEquals("", input.getText().toString());
        // The header count reads 1, up from the seeded 0.
        assertEquals("全部吐槽( 1 )", ArticlesUi.text(((MySimpleListview) detail.findViewById(R.id.lv_content)).listView, R.id.tv_tucaodetail_head_showallcommentcount));

        // A second screen built from the same intent loads again, so finding the comment there
        // shows it reached the server.
        final TheTucaoDetailActivity again = Robolectric.buildActivity(TheTucaoDetailActivity.class, intent).setup().get();
        Wait.until(() -> {
            ListAdapter rows = ((MySimpleListview) again.findViewById(R.id.lv_content)).listView.getAdapter();
            for (int i = 0; i < rows.getCount(); i++) {
                // The loop scans every adapter row, header rows included; rows that are not
                // TucaoCommentInfo are skipped by the instanceof test.
                if (rows.getItem(i) instanceof TucaoCommentInfo && "躺平万岁".equals(((TucaoCommentInfo) rows.getItem(i)).content)) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void aTappedCommentIsAnsweredByName() throws Exception {
        ArticlesUi.login();
        // commentCount 1 matches the single comment inserted next.
        int id = StubServer.get().store.insert("subjects", StubServer.obj("name", "下雨天不想出门", "content", "",
                "imgUrl", "/files/s.jpg", "mediaUrl", "", "type", 1, "status", 1, "commentCount", 1, "userId", 1002,
                "userName", "王老师", "createTime", System.currentTimeMillis())).get("id").getAsInt();
        // subjectId ties this comment to the new subject, and the uid is stored as a string.
        StubServer.get().store.insert("subjectComments", StubServer.obj("subjectId", id, "uid", "1002", "nickname", "王老师",
                "content", "雨声好听", "createTime", System.currentTimeMillis(), "praiseCount", 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TheTucaoDetailActivity.class)
                .putExtra("id", id).putExtra("isInner", false);
        final TheTucaoDetailActivity detail = Robolectric.buildActivity(TheTucaoDetailActivity.class, intent).setup().get();
        final ListView list = ((MySimpleListview) detail.findViewById(R.id.lv_content)).listView;
        // The adapter count includes header and footer views, so this waits until exactly one
        // comment row is loaded.
        Wait.until(() -> list.getAdapter().getCount() == list.getHeaderViewsCount() + list.getFooterViewsCount() + 1);
        list.setSelection(list.getHeaderViewsCount()); // scrolled to the comment, the list shows its row
        Wait.until(() -> {
            TextView row = (TextView) list.findViewById(R.id.tv_articledetail_commentcontent);
            // getGlobalVisibleRect is false while the row is off screen, so this waits until the
            // comment row is laid out and visible.
            return row != null && "雨声好听".equals(row.getText().toString()) && row.getGlobalVisibleRect(new Rect());
        });

        // The view for the first position after the headers is the seeded comment's row; clicking
        // it opens the reply box.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).performClick();
        EditText reply = ArticlesUi.find(R.id.et_article_addcomments);
        // The reply box is prefilled with the comment author's nickname taken from the seeded row.
        assertEquals("回复 @王老师 ：", reply.getText().toString());
        // Keeps the prefilled prefix and appends the reply text.
        reply.setText("回复 @王老师 ：我也是");
        Tap.on(ArticlesUi.find(R.id.iv_articledetail_addcomments));
        Wait.forToast("成功地吐槽了一下");
        // Exactly one stored comment has the full text, so the reply was saved once with its
        // prefix.
        assertEquals(1, StubServer.get().store.where("subjectComments", "content", "回复 @王老师 ：我也是").size());
    }

    @Test
    public void theCommentPopupLeavesTheEventBusWhenItsTucaoCloses() throws Exception {
        ArticlesUi.login();
        // Only the id extra is given; no isInner extra is put here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TheTucaoDetailActivity.class).putExtra("id", 1);
        final ActivityController<TheTucaoDetailActivity> detail = Robolectric.buildActivity(TheTucaoDetailActivity.class, intent).setup();
        // Waits until the page has built its comment popup.
        Wait.until(() -> detail.get().page.detailView != null);
        // The popup is kept before teardown so its bus registration can still be checked after the
        // screen is gone.
        TucaoAddCommentPopwin popup = detail.get().page.detailView;
        // Drives the screen through pause, stop and destroy, as closing it would.
        detail.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(popup)); // else it holds the closed screen
    }
}
