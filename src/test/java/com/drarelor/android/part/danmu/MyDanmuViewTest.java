/*
 * Checks that a subject's comments come up as danmu. showComment writes the comments to the
 * subject's danmu file, builds a MyDanmuView in a bare activity, and posts a DanmuCommentsEvent on
 * the default EventBus. It then lets the main looper run for half a second. One test reads the
 * view's danmaku list by reflection and sorts the items by their isLive flag, and the other draws
 * the view into a bitmap and counts dark pixels.
 */
package com.drarelor.android.part.danmu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.tucao.TucaoCommentInfo;
import com.drarelor.android.kit.event.danmu.DanmuCommentsEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;

import com.drarelor.android.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import com.drarelor.android.testing.AppTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** A tucao's comments, written to its danmu file, come up as danmu on the view. */
@RunWith(AppTestRunner.class)
@Config(application = BaseApplication.class)
public class MyDanmuViewTest {

    @Test
    public void commentsOfTheSubjectShowAsDanmu() throws Exception {
        MyDanmuView view = showComment(42, true);

        // Reads the danmaku view's danmakus field by reflection. Renaming that field breaks this
        // test at runtime, not at compile time.
        Danmakus shown = ReflectionHelpers.getField(view.findViewById(R.id.sv_danmaku), "danmakus");
        // The file's line and the comment added from the event, marked live, both come up.
        List<String> fromFile = new ArrayList<>();
        List<String> fromComments = new ArrayList<>();
        // Live items count as coming from the event and the rest as coming from the file. Texts
        // are trimmed so that whitespace around them does not spoil the match.
        for (BaseDanmaku d : shown.items) {
            (d.isLive ? fromComments : fromFile).add(String.valueOf(d.text).trim());
        }
        // The expected text is the nickname, " : ", and the content. Each list must hold it on its
        // own.
        assertTrue(fromFile.toString(), fromFile.contains("小红 : 笑死我了"));
        assertTrue(fromComments.toString(), fromComments.contains("小红 : 笑死我了"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDanmuShowsItsText() throws Exception {
        MyDanmuView view = showComment(43, false);

        // The comment's letters are drawn (black) over its pale bubble, not the bubble alone.
        View danmu = view.findViewById(R.id.sv_danmaku);
        // The bitmap takes the laid-out size of the view. A width or height of zero would make
        // createBitmap throw.
        Bitmap shown = Bitmap.createBitmap(danmu.getWidth(), danmu.getHeight(), Bitmap.Config.ARGB_8888);
        danmu.draw(new Canvas(shown));
        int dark = 0;
        for (int x = 0; x < shown.getWidth(); x++) {
            for (int y = 0; y < shown.getHeight(); y++) {
                int c = shown.getPixel(x, y);
                // A pixel counts as dark when it is nearly opaque (alpha above 200) and its
                // channels sum to below 150. Opaque black (0,0,0) counts, while mid grey (128
                // each, sum 384) does not.
                dark += Color.alpha(c) > 200 && Color.red(c) + Color.green(c) + Color.blue(c) < 150 ? 1 : 0;
            }
        }
        // More than 20 dark pixels shows that glyphs were drawn, not just the bubble.
        assertTrue("dark pixels: " + dark, dark > 20);
    }

    /**
     * Writes 小红's comment to the subject's danmu file, shows a danmu view for the subject and posts
     * the comments event to it (sticky or not).
     */
    private static MyDanmuView showComment(int subjectId, boolean sticky) throws Exception {
        TucaoCommentInfo comment = new TucaoCommentInfo();
        comment.content = "笑死我了";
        comment.user = new TucaoCommentInfo.UserEntity();
        comment.user.nickname = "小红";
        comment.user.avatar = "";
        List<TucaoCommentInfo> comments = Collections.singletonList(comment);
        DanmuUtils.writeDanmuXml(comments, subjectId, false);
        File file = DanmuUtils.getDanmuFile(subjectId);
        // Polls at most 50 times, 50 ms apart (2.5 s in all), until the file exists and has bytes.
        // The further 200 ms gives the write time to finish past its first bytes.
        for (int i = 0; i < 50 && !(file.exists() && file.length() > 0); i++) {
            Thread.sleep(50);
        }
        Thread.sleep(200);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MyDanmuView view = new MyDanmuView(activity, Robolectric.buildAttributeSet().build());
        // The view is told its subject before it is attached to the activity.
        view.initialize("", subjectId, true);
        activity.setContentView(view);
        DanmuCommentsEvent event = new DanmuCommentsEvent(comments, subjectId);
        if (sticky) {
            // A sticky event stays on the bus for subscribers that register later, while a plain
            // post reaches only those already registered. The two tests cover both cases.
            EventBus.getDefault().postSticky(event);
        } else {
            EventBus.getDefault().post(event);
        }
        // Advances the main looper by 500 ms so that the posted event handling and the drawing
        // work queued on it run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return view;
    }
}
