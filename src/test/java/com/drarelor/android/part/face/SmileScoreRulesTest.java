/*
 * Checks two rules against a fixed level table: a score falls in the level whose min..max range
 * holds it and brings that level's emoticon and words, and a smile value given to the result
 * screen becomes the score it shows.
 */
package com.drarelor.android.part.face;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.domain.face.LocalFaceLevel;
import com.drarelor.android.kit.util.FaceScoreHelper;
import com.drarelor.android.testing.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** How a smile becomes a score, and a score a level with its emoticon and words. */
@RunWith(AppTestRunner.class)
public class SmileScoreRulesTest {

    /**
     * Runs before every test, so each one reads the same two-level table whatever was stored
     * before.
     */
    @Before
    public void levels() {
        // Level 1 spans 0..3000 and level 2 spans 3001..10000; each emoticon and words entry joins
        // a level through its level field.
        AppPrefs.ConsultPrefs.setFacesLevels("{\"level\":[{\"level\":1,\"min\":0,\"max\":3000},{\"level\":2,\"min\":3001,\"max\":10000}],"
                + "\"emoticon\":[{\"id\":11,\"level\":1,\"content\":\"e1\"},{\"id\":12,\"level\":2,\"content\":\"e2\"}],"
                + "\"words\":[{\"id\":21,\"level\":1,\"content\":\"w1\",\"imgUrl\":\"i1\"},{\"id\":22,\"level\":2,\"content\":\"w2\",\"imgUrl\":\"i2\"}]}");
    }

    @Test
    public void levelRangesHoldBothEnds() {
        // 3000 is level 1's max, so a range that left out its upper end would give level 2 here.
        LocalFaceLevel top = FaceScoreHelper.getFaceLevel(3000);
        assertEquals(1, top.level);
        // emotionId takes the emoticon's id and wordsImg the words' imgUrl; at 3001 below, the
        // emoticon's content lands in emotionUrl.
        assertEquals(11, top.emotionId);
        assertEquals("i1", top.wordsImg);
        LocalFaceLevel next = FaceScoreHelper.getFaceLevel(3001);
        assertEquals(2, next.level);
        assertEquals(22, next.wordsId);
        assertEquals("e2", next.emotionUrl);
    }

    @Test
    public void smileAtOrBelowATenthScoresNothingAndOffersARetake() {
        // The expected scores fit a straight map of 0.1..1.0 onto 0..10000: (0.55 − 0.1) / 0.9 ×
        // 10000 = 5000, and 1.0 gives 10000.
        assertEquals("0", shownScore(0.1));
        assertEquals("10000", shownScore(1.0));
        assertEquals("5000", shownScore(0.55));
    }

    private String shownScore(double smile) {
        // The screen reads its input from the "data" extra as JSON, with the smile under
        // smiling.score; setup() runs create, start and resume so the views are filled.
        Intent data = new Intent(RuntimeEnvironment.getApplication(), FaceScoreResultActivity.class)
                .putExtra("data", "{\"smiling\":{\"result\":1,\"score\":" + smile + "}}");
        FaceScoreResultActivity screen = Robolectric.buildActivity(FaceScoreResultActivity.class, data).setup().get();
        String label = ((TextView) screen.findViewById(R.id.btn_action)).getText().toString();
        // The button label is checked against the same 0.1 line, so every call also tests which
        // label goes with the score.
        assertEquals(smile <= 0.1 ? "再笑一次" : "下一步", label);
        return ((TextView) screen.findViewById(R.id.tv_score)).getText().toString();
    }
}
