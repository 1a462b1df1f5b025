/*
 * Exercises the question detail screen against data placed straight into the stub server's store.
 * The tests cover posting an answer, the asker adding text to the question, and support or oppose
 * votes that count once and persist. The static helpers are shared: question inserts a question
 * and returns its id, and open starts the detail screen for an id and waits for the given title.
 * answers and firstAnswer reach the answer adapter and the first answer's row inside the custom
 * expandable list. Every test logs in before opening a screen.
 */
package com.drarelor.android.part.question.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.question.NewQuestionAnswerInfo;
import com.drarelor.android.kit.view.QuestionOpposeButton;
import com.drarelor.android.kit.view.QuestionSupportButton;
import com.drarelor.android.part.ArticlesUi;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.newpack.mytoppack.MyExpandableListview;
import com.drarelor.stubs.server.StubServer;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import jp.wasabeef.richeditor.RichEditor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A question's detail: an answer written there is listed; supporting an answer counts once; an oppose is kept on reopening. */
@RunWith(AppTestRunner.class)
public class QuestionDetailTest {

    static NewQuestionDetailActivity open(int questionId, String title) throws Exception {
        // The id travels as a string extra built with "" + questionId, so 42 becomes "42";
        // isOpenComment is set to false explicitly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewQuestionDetailActivity.class)
                .putExtra("id", "" + questionId).putExtra("isOpenComment", false);
        final NewQuestionDetailActivity detail = Robolectric.buildActivity(NewQuestionDetailActivity.class, intent).setup().get();
        // Returning only once the title row shows means callers get a screen whose question has
        // loaded, so later waits for answers start from a filled header.
        Wait.until(() -> title.equals(ArticlesUi.text(((MyExpandableListview) detail.findViewById(R.id.lv_content)).listView, R.id.tv_questiondetail_title)));
        return detail;
    }

    static int question(String title) {
        // Questions are stored under uid 1002, whereas theAskerAddsMoreToTheQuestion inserts its
        // own under 1001; createTime is in milliseconds, and the id is read from the object the
        // store returns.
        return StubServer.get().store.insert("questions", StubServer.obj("uid", "1002", "title", title, "content", "",
                "category", "1", "createTime", System.currentTimeMillis(), "bestAnswerId", 0)).get("id").getAsInt();
    }

    static ExpandableListAdapter answers(NewQuestionDetailActivity detail) {
        ExpandableListView list = ((MyExpandableListview) detail.findViewById(R.id.lv_content)).listView;
        // This can return null before the screen has built its list, which is why every wait
        // checks for null before counting groups.
        return list.getExpandableListAdapter();
    }

    @Test
    public void answerIsSentAndListed() throws Exception {
        ArticlesUi.login();
        final NewQuestionDetailActivity detail = open(question("要不要报兴趣班"), "要不要报兴趣班");
        Tap.on(detail.findViewById(R.id.et_questiondetail_addanswer));
        ((EditText) ArticlesUi.find(R.id.et_article_addcomments)).setText("看孩子自己的兴趣");
        Tap.on(ArticlesUi.find(R.id.iv_articledetail_addcomments));
        // Each answer is a group of the expandable adapter, so a single group whose content is the
        // typed text shows the answer was both posted and listed.
        Wait.until(() -> answers(detail) != null && answers(detail).getGroupCount() == 1
                && "看孩子自己的兴趣".equals(((NewQuestionAnswerInfo) answers(detail).getGroup(0)).content));
    }

    @Test
    public void theAskerAddsMoreToTheQuestion() throws Exception {
        ArticlesUi.login();
        long asked = System.currentTimeMillis();
        final JsonObject q = StubServer.get().store.insert("questions", StubServer.obj("uid", "1001", "title", "孩子挑食怎么办",
                "content", "<p>只吃米饭。</p>", "category", "1", "createTime", asked, "bestAnswerId", 0));
        NewQuestionDetailActivity detail = open(q.get("id").getAsInt(), "孩子挑食怎么办");
        // The expected text is the creation time to the second; asked / 1000 * 1000 drops the
        // milliseconds, so 1700000000123 becomes 1700000000000.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(asked / 1000 * 1000)),
                ArticlesUi.text(((MyExpandableListview) detail.findViewById(R.id.lv_content)).listView, R.id.tv_questiondetail_createtime));
        View add = detail.findViewById(R.id.add_question);
        Tap.on(add);
        // The writer is built from the exact intent the add_question tap started, so it receives
        // whatever extras the detail screen passed.
        QuestionAddActivity writer = Robolectric.buildActivity(QuestionAddActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ((RichEditor) writer.findViewById(R.id.editor)).setHtml("<p>青菜一口不吃。</p>");
        Tap.on(writer.findViewById(R.id.btn_send));
        Wait.forToast("发布成功");
        // This reads content from the object that insert returned, so it holds only if the append
        // updates that same stored object.
        assertTrue(q.get("content").getAsString().contains("青菜一口不吃。"));
    }

    @Test
    public void supportingAnAnswerCountsOnce() throws Exception {
        ArticlesUi.login();
        int id = question("怎么和青春期孩子沟通");
        // The guard inserts answerer 1003 at most once, so the store never holds two users with
        // that uid.
        if (StubServer.get().store.find("users", "uid", "1003") == null) {
            StubServer.get().store.insert("users", StubServer.obj("uid", "1003", "account", "13800000003", "password", "secret3",
                    "nickName", "小张", "identity", 1, "showRole", 0));
        }
        StubServer.get().store.insert("answers", StubServer.obj("questionId", id, "uid", 1003, "content", "先倾听",
                "createTime", (int) (System.currentTimeMillis() / 1000), "supportCount", 0, "opposeCount", 0));
        final NewQuestionDetailActivity detail = open(id, "怎么和青春期孩子沟通");
        Wait.until(() -> answers(detail) != null && answers(detail).getGroupCount() == 1);

        ExpandableListView list = ((MyExpandableListview) detail.findViewById(R.id.lv_content)).listView;
        // getChildAt counts only visible children, so the group's flat position is shifted by the
        // first visible position. If group 0 sits at flat position 1 and the first visible
        // position is 0, child 1 is taken.
        View row = list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0)) - list.getFirstVisiblePosition());
        final QuestionSupportButton support = (QuestionSupportButton) row.findViewById(R.id.qsb_support);
        Tap.on(support);
        Wait.forToast("点赞成功");
        NewQuestionAnswerInfo answer = (NewQuestionAnswerInfo) answers(detail).getGroup(0);
        // The count is read from the adapter's own answer object, so the success toast must come
        // with an update to that object.
        assertEquals(1, answer.supportCount);
        assertTrue(support.isHaveSupport());
        Tap.on(support);
        // A second tap on the same answer is refused with a toast, and the assertion below shows
        // supportCount stays at 1.
        Wait.forToast("您已经赞同或反对该回答!");
        assertEquals(1, answer.supportCount);
    }

    @Test
    public void anOpposeIsShownAgainOnReopening() throws Exception {
        ArticlesUi.login();
        int id = question("孩子总说不想上学");
        StubServer.get().store.insert("answers", StubServer.obj("questionId", id, "uid", 2002, "content", "先问问原因",
                "createTime", (int) (System.currentTimeMillis() / 1000), "supportCount", 0, "opposeCount", 0));
        NewQuestionDetailActivity detail = open(id, "孩子总说不想上学");
        Wait.until(() -> answers(detail) != null && answers(detail).getGroupCount() == 1);
        Tap.on(firstAnswer(detail).findViewById(R.id.qob_oppose));
        Wait.forToast("反对成功");

        // A fresh detail screen for the same question loads its state again, so the oppose mark
        // must come from what the first screen sent.
        final NewQuestionDetailActivity again = open(id, "孩子总说不想上学");
        Wait.until(() -> answers(again) != null && answers(again).getGroupCount() == 1);
        View row = firstAnswer(again);
        assertTrue(((QuestionOpposeButton) row.findViewById(R.id.qob_oppose)).isHaveOppose());
        // A support after an oppose is refused with the same toast as a second support, so
        // supportCount stays 0.
        Tap.on(row.findViewById(R.id.qsb_support));
        Wait.forToast("您已经赞同或反对该回答!");
        assertEquals(0, ((NewQuestionAnswerInfo) answers(again).getGroup(0)).supportCount);
    }

    /**
     * Uses the same position arithmetic as supportingAnAnswerCountsOnce and returns the row view
     * for group 0. It is null when that group is not among the visible children.
     */
    static View firstAnswer(NewQuestionDetailActivity detail) {
        ExpandableListView list = ((MyExpandableListview) detail.findViewById(R.id.lv_content)).listView;
        return list.getChildAt(list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0)) - list.getFirstVisiblePosition());
    }
}
