/*
 * Sends a pass-through push message to MIPushMessageReceiver through onReceive and checks both
 * branches chosen by BaseApplication.inBackground: in the background a notification carrying the
 * payload's title and desc, in front an AudioConfirmDialog. The tap helper presses the dialog's
 * buttons by finding their text and dispatching real touch events to the decor view, so the
 * buttons' own click handling decides the outcome.
 */
package com.drarelor.android.kit.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.view.AudioConfirmDialog;
import com.drarelor.android.part.article.ArticleDetailActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import com.drarelor.android.testing.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A pass-through push message reaching the app: a notification in the background, a dialog in front
 *  whose 查看 opens what it names and 忽略 closes it. */
@RunWith(AppTestRunner.class)
@Config(application = BaseApplication.class)
public class PushReceiverTest {

    /**
     * A type 1 payload with id 12, which the front test expects to open the article detail; title
     * and desc become the notification's title and text.
     */
    private static final String ARTICLE_PUSH = "{\"type\":1,\"id\":12,\"title\":\"新文章\",\"desc\":\"快来看\"}";

    /**
     * Wraps the message as the intent extra under the SDK's message action, calls onReceive
     * directly, then idles the main looper so anything the receiver posted there has run before
     * the caller asserts.
     */
    private void deliver(String content) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        Context context = RuntimeEnvironment.getApplication();
        new MIPushMessageReceiver().onReceive(context,
                new Intent(PushMessageReceiver.ACTION_MESSAGE).putExtra(PushMessageReceiver.EXTRA_MESSAGE, message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inBackgroundTheMessageBecomesANotification() {
        // inBackground is a static flag, so each test sets it explicitly instead of inheriting a
        // previous test's value.
        BaseApplication.inBackground = true;
        deliver(ARTICLE_PUSH);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(1, all.size());
        assertEquals("新文章", shadowOf(all.get(0)).getContentTitle().toString());
        assertEquals("快来看", shadowOf(all.get(0)).getContentText().toString());
    }

    /** A finger on the shown text: the tap goes to whatever holds that text on the screen. */
    private static void tap(Dialog dialog, String text) {
        // Searches from the decor view so text anywhere in the dialog is found; only the first
        // match is used, so the text must be unique in the dialog.
        View root = dialog.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        int[] at = new int[2];
        found.get(0).getLocationInWindow(at);
        // The touch point is the view's centre in window coordinates: a view at (40,300) sized
        // 100x50 is pressed at (90,325).
        float x = at[0] + found.get(0).getWidth() / 2f, y = at[1] + found.get(0).getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point make a tap; sending them to the root lets
        // normal hit-testing route them to the view under that point.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void inFrontTheMessageAsksInADialog() {
        BaseApplication.inBackground = false;
        // An activity is set up first so a screen is in front when the message arrives.
        Robolectric.buildActivity(Activity.class).setup();
        deliver(ARTICLE_PUSH);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AudioConfirmDialog);
        assertTrue(dialog.isShowing());
        tap(dialog, "查看");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping 查看 both starts the article screen and closes the dialog.
        assertFalse(dialog.isShowing());

        // A second delivery shows a new dialog, fetched again as the latest; the earlier start was
        // already taken from the queue, so a null next activity proves 忽略 started nothing.
        deliver(ARTICLE_PUSH);
        dialog = ShadowDialog.getLatestDialog();
        tap(dialog, "忽略");
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
