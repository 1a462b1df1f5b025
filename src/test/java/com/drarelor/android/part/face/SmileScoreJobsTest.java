/*
 * Runs the smile-score screens against the stub server as a logged-in user. A face result is fed
 * to FaceScoreHelper, its result screen leads to the submit screen, and the posted score is then
 * looked for in the user's own list, the month chart and the ranking. Other tests open the week
 * page of a user whose only smile is from last month, submit a note that is too long, and open
 * another user's page, where no capture is offered. shows and find search the whole window for a
 * visible view with exactly the given text.
 */
package com.drarelor.android.part.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.FaceScoreHelper;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.AutoCountingEditText;
import com.drarelor.android.testing.AppTestRunner;
import com.drarelor.android.testing.Tap;
import com.drarelor.android.testing.Wait;
import com.drarelor.stubs.server.StubServer;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;


/** Smile score: a capture's score is posted with a note; it shows in my list, my month chart and today's ranking;
 *  one week's smiles of a user who has none this month. */
@RunWith(AppTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp") // tall enough that the month header leaves room for the list rows
public class SmileScoreJobsTest {
    /**
     * The same note is used both to submit the post and to find it in the list.
     */
    static final String NOTE = "今天早上看到凤凰花开了";
    /**
     * A resumed bare activity that serves as the caller for screens started in each test.
     */
    Activity host;

    @Before
    public void logIn() throws Exception {
        // Logs in only when no session exists, so later tests reuse the first test's login.
        if (!UserAccountManager.isLoggedIn()) {
            UserAccountManager.getInstance().login("13800000001", "secret1", null, false, null);
            Wait.until(UserAccountManager::isLoggedIn);
        }
        host = Robolectric.setupActivity(Activity.class);
        // the level config the result screen draws from (fetched on first use)
        Wait.until(() -> FaceScoreHelper.getFaceLevel(5000) != null);
    }

    @Test
    public void postedScoreShowsInMyListChartAndTodaysRanking() throws Exception {
        // the SDK hands back a smile of 0.55: (0.55 - 0.1) / 0.9 * 10000 = 5000
        FaceScoreHelper.onFaceResult(100, 112, new Intent().putExtra("facedata", "{\"smiling\":{\"result\":1,\"score\":0.55}}"), host);
        FaceScoreResultActivity result = Robolectric.buildActivity(FaceScoreResultActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("5000", ((TextView) result.findViewById(R.id.tv_score)).getText().toString());
        // btn_action starts the submit screen from the result screen.
        Tap.on(result.findViewById(R.id.btn_action));

        FaceSubmitActivity submit = Robolectric.buildActivity(FaceSubmitActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        ((AutoCountingEditText) submit.findViewById(R.id.et_content)).getEditText().setText(NOTE);
        Tap.on(submit.findViewById(R.id.title_bar).findViewById(R.id.tv_view_titlebar_right));
        // The success toast marks the post as done. The share screen must be what the submit
        // screen started next.
        Wait.forToast("发表成功！");
        assertEquals(FaceShareActivity.class.getName(), shadowOf(submit).getNextStartedActivity().getComponent().getClassName());

        // The session key stands where the other-user test passes a uid.
        Navigator.openFaceAll(host, UiUtils.getSessionKey(), "", "", "", "", "");
        final FaceAllActivity mine = Robolectric.buildActivity(FaceAllActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Waiting for the note to show makes sure the list and chart have loaded before the chart
        // is read.
        Wait.until(() -> shows(mine, NOTE));
        LineChart chart = (LineChart) mine.findViewById(R.id.chart);
        ILineDataSet scores = chart.getData().getDataSetByIndex(0);
        boolean today = false;
        for (int i = 0; i < scores.getEntryCount(); i++) {
            // The x index is the day of the month minus one, so on the 15th the point sits at
            // index 14. Its value must be exactly 5000.
            today |= scores.getEntryForIndex(i).getXIndex() == DateTimeUtil.currentDay() - 1
                    && scores.getEntryForIndex(i).getVal() == 5000;
        }
        assertTrue("today's point at 5000", today);

        // home tag 3 opens the ranking
        final FaceTopActivity top = Robolectric.buildActivity(FaceTopActivity.class, new Intent(host, FaceTopActivity.class)).setup().get();
        Wait.until(() -> shows(top, "5000"));
    }

    @Test
    public void oneWeeksSmilesOpenWithTheirMonthHead() throws Exception {
        // a smile of last month's: this month's chart is empty, the list below it holds that one
        StubServer.get().store.insert("faces", StubServer.obj("uid", 1002, "score", 4200, "desc", "上个月的笑",
                "wordsId", 0, "emoticonId", 0, "createTime", System.currentTimeMillis() - 40L * 24 * 3600 * 1000));
        Intent week = new Intent(host, FaceOfTheWeekActivity.class).putExtra("uid", "1002").putExtra("nickname", "王老师");
        final FaceOfTheWeekActivity smiles = Robolectric.buildActivity(FaceOfTheWeekActivity.class, week).setup().get();
        // The empty-month toast comes first. The title and the old smile must then show.
        Wait.forToast("这个月没有刷脸检测笑值");
        assertTrue(shows(smiles, "王老师的笑值"));
        Wait.until(() -> shows(smiles, "上个月的笑"));
        // The month header is the current year and month joined by a dot.
        assertTrue(shows(smiles, DateTimeUtil.currentYear() + "." + DateTimeUtil.currentMonth()));
    }

    @Test
    public void aNoteOverItsCountIsNotPosted() throws Exception {
        Intent score = new Intent(host, FaceSubmitActivity.class).putExtra("score", "5000")
                .putExtra("data", "{\"smiling\":{\"result\":1,\"score\":0.55}}").putExtra("wordsId", 1).putExtra("emotionId", 1);
        FaceSubmitActivity submit = Robolectric.buildActivity(FaceSubmitActivity.class, score).setup().get();
        ((AutoCountingEditText) submit.findViewById(R.id.et_content)).getEditText().setText(new String(new char[141]).replace('\0', '笑'));
        Tap.on(submit.findViewById(R.id.title_bar).findViewById(R.id.tv_view_titlebar_right));
        Wait.forToast("内容超出长度了");
        // No next activity means the rejected note was neither posted nor followed by the share
        // screen.
        assertNull(shadowOf(submit).getNextStartedActivity());
    }

    @Test
    public void anotherUsersSmilesOfferNoCapture() throws Exception {
        Navigator.openFaceAll(host, "1002", "王老师", "", "", "", "2");
        final FaceAllActivity hers = Robolectric.buildActivity(FaceAllActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // After the pending answers come in, the title shows her nickname.
        Wait.forAnswers();
        assertTrue(shows(hers, "王老师的笑值"));
        // isShown is false if the view or any ancestor is not visible.
        assertFalse("no capture button on her page", hers.findViewById(R.id.iv_right).isShown());
    }

    static boolean shows(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /**
     * A depth-first search that stops at the first TextView whose whole text equals the given text
     * and that is shown. Unlike texts in TaskJobsTest, it also requires every ancestor to be
     * visible.
     */
    static boolean find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (find(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
