/*
 * Drives MIPushMessageReceiver's notification-click path with a JSON payload and checks which
 * activity starts: type 2 opens the question detail with id as a string extra, type 4 opens the
 * tucao detail with id as an int extra, and an empty payload starts nothing.
 */
package com.drarelor.android.kit.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.drarelor.android.part.question.activity.NewQuestionDetailActivity;
import com.drarelor.android.part.tucao.TheTucaoDetailActivity;
import com.drarelor.android.testing.AppTestRunner;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MIPushMessageReceiverTest {

    /**
     * Calls the click handler directly, idles the main looper so any posted start runs, then takes
     * the next started activity from the application shadow; null means nothing was started.
     */
    private static Intent tap(String content) {
        Application app = RuntimeEnvironment.getApplication();
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        new MIPushMessageReceiver().onNotificationMessageClicked(app, message);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tappedNotificationOpensWhatItNames() {
        Intent question = tap("{\"type\":2,\"id\":31,\"title\":\"新回答\",\"desc\":\"\"}");
        assertEquals(NewQuestionDetailActivity.class.getName(), question.getComponent().getClassName());
        // The two detail screens receive id in different types, so it is read as a String here and
        // as an int below.
        assertEquals("31", question.getStringExtra("id"));
        Intent tucao = tap("{\"type\":4,\"id\":8,\"title\":\"吐槽\",\"desc\":\"\"}");
        assertEquals(TheTucaoDetailActivity.class.getName(), tucao.getComponent().getClassName());
        assertEquals(8, tucao.getIntExtra("id", 0));
    }

    @Test
    public void tappedNotificationWithoutContentOpensNothing() {
        assertNull(tap(""));
    }
}
