/*
 * Robolectric tests that drive the people screens against a stub server's in-memory store. Each
 * test seeds rows into store tables such as users, follows, articles, questions, answers,
 * subjects, evaluations and lessonVoices, often signs in a new user through newUser, and builds
 * the activity under test. It then polls with Wait.until until the expected texts appear in the
 * view tree. The helpers find, shows and tap search the window's decor view for a shown TextView
 * with an exact text, and tap climbs to a clickable ancestor before tapping. Each test uses its
 * own uid, so its follow rows can be counted by fromUid without mixing with other tests' rows.
 */
package com.drarelor.newpack.simplelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.activity.LoginActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.domain.FrendNewsInfo;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.consultation.activity.ConsultantAssessActivity;
import com.drarelor.android.part.user.UserAnswerActivity;
import com.drarelor.android.part.user.UserFriendsActivity;
import com.drarelor.android.part.user.UserHomeActivity;
import com.drarelor.android.part.user.UserPublishActivity;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.newpack.mytoppack.MySimpleListview;
import com.drarelor.stubs.server.StubServer;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/** People: psychological workers and a consultant's home, following, reviews, a user's home and publications, the friends' feed, following back a fan. */
@Config(application = BaseApplication.class)
@RunWith(AppTestRunner.class)
public class PeopleJobsTest {

    /**
     * Derives every credential from the uid: "1605" gives account and mobile "1390001605" and
     * password "pw1605", which the login call below reuses. The wait also requires the session key
     * to equal the uid, because isLoggedIn alone could already be true from an earlier test's
     * login.
     */
    private static void newUser(final String uid) throws Exception {
        StubServer.get().store.insert("users", StubServer.obj("uid", uid, "account", "139000" + uid, "mobile", "139000" + uid,
                "password", "pw" + uid, "nickName", "用户" + uid, "identity", 1, "showRole", 0, "level", 1));
        UserAccountManager.getInstance().login("139000" + uid, "pw" + uid, null, false, null);
        Wait.until(() -> UserAccountManager.isLoggedIn() && uid.equals(UiUtils.getSessionKey()));
    }

    /** The shown view with this text, or null. */
    private static View find(View v, String text) {
        // A hidden view ends the search of its whole subtree, so text inside a hidden tab or gone
        // layout never matches even if its own flag says shown.
        if (!v.isShown()) {
            return null;
        }
        // contentEquals compares the characters of any CharSequence, so styled or spanned text
        // still matches. Button and other TextView subclasses match too, but only on the exact
        // whole text, not on a prefix.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Depth-first search in child order, so the first match in layout order wins. For a
        // non-ViewGroup the loop condition fails at once and the method returns null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /**
     * The text must be shown, or find returns null and this throws. The climb lets a tap on a
     * label reach the row or layout that owns the click handler.
     */
    private static void tap(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        Tap.on(v);
    }

    private static Activity open(Class<? extends Activity> screen, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("id", id);
        // setup() runs create, start and resume, so the screen has started loading its data when
        // it is returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void workersListLeadsToAConsultantToFollowAndUnfollow() throws Exception {
        newUser("1605");
        final ConsultListActivity2 workers = Robolectric.buildActivity(ConsultListActivity2.class).setup().get();
        Wait.until(() -> shows(workers, "王老师") && shows(workers, "李医生"));
        tap(workers, "王老师");
        // Robolectric records the intent that the tap started but does not launch it, so the
        // consultant home is built from that recorded intent.
        final Activity home = Robolectric.buildActivity(ConsultantHomeActivity.class, shadowOf(workers).getNextStartedActivity()).setup().get();
        Wait.until(() -> shows(home, "LV4") && shows(home, "亲子沟通"));
        Tap.on(home.findViewById(R.id.consultant_ll_voice)); // the lessons tab: the albums and lessons published
        Wait.until(() -> shows(home, "读懂孩子的情绪") && shows(home, "青春期沟通课") && shows(home, "第一课 先听后说"));
        assertTrue(shows(home, "￥19.9")); // the paid album's price
        tap(home, "关注");
        Wait.forToast("关注成功");
        assertTrue(StubServer.get().store.where("follows", "fromUid", "1605").size() == 1);
        // After a successful follow, the same control shows the unfollow text, which is why it can
        // be found by that text here.
        tap(home, "取消关注");
        Wait.until(() -> StubServer.get().store.where("follows", "fromUid", "1605").isEmpty());

        // Both screens load before either one follows, so both show the follow button. The second
        // tap comes from a stale screen, and the server must refuse it with its message and leave
        // exactly one follow row.
        final Activity first = open(ConsultantHomeActivity.class, "2001");
        final Activity stale = open(ConsultantHomeActivity.class, "2001");
        Wait.until(() -> shows(first, "关注") && shows(stale, "关注"));
        tap(first, "关注");
        Wait.forToast("关注成功");
        tap(stale, "关注");
        Wait.forToast("该用户您已经关注了");
        assertEquals(1, StubServer.get().store.where("follows", "fromUid", "1605").size());
    }

    @Test
    public void followAskedToLogInFirstFollowsOnceLoggedIn() throws Exception {
        final Activity home = open(ConsultantHomeActivity.class, "2001");
        Wait.until(() -> shows(home, "关注"));
        tap(home, "关注"); // logged out: the login screen is asked for
        // The tap does not follow; it only asks for the login screen, recorded as the next started
        // activity.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        newUser("1643");
        // Same screen, not reopened: after the login the second tap goes through.
        tap(home, "关注");
        Wait.forToast("关注成功");
    }

    @Test
    public void aConsultantsHomeTurnedAfterItsLessonsTabShowsItsProfileOnce() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultantHomeActivity.class).putExtra("id", "1002");
        ActivityController<ConsultantHomeActivity> home = Robolectric.buildActivity(ConsultantHomeActivity.class, intent).setup();
        Wait.until(() -> shows(home.get(), "从事儿童与青少年心理咨询十年"));
        Tap.on(home.get().findViewById(R.id.consultant_ll_voice));
        Wait.until(() -> shows(home.get(), "读懂孩子的情绪"));
        home.recreate(); // as on a turn of the screen: the fragments come back with the activity
        Wait.until(() -> shows(home.get(), "从事儿童与青少年心理咨询十年"));
        Wait.forAnswers();
        // Counts the shown children of the tab container. If the recreated activity added its tabs
        // on top of the restored fragments, two children would be shown instead of one.
        ViewGroup tabs = (ViewGroup) home.get().findViewById(R.id.fl_fragment);
        int shown = 0;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            shown += tabs.getChildAt(i).isShown() ? 1 : 0;
        }
        assertEquals(1, shown);
    }

    @Test
    public void consultantReviewsShowTheirScores() throws Exception {
        newUser("1606");
        // two clients' ratings, as the desk stores them when a completed consultation is rated
        for (String[] review : new String[][]{{"1606", "5", "很耐心"}, {"1001", "3", "一般"}}) {
            StubServer.get().store.insert("evaluations", StubServer.obj("uid", review[0], "toUid", "2002", "refType", "1",
                    "score", Double.parseDouble(review[1]), "content", review[2], "createTime", System.currentTimeMillis()));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultantAssessActivity.class);
        intent.putExtra("uid", "2002");
        final Activity reviews = Robolectric.buildActivity(ConsultantAssessActivity.class, intent).setup().get();
        Wait.until(() -> shows(reviews, "全部评价(2)") && shows(reviews, "很耐心") && shows(reviews, "一般"));
        // Of the two ratings, 5 and 3, one is counted as good, so 1 of 2 gives the 50% shown.
        assertTrue(shows(reviews, "50%好评"));
    }

    @Test
    public void userHomeTabsAndMyPublicationsListWhatWasPublished() throws Exception {
        newUser("1607");
        long now = System.currentTimeMillis();
        // The loop runs for i = 1 and 2 and inserts one row of each kind per pass, so item 2 is
        // always newer. Answers take createTime in seconds (now / 1000 + i), while the other rows
        // use milliseconds.
        for (int i = 1; i <= 2; i++) {
            StubServer.get().store.insert("articles", StubServer.obj("uid", "1607", "title", "文章" + i, "content", "正文",
                    "category", "1", "cover", "", "createTime", now + i));
            StubServer.get().store.insert("questions", StubServer.obj("uid", "1607", "title", "问题" + i, "content", "",
                    "category", "1", "createTime", now + i, "bestAnswerId", 0));
            StubServer.get().store.insert("answers", StubServer.obj("questionId", 1, "uid", "1607", "content", "回答" + i,
                    "createTime", (int) (now / 1000) + i, "supportCount", 0, "opposeCount", 0));
            StubServer.get().store.insert("subjects", StubServer.obj("name", "吐槽" + i, "content", "", "imgUrl", "", "type", 1,
                    "status", 1, "commentCount", 0, "userId", 1607, "userName", "用户1607", "createTime", now + i, "updateTime", now + i));
        }
        // The home opens on its article list, so the articles are checked before any tab is
        // tapped.
        final Activity home = open(UserHomeActivity.class, "1607");
        Wait.until(() -> shows(home, "文章1") && shows(home, "文章2"));
        Tap.on(home.findViewById(R.id.consultant_ll_question));
        Wait.until(() -> shows(home, "问题1") && shows(home, "问题2"));
        Tap.on(home.findViewById(R.id.consultant_ll_answer));
        Wait.until(() -> shows(home, "回答1") && shows(home, "回答2"));
        // Built with no extras, so it lists the answers of the signed-in user 1607.
        final Activity answers = Robolectric.buildActivity(UserAnswerActivity.class).setup().get(); // 我的回答
        Wait.until(() -> shows(answers, "回答1") && shows(answers, "回答2"));

        final Activity mine = Robolectric.buildActivity(UserPublishActivity.class).setup().get();
        Wait.until(() -> shows(mine, "吐槽"));
        // find matches the whole text, so this hits the tab labelled exactly "吐槽" and not the
        // items "吐槽1" or "吐槽2".
        tap(mine, "吐槽");
        Wait.until(() -> shows(mine, "吐槽1") && shows(mine, "吐槽2"));
    }

    @Test
    public void aTurnedUserHomeShowsOneArticleList() throws Exception {
        // No login here: the home is opened for a user row that has only a nickname and showRole.
        StubServer.get().store.insert("users", StubServer.obj("uid", "1613", "nickName", "小周", "showRole", 0));
        StubServer.get().store.insert("articles", StubServer.obj("uid", "1613", "title", "转屏之前", "content", "正文",
                "category", "1", "cover", "", "createTime", System.currentTimeMillis()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomeActivity.class).putExtra("id", "1613");
        ActivityController<UserHomeActivity> home = Robolectric.buildActivity(UserHomeActivity.class, intent).setup();
        Wait.until(() -> shows(home.get(), "转屏之前"));
        home.recreate(); // the phone is turned
        // Read from the recreated activity's view. Only one child may remain once the article
        // shows again.
        final ViewGroup lists = (ViewGroup) home.get().findViewById(R.id.fl_fragment);
        Wait.until(() -> shows(home.get(), "转屏之前"));
        assertEquals(1, lists.getChildCount());
    }

    @Test
    public void noAnswersYetShowsTheEmptyPage() throws Exception {
        newUser("1611");
        final Activity answers = Robolectric.buildActivity(UserAnswerActivity.class).setup().get(); // 我的回答
        final MySimpleListview list = (MySimpleListview) answers.findViewById(R.id.lv_my_answers);
        // The empty view is read from the page manager's private field by reflection. For a new
        // user with no answers it must become shown.
        Wait.until(() -> ((View) ReflectionHelpers.getField(list.getPageManager(), "emptyView")).isShown());
    }

    @Test
    public void aRefreshedUserHomeShowsTheFirstArticle() throws Exception {
        newUser("1612");
        final Activity home = open(UserHomeActivity.class, "1612");
        // The first load finds no article, so the empty text is expected before the article is
        // inserted.
        Wait.until(() -> shows(home, "暂无内容"));
        StubServer.get().store.insert("articles", StubServer.obj("uid", "1612", "title", "第一篇", "content", "正文",
                "category", "1", "cover", "", "createTime", System.currentTimeMillis()));
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(
                home.findViewById(R.id.user_home_scrooll), "mListener")).onRefresh();
        Wait.until(() -> shows(home, "第一篇"));
    }

    @Test
    public void friendsFeedShowsWhatFollowedPeoplePublished() throws Exception {
        StubServer.get().store.insert("users", StubServer.obj("uid", "1609", "nickName", "阿木", "showRole", 0));
        // The timestamps set the feed order: question now, audio 30 s earlier, article 60 s
        // earlier. Newest first, that puts the question at index 0 and the article at index 2.
        StubServer.get().store.insert("articles", StubServer.obj("uid", "1609", "title", "阿木的文章", "content", "正文",
                "cover", "", "createTime", System.currentTimeMillis() - 60000));
        StubServer.get().store.insert("questions", StubServer.obj("uid", "1609", "title", "阿木的问题", "content", "",
                "createTime", System.currentTimeMillis()));
        StubServer.get().store.insert("lessonVoices", StubServer.obj("uid", 1609, "title", "阿木的音频", "url", "/files/a.mp3",
                "coverUrl", "", "length", 60, "publishTime", System.currentTimeMillis() - 30000,
                "albumId", 0, "price", 0, "type", 2, "desc", "", "playCount", 0, "qrCodeUrl", "/files/invite.png"));
        newUser("1608");
        // Inserted after user 1608 exists. This follow row is what makes 1609's items appear in
        // 1608's feed.
        StubServer.get().store.insert("follows", StubServer.obj("fromUid", "1608", "uid", "1609"));
        final Activity feed = Robolectric.buildActivity(FriendsDynamicActivity.class).setup().get();
        final ListView list = (ListView) feed.findViewById(R.id.listView);
        // The adapter is null until the first load finishes, so it is checked before reading its
        // count.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
        assertEquals("阿木的问题", ((FrendNewsInfo) list.getAdapter().getItem(0)).title);
        assertEquals("阿木的文章", ((FrendNewsInfo) list.getAdapter().getItem(2)).title);
        Wait.until(() -> shows(feed, "提了一个问题") && shows(feed, "发表了一条音频"));
    }

    @Test
    public void fansListFollowsBack() throws Exception {
        newUser("1610");
        // User 1002 follows 1610, so 1002 is listed among 1610's fans.
        StubServer.get().store.insert("follows", StubServer.obj("fromUid", "1002", "uid", "1610"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserFriendsActivity.class);
        intent.putExtra("index", UserFriendsActivity.TAB_FANS);
        final Activity friends = Robolectric.buildActivity(UserFriendsActivity.class, intent).setup().get();
        Wait.until(() -> shows(friends, "王老师"));
        // The follow button on that fan's row follows back. The row then shows the followed text,
        // and one follow row from 1610 exists.
        tap(friends, "关注");
        Wait.until(() -> shows(friends, "已关注") && StubServer.get().store.where("follows", "fromUid", "1610").size() == 1);
    }
}
