package com.drarelor.android.kit.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.view.AudioConfirmDialog;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import com.drarelor.android.testing.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A pass-through push message reaching the app: a notification in the background, a dialog in front. */
@RunWith(AppTestRunner.class)
@Config(application = BaseApplication.class)
public class PushReceiverTest {

    private static final String ARTICLE_PUSH = "{\"type\":1,\"id\":12,\"title\":\"新文章\",\"desc\":\"快来看\"}";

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
        BaseApplication.inBackground = true;
        deliver(ARTICLE_PUSH);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(1, all.size());
        assertEquals("新文章", shadowOf(all.get(0)).getContentTitle().toString());
        assertEquals("快来看", shadowOf(all.get(0)).getContentText().toString());
    }

    @Test
    public void inFrontTheMessageAsksInADialog() {
        BaseApplication.inBackground = false;
        Robolectric.buildActivity(Activity.class).setup();
        deliver(ARTICLE_PUSH);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AudioConfirmDialog);
        assertTrue(dialog.isShowing());
    }
}
