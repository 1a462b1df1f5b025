/*
 * Robolectric tests that drive the lesson screens against StubServer's in-memory store. Each test
 * builds activities and waits through Wait for their asynchronous loads. It then reads what the
 * window shows through texts(), or taps what clickable() finds. Its assertions check either the
 * shown text or the rows in the store. Several tests turn the active network off and back on with
 * the ConnectivityManager shadow, and the store rows that some tests insert are removed again in
 * finally blocks.
 */
package com.drarelor.android.part.newaudio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.account.VoiceApi;
import com.drarelor.android.kit.domain.AudioBaseInfo;
import com.drarelor.android.kit.domain.AudioDetailInfo;
import com.drarelor.android.kit.domain.BaseTabPageInfo;
import com.drarelor.android.kit.domain.AudioHomeInfo;
import com.drarelor.android.kit.domain.AudioPromoCodeInfo;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.BottomScrollView;
import com.drarelor.android.kit.view.MyPagerSlidingTabStripExtends;
import com.drarelor.android.kit.view.MyRecyclerView;
import com.drarelor.android.kit.view.MySlideDeleteListView;
import com.drarelor.android.kit.view.MySwipeToRefresh;
import com.drarelor.android.part.ArticlesUi;
import com.drarelor.android.part.audio.AudioPlayingActivity;
import com.drarelor.android.part.audio.AudioStub;
import com.drarelor.android.part.consulttask.add.CTaskSelectActivity;
import com.drarelor.android.part.newaudio.fragment.AudioDetailsAssessFragment;
import com.drarelor.android.part.newaudio.fragment.AudioDetailsInfoFragment;
import com.drarelor.android.part.newaudio.holder.AudioListHolder;
import com.drarelor.android.part.newaudio.page.AudioDetailInfoPage;
import com.drarelor.android.part.newaudio.page.FavoritePage;
import com.drarelor.android.part.user.UserAudioActivity;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.newpack.simplelist.FeedListParams;
import com.drarelor.newpack.simplelist.PlayHistoryActivity;
import com.drarelor.stubs.server.StubServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

import org.junit.Before;
import com.drarelor.android.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * Lessons: the lesson home (its sections stacked), an album's catalogue, a lesson that plays, promo codes,
 * the lists behind "more" and the age groups, praise, reviews, play history, favourites, and the older voice list
 * and player.
 */
@RunWith(AppTestRunner.class)
@Config(application = BaseApplication.class)
public class AudioLessonJobsTest {

    /**
     * JUnit runs this before each test, so every test starts on a connected Wi-Fi network, even
     * one that follows a test which set the active network to null.
     */
    @Before
    public void onWifi() throws Exception {
        Wait.forStartUp();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are the detailed state, the network type, a subtype of 0, isAvailable true
        // and the coarse state, so code that checks connectivity or Wi-Fi sees both as connected.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The texts shown, and those of all the rows of a list, as its adapter builds them. */
    public static List<String> texts(View v) {
        // Text is gathered depth first in view order, so indexes into the result follow the
        // layout; favouritesTellAlbumsFromLessons counts on that.
        List<String> out = new ArrayList<>();
        // A hidden or gone view yields nothing, and neither do any of its children, so hidden text
        // never satisfies a wait.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        // This covers subclasses such as Button and EditText, so button labels and typed text
        // count too.
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        // The rows of a ListView are built fresh from its adapter with a null convertView, so rows
        // scrolled off screen are included as well.
        if (v instanceof ListView && ((ListView) v).getAdapter() != null) {
            ListAdapter rows = ((ListView) v).getAdapter();
            for (int i = 0; i < rows.getCount(); i++) {
                out.addAll(texts(rows.getView(i, null, (ViewGroup) v)));
            }
            // Returning here skips the ListView's attached children, which would otherwise repeat
            // the rows just built.
            return out;
        }
        // Any other group, a RecyclerView among them, gives only its attached children, so rows it
        // has not laid out are missing.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    public static View root(Activity a) {
        // The decor view spans the whole window, so texts and clickable searches also reach views
        // outside the content view.
        return a.getWindow().getDecorView();
    }

    @Test
    public void lessonHomeListsAlbumsFromServer() throws Exception {
        // The intent names the component explicitly, unlike firstAlbumId, which builds the same
        // screen with no intent.
        final AudioHomeActivity home = Robolectric.buildActivity(AudioHomeActivity.class,
                new Intent().setClassName("com.drarelor.android", AudioHomeActivity.class.getName())).setup().get();
        // The private homeInfo field is set once the home data has arrived, and the expected texts
        // are taken from it.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return ReflectionHelpers.getField(home, "homeInfo") != null;
            }
        });
        AudioHomeInfo info = ReflectionHelpers.getField(home, "homeInfo");
        // The first recommended group and its first album give the expected texts, so the test
        // follows whatever the store serves rather than fixed titles.
        AudioHomeInfo.RecommendAlbumBean group = info.recommendAlbum.get(0);
        final String album = group.items.get(0).name;
        // The views are filled after homeInfo is set, so a second wait is needed before the text
        // can be looked for.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return texts(root(home)).contains(album);
            }
        });
        assertTrue(texts(root(home)).contains(group.title));
        // the sections stand one under the other
        ViewGroup sections = (ViewGroup) home.findViewById(R.id.home_recycle).findViewById(R.id.ll_container);
        // Section 1 must begin at or below the bottom of section 0; any overlap fails the
        // assertion.
        assertTrue(sections.getChildAt(1).getTop() >= sections.getChildAt(0).getBottom());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text and rows measured as they are drawn, so the head is as high as shown
    public void albumCatalogueOpensALessonThatPlays() throws Exception {
        // A plain activity serves as the caller; the shadow records the intent Navigator starts,
        // and that intent then builds the real screen, so the extras Navigator sets are part of
        // the test.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.openAlbumDetails(from, firstAlbumId());
        Intent albumIntent = shadowOf(from).getNextStartedActivity();
        final AudioAlbumDetailsActivity album = Robolectric.buildActivity(AudioAlbumDetailsActivity.class, albumIntent).setup().get();
        final RecyclerView catalog = (RecyclerView) album.findViewById(R.id.lv_details_album_catalog);
        // the catalogue as the screen lays it out: every lesson of the album has its row
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                // Demanding as many children as items means every row has been laid out, not just
                // the visible ones, and more than one item guarantees that the row at index 1
                // exists.
                return catalog.getAdapter() != null && catalog.getAdapter().getItemCount() > 1
                        && catalog.getChildCount() == catalog.getAdapter().getItemCount();
            }
        });
        // a lesson past the first: the user scrolls the page to its row and taps it
        final View row = catalog.getChildAt(1);
        String title = ((TextView) row.findViewById(R.id.tv_category_title)).getText().toString();
        // The second row's title must start with the second lesson's prefix, so the catalogue
        // keeps the album's order. The title is also the assertion message.
        assertTrue(title, title.startsWith("第二课"));
        // The catalogue sits inside the page's ScrollView, so the row is scrolled fully into view
        // before the tap, as a user would need.
        scrollIntoView((ScrollView) album.findViewById(R.id.sc_content), row);
        Tap.on(row);
        Intent lessonIntent = shadowOf(album).getNextStartedActivity();
        // Only the class of the started screen is checked here; the next lines build the screen
        // from that same intent.
        assertEquals(AudioDetailsActivity2.class.getName(), lessonIntent.getComponent().getClassName());

        final AudioDetailsActivity2 lesson = Robolectric.buildActivity(AudioDetailsActivity2.class, lessonIntent).setup().get();
        // audioDetail is filled once the lesson's details have loaded, and the play tap waits for
        // that.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return ReflectionHelpers.getField(lesson, "audioDetail") != null;
            }
        });
        // The play button is the bar's first view.
        View play = ((ViewGroup) lesson.findViewById(R.id.playbar)).getChildAt(0);
        // The tap goes to the first child of the play bar.
        Tap.on(play);
        // AudioPlayer is a singleton, so its play state is read from getInstance rather than from
        // the screen.
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return AudioPlayer.getInstance().getPlayState() == AudioPlayer.STATE_PLAYING;
            }
        });
        // The static mediaPlayer field is read by reflection, so the test checks the real
        // MediaPlayer as well as the player's state flag.
        MediaPlayer player = ReflectionHelpers.getStaticField(AudioPlayer.class, "mediaPlayer");
        assertTrue(player.isPlaying());
    }

    @Test
    public void aVideoLessonGoesFullscreenAndBack() throws Exception {
        // Extra id 13 picks the video lesson in the store.
        final VideoDetailsActivity2 lesson = Robolectric.buildActivity(VideoDetailsActivity2.class, new Intent().putExtra("id", 13)).setup().get();
        // videoManager must exist before the fullscreen control is tapped.
        Wait.until(() -> ReflectionHelpers.getField(lesson, "videoManager") != null);
        View player = lesson.findViewById(R.id.web_player);
        ViewGroup content = (ViewGroup) lesson.findViewById(android.R.id.content);
        // The inline height is recorded here so it can be compared after leaving fullscreen.
        int height = player.getHeight();
        Tap.on(player.findViewById(R.id.fullscreen));
        // the screen turns and a player covers the whole window content
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, lesson.getRequestedOrientation());
        // Fullscreen adds a second child to the content frame whose height equals the frame's,
        // which shows the player covers it.
        Wait.until(() -> content.getChildCount() == 2 && content.getChildAt(1).getHeight() == content.getHeight());
        // The first back press must leave fullscreen rather than close the screen, which the next
        // three assertions check.
        lesson.onBackPressed();
        Wait.until(() -> content.getChildCount() == 1);
        assertFalse(lesson.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, lesson.getRequestedOrientation());
        // After returning to portrait, the inline player must have its original height back.
        assertEquals(height, player.getHeight());
    }

    /** Scrolls the page as a user does until the whole row shows on it. */
    static void scrollIntoView(ScrollView page, View row) throws Exception {
        // The row's drawing rect is in its own coordinates; offsetting it into the page's
        // coordinates makes r.bottom the row's bottom within the scrolled content.
        Rect r = new Rect();
        row.getDrawingRect(r);
        page.offsetDescendantRectToMyCoords(row, r);
        // Example: with the row's bottom at 900, scrollY 0 and a page 600 high, the page scrolls
        // by 300. A row that already shows gives a negative amount, which max clamps to 0, so the
        // page never scrolls up.
        page.scrollBy(0, Math.max(0, r.bottom - page.getScrollY() - page.getHeight()));
        // getGlobalVisibleRect refills r with the visible part of the row; a height equal to the
        // row's means no part is clipped.
        Wait.until(() -> row.getGlobalVisibleRect(r) && r.height() == row.getHeight());
    }

    /** An album id from the lesson home's data. */
    private int firstAlbumId() throws Exception {
        // The screen is built without an intent, as opposed to lessonHomeListsAlbumsFromServer.
        final AudioHomeActivity home = Robolectric.buildActivity(AudioHomeActivity.class).setup().get();
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                return ReflectionHelpers.getField(home, "homeInfo") != null;
            }
        });
        AudioHomeInfo info = ReflectionHelpers.getField(home, "homeInfo");
        // This throws if the first group has no albums, so the album tests need at least one in
        // the store.
        return info.recommendAlbum.get(0).items.get(0).id;
    }

    @Test
    public void promoCodeKnownIsAcceptedUnknownRefused() throws Exception {
        // The same intent, for lesson 1, is reused for both screens below.
        Intent intent = new Intent().putExtra("audioId", 1);
        final ActivityController<AudioPromoCodeActivity> known = Robolectric.buildActivity(AudioPromoCodeActivity.class, intent).setup();
        ((EditText) known.get().findViewById(R.id.et_code)).setText(PROMO_KNOWN);
        Tap.on(known.get().findViewById(R.id.btn_sure));
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                // After a code is accepted the screen finishes itself, and the result is read only
                // after that.
                return known.get().isFinishing();
            }
        });
        assertEquals(Activity.RESULT_OK, shadowOf(known.get()).getResultCode());
        // The result carries the accepted code as a serializable extra under promoCodeInfo.
        AudioPromoCodeInfo info = (AudioPromoCodeInfo) shadowOf(known.get()).getResultIntent().getSerializableExtra("promoCodeInfo");
        assertEquals(PROMO_KNOWN, info.promoCode);

        // A second, separate activity is used, so no result from the first one can leak into this
        // check.
        final ActivityController<AudioPromoCodeActivity> unknown = Robolectric.buildActivity(AudioPromoCodeActivity.class, intent).setup();
        ((EditText) unknown.get().findViewById(R.id.et_code)).setText("NO-SUCH-CODE");
        Tap.on(unknown.get().findViewById(R.id.btn_sure));
        Wait.until(new Callable<Boolean>() {
            public Boolean call() {
                // The latest toast is the only sign that the refusal arrived, so its presence ends
                // the wait.
                return org.robolectric.shadows.ShadowToast.getLatestToast() != null;
            }
        });
        // A refused code leaves the screen open with no result set.
        assertTrue(!unknown.get().isFinishing());
        assertNull(shadowOf(unknown.get()).getResultIntent());
    }

    /** A promo code in the server stand-in's data. */
    static final String PROMO_KNOWN = "WELCOME2017";

    /** The screen the given Navigator call opens, started. */
    static <T extends Activity> T open(Class<T> screen, Consumer<Activity> navigate) {
        // The Navigator call runs on a plain activity, and the intent it started, read from the
        // shadow, builds the target screen.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        navigate.accept(from);
        return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    static void waitForTexts(final Activity screen, final String... wanted) throws Exception {
        // containsAll needs every wanted text to show at once; their order and any repeats do not
        // matter.
        Wait.until(() -> texts(root(screen)).containsAll(Arrays.asList(wanted)));
    }

    /** The shown view with this text, or the clickable view holding it. */
    public static View clickable(View v, String text) {
        // The text must match exactly, and isShown also requires every ancestor to be visible.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            // The search climbs to the nearest clickable ancestor. If there is none, the loop
            // stops at the topmost View, whose parent is not a View, and returns that view even
            // though it is not clickable.
            while (!v.isClickable() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        // The instanceof test in the condition skips views that are not groups. Children are
        // searched in order, so the first match depth first wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = clickable(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // null means no shown view holds the text.
        return null;
    }

    @Test
    public void moreLessonsListsAlbumsThenLessons() throws Exception {
        AudioMoreAlbumActivity more = open(AudioMoreAlbumActivity.class, a -> Navigator.openMoreAlbums(a, 2, 0, 0));
        // The album titles come first; tapping the lessons tab swaps them for lesson titles.
        waitForTexts(more, "读懂孩子的情绪", "青春期沟通课");
        Tap.on(clickable(root(more), "微课"));
        waitForTexts(more, "第一课 情绪从哪里来", "第二课 给情绪起名字");
    }

    @Test
    public void freeTopListsTheFreeLessonsOnly() throws Exception {
        AudioMoreFreeTopActivity top = open(AudioMoreFreeTopActivity.class, Navigator::openFreeTopAudios);
        waitForTexts(top, "第一课 情绪从哪里来", "第二课 给情绪起名字");
        // A lesson title that is outside the free list must not appear.
        assertFalse(texts(root(top)).contains("第一课 先听后说"));
    }

    @Test
    public void counselorsAreListed() throws Exception {
        // The screen is built with no intent at all, so the counselor list does not depend on
        // extras.
        AudioMoreConsultantActivity counselors = Robolectric.buildActivity(AudioMoreConsultantActivity.class).setup().get();
        waitForTexts(counselors, "王老师", "儿童心理咨询师");
    }

    @Test
    public void anAgeGroupListsItsAlbums() throws Exception {
        AudioHomeAgeCategoryActivity teens = open(AudioHomeAgeCategoryActivity.class, a -> Navigator.openAgeCategory(a, 4));
        waitForTexts(teens, "青春期沟通课");
        // An album from another age group must be absent.
        assertFalse(texts(root(teens)).contains("读懂孩子的情绪"));
        assertNull(listShowing(root(teens), "青春期沟通课").getStateText()); // no 加载中... over the albums
        Tap.on(clickable(root(teens), "学业成绩")); // the tabs show their titles; a tap turns to that page
        // A tap on the second tab's title moves the pager to item 1.
        assertEquals(1, ((MyPagerSlidingTabStripExtends) teens.findViewById(R.id.vp_pager)).getTabViewPage().getCurrentItem());
    }

    /** The paged list that lists this text. */
    static MyRecyclerView listShowing(View v, String text) {
        // The list's own texts() holds only its attached rows, so the text has to be laid out to
        // match. Outer lists are tested before their children, so the outermost matching list is
        // returned.
        if (v instanceof MyRecyclerView && texts(v).contains(text)) {
            return (MyRecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            MyRecyclerView found = listShowing(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anAlbumIsPraisedOnce() throws Exception {
        LessonPurchaseJobsTest.newClient(0);
        AudioAlbumDetailsActivity album = open(AudioAlbumDetailsActivity.class, a -> Navigator.openAlbumDetails(a, 1));
        // The label starts at a count of zero. After the tap its wording changes as well as its
        // count, and reopening the album shows the count kept by the server.
        waitForTexts(album, "赞 0");
        Tap.on(clickable(root(album), "赞 0"));
        waitForTexts(album, "点赞 1");
        AudioAlbumDetailsActivity again = open(AudioAlbumDetailsActivity.class, a -> Navigator.openAlbumDetails(a, 1));
        waitForTexts(again, "赞 1");
    }

    @Test
    public void aReviewIsListedWithTheLesson() throws Exception {
        LessonPurchaseJobsTest.newClient(0);
        AudioDetailsActivity2 lesson = LessonPurchaseJobsTest.openLesson(12);
        waitForTexts(lesson, "去评价");
        Tap.on(clickable(root(lesson), "去评价"));
        // Confirming before choosing a rating must bring up the toast asking for a score.
        Tap.on(ArticlesUi.find(R.id.tv_confirm));
        Wait.forToast("请选择对分数");
        ((RatingBar) ArticlesUi.find(R.id.tatingbar)).setRating(4);
        ((EditText) ArticlesUi.find(R.id.et_content)).setText("讲得很清楚");
        Tap.on(ArticlesUi.find(R.id.tv_confirm));
        Wait.forToast("评论成功");
        // After a successful review the lesson's button switches to its reviewed label.
        waitForTexts(lesson, "已评价");
        AudioDetailsActivity2 again = LessonPurchaseJobsTest.openLesson(12);
        // A fresh screen must show a review count of 1, the text just written and the reviewed
        // state.
        waitForTexts(again, "全部评价(1)", "讲得很清楚", "已评价");

        AudioDetailsActivity2 other = LessonPurchaseJobsTest.openLesson(11);
        waitForTexts(other, "去评价");
        Tap.on(clickable(root(other), "去评价"));
        ((RatingBar) ArticlesUi.find(R.id.tatingbar)).setRating(5);
        View tags = ArticlesUi.find(R.id.tv_assess_tag);
        // The tags are tapped by their labels inside the tag container, so only tags there can
        // match.
        Tap.on(clickable(tags, "很有帮助"));
        Tap.on(clickable(tags, "解决问题了"));
        Tap.on(ArticlesUi.find(R.id.tv_confirm));
        Wait.forToast("评论成功");
        waitForTexts(other, "已评价", "很有帮助", "解决问题了");
        // The tags chosen also appear on a newly opened screen of lesson 11.
        waitForTexts(LessonPurchaseJobsTest.openLesson(11), "全部评价(1)", "很有帮助", "解决问题了");
    }

    @Test
    public void aCommentIsListedUnderTheLesson() throws Exception {
        LessonPurchaseJobsTest.newClient(0);
        AudioDetailsActivity2 lesson = LessonPurchaseJobsTest.openLesson(11);
        // Tapping the answer field opens the comment input that ArticlesUi.find then reaches.
        Tap.on(lesson.findViewById(R.id.et_questiondetail_addanswer));
        ((EditText) ArticlesUi.find(R.id.et_article_addcomments)).setText("第一次听就懂了");
        Tap.on(ArticlesUi.find(R.id.iv_articledetail_addcomments));
        Wait.forToast("评论成功!");
        AudioDetailsActivity2 again = LessonPurchaseJobsTest.openLesson(11);
        // The comment list is a RecyclerView inside the private infoFragment, reached through two
        // reflection reads.
        final RecyclerView list = ReflectionHelpers.getField(ReflectionHelpers.getField(again, "infoFragment"), "recyclerView");
        Wait.until(() -> list.getAdapter().getItemCount() == 3); // the lesson, its comment, the foot
        // Row 1 is scrolled into place because texts sees only the rows a RecyclerView has
        // attached.
        list.scrollToPosition(1);
        waitForTexts(again, "第一次听就懂了");
    }

    @Test
    public void aRefreshAfterTheLastCommentPageLetsLaterPagesLoad() throws Exception {
        StubServer s = StubServer.get();
        try {
            // The lesson is topped up to exactly 30 comments, whatever it held before, so the
            // first page comes back full.
            while (s.store.where("voiceComments", "voiceId", "12").size() < 30) { // a full page of 30, and no more
                s.store.insert("voiceComments", StubServer.obj("voiceId", "12", "content", "满页评论", "publishTime", 0));
            }
            AudioDetailsActivity2 lesson = LessonPurchaseJobsTest.openLesson(12);
            final AudioDetailsInfoFragment info = ReflectionHelpers.getField(lesson, "infoFragment");
            final RecyclerView list = ReflectionHelpers.getField(info, "recyclerView");
            Wait.until(() -> list.getAdapter().getItemCount() == 32); // the lesson, 30 comments, the foot
            info.loadMore(); // as the list scrolled to its bottom: page 2 is empty
            // noMoreData is set once a later page comes back empty.
            Wait.until(() -> ReflectionHelpers.<Boolean>getField(info, "noMoreData"));
            // A 31st comment now exists on the server, on page 2.
            s.store.insert("voiceComments", StubServer.obj("voiceId", "12", "content", "满页评论", "publishTime", 0));
            // The refresh has to clear noMoreData; if it stayed set, the loadMore below would not
            // ask again and the count would stay at 32.
            info.refresh(0);
            Wait.forAnswers();
            info.loadMore();
            Wait.until(() -> list.getAdapter().getItemCount() == 33); // page 2 now holds the 31st
        } finally {
            // Every row with this content is removed, so lesson 12 goes back to its earlier
            // comments for the tests that follow.
            s.store.table("voiceComments").removeIf(c -> "满页评论".equals(c.get("content").getAsString()));
        }
    }

    @Test
    public void theLessonInfoPageListsTheComments() throws Exception {
        // The comment for lesson 22 is inserted before the page loads, and nothing removes it
        // afterwards.
        StubServer.get().store.insert("voiceComments", StubServer.obj("voiceId", "22", "content", "讲得很透彻", "publishTime", 0));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AudioDetailInfoPage page = new AudioDetailInfoPage(host, "");
        AudioDetailInfo audio = new AudioDetailInfo();
        audio.title = "第二课 说出你的期待";
        page.setAudioInfo(audio);
        // The refresh views are new and not attached to anything; the page only needs them in
        // order to set up its refresh.
        page.setupRefresh("22", new BottomScrollView(host), new MySwipeToRefresh(host));
        // The page's container becomes the content, so root(host) reaches its texts.
        host.setContentView(page.getContainer());
        page.loadData();
        waitForTexts(host, "第二课 说出你的期待", "讲得很透彻");
    }

    @Test
    public void anAudioRowsAuthorOpensTheAuthorsHome() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AudioBaseInfo audio = new AudioBaseInfo();
        audio.id = 11;
        audio.uid = 1002;
        audio.showRole = 2;
        audio.counselor = "王老师";
        AudioListHolder row = new AudioListHolder();
        // Binding fills rootView with the row, and the row is then set as the content so that the
        // author's name can be tapped.
        row.onBindSelected(from, audio, false);
        from.setContentView(row.rootView);
        Tap.on(clickable(root(from), "王老师"));
        // The author's screen gets the uid as a string extra named id.
        assertEquals("1002", shadowOf(from).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void favouritesOfCategoryTwoAreAskedForTheSignedInUser() throws Exception {
        LessonPurchaseJobsTest.newClient(0);
        BaseTabPageInfo mine = new BaseTabPageInfo();
        mine.category = "2";
        mine.activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The request config is read straight from the new page's listHelper, so no list is loaded
        // or shown.
        FeedListParams request = ReflectionHelpers.getField(ReflectionHelpers.getField(new FavoritePage(mine), "listHelper"), "config");
        // The user id sent equals the signed-in session key.
        assertEquals(UiUtils.getSessionKey(), request.getParams().get("userId"));
    }

    @Test
    public void theLessonScreenAPushOpensSharesWithoutACrash() throws Exception {
        // This is the older lesson screen, opened as a push would open it, with lesson id 12.
        AudioDetailsActivity lesson = Robolectric.buildActivity(AudioDetailsActivity.class, new Intent().putExtra("id", 12)).setup().get();
        waitForTexts(lesson, "微信好友");
        Tap.on(clickable(root(lesson), "微信好友"));
        // The share tap must leave the screen open.
        assertFalse(lesson.isFinishing());
    }

    @Test
    public void aRefreshOnTheLessonScreenScrollsBackTheShownTab() throws Exception {
        AudioDetailsActivity lesson = Robolectric.buildActivity(AudioDetailsActivity.class, new Intent().putExtra("id", 12)).setup().get();
        waitForTexts(lesson, "微信好友");
        MyPagerSlidingTabStripExtends tabs = ReflectionHelpers.getField(lesson, "myTabPage");
        tabs.getTabViewPage().setCurrentItem(2, false); // the details page leaves the pager: the ratings are its child 1
        // The ratings fragment's root view is the one that scrolls, and it is the view read below.
        final View ratings = ReflectionHelpers.<AudioDetailsAssessFragment>getField(lesson, "assessFragment").getView();
        // A width of zero means it has not been laid out yet, and scrollTo could not be checked.
        Wait.until(() -> ratings.getWidth() > 0);
        ratings.scrollTo(0, 40);
        // The private mListener of the SwipeRefreshLayout is called directly, which runs the same
        // refresh as a pull.
        ReflectionHelpers.<android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener>getField(
                ReflectionHelpers.getField(lesson, "swAudioDetail"), "mListener").onRefresh();
        // The refresh must scroll the shown tab back to the top.
        assertEquals(0, ratings.getScrollY());
    }

    @Test
    public void playHistoryListsWhatWasHeardAndIsDeleted() throws Exception {
        LessonPurchaseJobsTest.newClient(0);
        VoiceApi.recordHistory(11);
        VoiceApi.recordHistory(12);
        final String uid = UiUtils.getSessionKey();
        // The records are sent asynchronously, so the wait lasts until the server holds both rows
        // for this user.
        Wait.until(() -> StubServer.get().store.where("voiceHistory", "uid", uid).size() == 2);
        final PlayHistoryActivity history = Robolectric.buildActivity(PlayHistoryActivity.class).setup().get();
        waitForTexts(history, "第一课 情绪从哪里来", "第二课 给情绪起名字");
        // The same history appears under the user's audio screen once its history tab is tapped.
        UserAudioActivity mine = Robolectric.buildActivity(UserAudioActivity.class).setup().get();
        Tap.on(clickable(root(mine), "我听过的"));
        waitForTexts(mine, "第一课 情绪从哪里来", "第二课 给情绪起名字");
        // The right title button, then select all and delete; the confirm dialog's positive button
        // sends the delete.
        Tap.on(history.findViewById(R.id.iv_right));
        Tap.on(history.findViewById(R.id.bt_history_all));
        Tap.on(history.findViewById(R.id.bt_history_delete));
        Tap.on(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Wait.forToast("删除成功");
        // No history rows are left for this user on the server.
        assertEquals(0, StubServer.get().store.where("voiceHistory", "uid", uid).size());
    }

    @Test
    public void aSwipeDeleteLeavesTheRowWhoseDeleteWasCancelled() throws Exception {
        LessonPurchaseJobsTest.newClient(0);
        VoiceApi.recordHistory(11);
        VoiceApi.recordHistory(12);
        final String uid = UiUtils.getSessionKey();
        Wait.until(() -> StubServer.get().store.where("voiceHistory", "uid", uid).size() == 2);
        UserAudioActivity mine = Robolectric.buildActivity(UserAudioActivity.class).setup().get();
        Tap.on(clickable(root(mine), "我听过的"));
        waitForTexts(mine, "第一课 情绪从哪里来", "第二课 给情绪起名字");
        // The rows live in a plain ListView inside historyPage's MySlideDeleteListView.
        ListView list = ((MySlideDeleteListView) ReflectionHelpers.getField(ReflectionHelpers.getField(mine, "historyPage"), "historyListView")).listView;
        for (int row = 0; row < 2; row++) { // the first row's delete is cancelled, the second's confirmed
            // Scrolling a row by 90 dp reveals its menu, whose first child is the delete button.
            list.getChildAt(row).scrollTo(UiUtils.dp2px(90), 0);
            Tap.on(((ViewGroup) ReflectionHelpers.getField(list.getChildAt(row), "menuView")).getChildAt(0));
            // Row 0's dialog is cancelled and row 1's is confirmed, so exactly one delete reaches
            // the server.
            Tap.on(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(row == 0 ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_POSITIVE));
        }
        Wait.forToast("删除成功");
        // One of the two records must remain: the one whose delete was cancelled.
        assertEquals(1, StubServer.get().store.where("voiceHistory", "uid", uid).size());
    }

    @Test
    public void selectingAllOfAFullPageOfHistoryKeepsThePageNotLoaded() throws Exception {
        LessonPurchaseJobsTest.newClient(0);
        final String uid = UiUtils.getSessionKey();
        StubServer s = StubServer.get();
        try {
            // Ids 901 to 931 make 31 lessons: one full page of 30 plus one more.
            for (int id = 901; id <= 931; id++) { // 31 lessons heard: a full page of 30 and one more
                s.store.insert("lessonVoices", StubServer.obj("id", id, "albumId", 0, "uid", 1002, "title", "试听" + id,
                        "url", "/files/lesson11.mp3", "coverUrl", "", "length", 60, "price", 0, "type", 2, "desc", "",
                        "playCount", 0, "publishTime", 0, "qrCodeUrl", "/files/invite.png"));
                s.store.insert("voiceHistory", StubServer.obj("uid", uid, "voiceId", String.valueOf(id)));
            }
            PlayHistoryActivity history = Robolectric.buildActivity(PlayHistoryActivity.class).setup().get();
            // The wait ends once the title of the last id inserted is shown.
            waitForTexts(history, "试听931");
            Tap.on(history.findViewById(R.id.iv_right));
            Tap.on(history.findViewById(R.id.bt_history_all));
            Tap.on(history.findViewById(R.id.bt_history_delete));
            Tap.on(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            Wait.forToast("删除成功");
            // Select all marks only the loaded page of 30, so exactly one record stays on the
            // server.
            assertEquals(1, s.store.where("voiceHistory", "uid", uid).size());
            waitForTexts(history, "试听901"); // the one left is listed
        } finally {
            // Only the inserted lessons are removed; their history rows stay in the store.
            s.store.table("lessonVoices").removeIf(v -> v.get("id").getAsInt() > 900);
        }
    }

    @Test
    public void favouritesTellAlbumsFromLessons() throws Exception {
        LessonPurchaseJobsTest.newClient(0);
        String uid = UiUtils.getSessionKey();
        // One album favourite and one lesson favourite for the same user, told apart by kind.
        StubServer.get().store.insert("voiceFavorites", StubServer.obj("uid", uid, "kind", "album", "targetId", "1"));
        StubServer.get().store.insert("voiceFavorites", StubServer.obj("uid", uid, "kind", "voice", "targetId", "11"));
        AudioAlbumFavoriteListActivity mine = Robolectric.buildActivity(AudioAlbumFavoriteListActivity.class).setup().get();
        waitForTexts(mine, "读懂孩子的情绪", "第一课 情绪从哪里来");
        List<String> shown = texts(root(mine));
        // In depth-first order the kind label is the third text after the title in each row, so
        // the offset of 3 depends on the row layout.
        assertEquals("课单", shown.get(shown.indexOf("读懂孩子的情绪") + 3));
        assertEquals("微课", shown.get(shown.indexOf("第一课 情绪从哪里来") + 3));

        // The lesson's favourite label shows the number of users counted in the store.
        waitForTexts(LessonPurchaseJobsTest.openLesson(11), "收藏 " + favourites("voice", "11"));
        final int fans = favourites("album", "1"); // this user among them
        AudioAlbumDetailsActivity album = open(AudioAlbumDetailsActivity.class, a -> Navigator.openAlbumDetails(a, 1));
        waitForTexts(album, "收藏 " + fans);
        Tap.on(clickable(root(album), "收藏 " + fans));
        // Tapping the label removes this user's favourite, so both the label and the store drop by
        // one.
        waitForTexts(album, "收藏 " + (fans - 1));
        assertEquals(fans - 1, favourites("album", "1"));
    }

    /** How many users keep this album or lesson among their favourites. */
    static int favourites(String kind, String id) {
        int n = 0;
        // Rows are matched on target id first and then on kind. Example: rows (album, 1) and
        // (voice, 1) give 1 for the album 1 query.
        for (com.google.gson.JsonObject f : StubServer.get().store.where("voiceFavorites", "targetId", id)) {
            n += kind.equals(f.get("kind").getAsString()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void aLessonIsPraisedOnce() throws Exception {
        LessonPurchaseJobsTest.newClient(0);
        // The praise count is read from the store before any tap, so the test does not depend on
        // fixed data.
        final int before = StubServer.get().store.where("voicePraises", "voiceId", "12").size();
        ViewGroup praise = (ViewGroup) LessonPurchaseJobsTest.openLesson(12).findViewById(R.id.praiseview);
        final TextView count = (TextView) praise.findViewById(R.id.tv_agreecount);
        Wait.until(() -> String.valueOf(before).equals(count.getText().toString()));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        // The active network is saved and set to null, so the first tap happens offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Tap.on reaches the click even though the view is offline, and it must produce only the
        // network toast.
        Tap.on(praise.getChildAt(0)); // offline first
        Wait.forToast("请您先设置网络!");
        // Wi-Fi is restored before the real tap.
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // then a finger's tap, which reaches the click only on a clickable view
        long now = android.os.SystemClock.uptimeMillis();
        // A down event and then an up event 50 ms later at (1, 1) make a tap that reaches the
        // click handler only if the view is clickable.
        praise.getChildAt(0).dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        praise.getChildAt(0).dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        Wait.until(() -> String.valueOf(before + 1).equals(count.getText().toString()));

        ViewGroup again = (ViewGroup) LessonPurchaseJobsTest.openLesson(12).findViewById(R.id.praiseview);
        final TextView shown = (TextView) again.findViewById(R.id.tv_agreecount);
        Wait.until(() -> String.valueOf(before + 1).equals(shown.getText().toString()));
        // A freshly opened screen marks the praise icon as selected for a user who has already
        // praised.
        assertTrue(again.findViewById(R.id.iv_agree).isSelected());
        Tap.on(again.getChildAt(0));
        Wait.forToast("您已经赞过了");
        // The second tap must not add a praise on the server.
        assertEquals(before + 1, StubServer.get().store.where("voicePraises", "voiceId", "12").size());
    }

    @Test
    public void aCatalogueRowOpensItsLesson() throws Exception {
        AudioDetailsActivity2 lesson = LessonPurchaseJobsTest.openLesson(11);
        // Catalogue rows show their position before the title, so the exact label includes the
        // number.
        waitForTexts(lesson, "2.  第二课 给情绪起名字");
        Tap.on(clickable(root(lesson), "2.  第二课 给情绪起名字"));
        Intent next = shadowOf(lesson).getNextStartedActivity();
        assertEquals(AudioDetailsActivity2.class.getName(), next.getComponent().getClassName());
        // The row for the second lesson opens the new lesson screen with id 12.
        assertEquals(12, next.getIntExtra("id", 0));
    }

    @Test
    public void aConsultationTaskOffersTheLessonsToSend() throws Exception {
        // The picker is opened in voice mode and must list lessons from different albums.
        Intent pick = new Intent().putExtra("type", CTaskSelectActivity.TYPE_VOICE);
        Activity picker = Robolectric.buildActivity(CTaskSelectActivity.class, pick).setup().get();
        waitForTexts(picker, "第一课 先听后说", "第一课 情绪从哪里来");
    }

    @Test
    public void theOlderPlayerOffersAnUnboughtLessonForSale() throws Exception {
        LessonPurchaseJobsTest.newClient(0);
        // The older player is opened for lesson 21 with the id as a string.
        Activity player = open(AudioPlayingActivity.class, a -> Navigator.openAudioPlaying(a, "21"));
        waitForTexts(player, "第一课 先听后说", "购买");
    }

    @Test
    public void aPurchaseAnsweredBeforeTheLessonLoadedLeavesItToItsRetry() throws Exception {
        LessonPurchaseJobsTest.newClient(0); // no detail of lesson 11 kept for this user
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Being offline keeps the lesson's details from loading, so audioDetail stays null.
        shadowOf(cm).setActiveNetworkInfo(null);
        AudioDetailsActivity2 lesson = Robolectric.buildActivity(AudioDetailsActivity2.class, new Intent().putExtra("id", 11)).setup().get();
        lesson.onEventMainThread(new AudioStub()); // a purchase elsewhere, as the bus hands it on
        // An event arriving before the details load must not fill audioDetail.
        assertNull(ReflectionHelpers.getField(lesson, "audioDetail"));
        VideoDetailsActivity2 video = Robolectric.buildActivity(VideoDetailsActivity2.class, new Intent().putExtra("id", 13)).setup().get();
        video.onEventMainThread(new AudioStub());
        // The video screen must behave the same way as the audio screen.
        assertNull(ReflectionHelpers.getField(video, "audioDetail"));
    }

    @Test
    public void aCatalogueOpenedOfflineIsShownAfterARefreshOnline() throws Exception {
        LessonPurchaseJobsTest.openLesson(11).finish(); // the lesson's detail is kept
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        // The network is saved before it is dropped so it can be restored below.
        shadowOf(cm).setActiveNetworkInfo(null);
        AudioDetailsActivity2 lesson = LessonPurchaseJobsTest.openLesson(11); // the catalogue offers a retry
        // Back online, the catalogue tab is selected and the private refresh listener is called
        // directly.
        shadowOf(cm).setActiveNetworkInfo(wifi);
        ((android.support.v4.view.ViewPager) lesson.findViewById(R.id.viewpager)).setCurrentItem(1);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(
                lesson.findViewById(R.id.sw_audio_detail), "mListener")).onRefresh();
        // Both catalogue rows must now show with their numbers.
        waitForTexts(lesson, "1.  第一课 情绪从哪里来", "2.  第二课 给情绪起名字");
    }
}
