/*
 * Polling helpers that alternate short runs of the main looper with real sleeps until a condition
 * holds. until does the polling and the timeout, while forStartUp, forAnswers and forToast supply
 * conditions. forAnswers counts both Volley's unfinished requests, via SettleRequests.inFlight,
 * and answer callbacks still queued on the looper.
 */
package com.drarelor.android.testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.newpack.netpack.RequestManager;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's requests run on their own threads and some answers are held back on the main looper
 * (RequestManager pads them to 1.5 s): runs the looper, its clock kept in step, until the answer landed.
 */
public final class Wait {
    private Wait() {
    }

    /** Gives up after 30 s of wall-clock time: a slower machine runs the looper's frames (both screens of a
     *  reopened page) more slowly, and a page that chains two padded answers needs 3 s of looper time. */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Each round first runs 20 ms of looper time, so even a condition that is already true
            // costs one idle. It then sleeps 20 ms so network threads can progress. An exception
            // thrown by the condition ends the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The app finishes starting (Fresco, the loading pages) on a pool thread: screens wait for it. */
    public static void forStartUp() throws Exception {
        until(() -> Fresco.hasBeenInitialized() && LoadingPageManager.loadingLayoutId != 0);
    }

    /** Waits until the app's requests are answered: none in flight, and no answer held back on the main looper. */
    public static void forAnswers() throws Exception {
        until(() -> SettleRequests.inFlight().isEmpty() && !answerHeldBack());
    }

    private static boolean answerHeldBack() {
        MessageQueue queue = Looper.getMainLooper().getQueue();
        synchronized (queue) {
            // Walks the pending messages from the queue's mMessages head along each message's next
            // link, holding the queue's monitor as MessageQueue does when it enqueues.
            for (Message m = ReflectionHelpers.getField(queue, "mMessages"); m != null; m = ReflectionHelpers.getField(m, "next")) {
                // A message counts when its callback Runnable is a nested or anonymous class of
                // RequestManager, for example RequestManager$1.
                if (m.getCallback() != null && m.getCallback().getClass().getName().startsWith(RequestManager.class.getName() + "$")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Waits for a toast with this text (shown in this test: the chat socket's own toasts may come after it). */
    public static void forToast(final String text) throws Exception {
        try {
            // showedToast checks every toast shown in this test, not just the latest, so a later
            // toast can't hide a match.
            until(() -> ShadowToast.showedToast(text));
        } catch (AssertionError e) {
            throw new AssertionError("toast <" + text + "> expected, latest was <" + ShadowToast.getTextOfLatestToast() + ">");
        }
    }
}
