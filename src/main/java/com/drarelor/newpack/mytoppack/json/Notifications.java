/*
 * Static entry points that create a NotificationHelper on the application context, give it one of
 * eight fixed type codes, run the matching show method and return the helper for later updates.
 * Since each type code is also the notification id, repeating most factories replaces the earlier
 * notification of that kind instead of adding one. Every factory asks for sound and no lights; all
 * but the simple one also ask for vibration. Cancelling goes straight to the system
 * NotificationManager, either by id or for everything.
 */
package com.drarelor.newpack.mytoppack.json;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.RemoteViews;

import com.drarelor.android.kit.util.UiUtils;

import java.util.ArrayList;

/**
 * 通知栏工具类
 */
public class Notifications {
    /**
     * Codes 23 to 30 serve both as the helper's type and as the id passed to NotificationManager,
     * so cancelNotification(TYPE_TEXT) removes the notification posted by createTextNotification.
     */
    public static final int TYPE_TEXT = 23;//文本通知，支持下拉折叠
    public static final int TYPE_BIG_TEXT = 24;//超大文本通知，支持下拉折叠,
    public static final int TYPE_INBOX = 25;//收件箱通知，支持下拉折叠
    public static final int TYPE_PICTURE = 26;//图片通知，支持下拉折叠
    public static final int TYPE_REMOTE = 27;//自定义布局通知
    public static final int TYPE_PROGRESS = 28;//进度类通知
    public static final int TYPE_SIMPLE = 29;//无其他效果的浮出通知
    public static final int TYPE_HEADS_UP = 30;//Android5.0新增通知类型

    public static NotificationHelper createTextNotification(PendingIntent contentIntent, @DrawableRes int smallIconRes,
                                                             String ticker, String title, String contentText) {

        //可使用getAppContext 尝试全局的Context
        NotificationHelper nh = new NotificationHelper(UiUtils.getAppContext(), Notifications.TYPE_TEXT);
        nh.showText(contentIntent, smallIconRes, ticker, title, contentText, true, true, false);

        // The helper is returned so the caller can repost or cancel through it later.
        return nh;
    }

    public static NotificationHelper createBigTextNotification(PendingIntent contentIntent, @DrawableRes int smallIconRes,
                                                                String ticker, String title, String msg) {

        NotificationHelper nh = new NotificationHelper(UiUtils.getAppContext(), Notifications.TYPE_BIG_TEXT);
        // Below API 16 this posts a plain text notification instead and shows a toast.
        nh.showBigText(contentIntent, smallIconRes, ticker, title, msg, true, true, false);
        return nh;
    }

    /**
     * 创建收件箱样式的通知
     */
    public static NotificationHelper createInboxNotification(PendingIntent contentIntent, @DrawableRes int smallIconRes,
                                                             int resourcesId, ArrayList<String> lines,
                                                             String ticker, String title, String contentText) {
        NotificationHelper nh = new NotificationHelper(UiUtils.getAppContext(), Notifications.TYPE_INBOX);
        // lines must be non-null; this layout ends up with every default alert regardless of the
        // flags passed here.
        nh.showInbox(contentIntent, smallIconRes, resourcesId, lines, ticker, title, contentText, true, true, false);
        return nh;
    }


    public static NotificationHelper createPictureNotification(PendingIntent contentIntent, @DrawableRes int smallIconRes,
                                              @DrawableRes int largerIconRes, String ticker, String title, String contentText) {
        NotificationHelper nh = new NotificationHelper(UiUtils.getAppContext(), Notifications.TYPE_PICTURE);
        // largerIconRes moves after contentText because showPicture takes it in that position.
        nh.showPicture(contentIntent, smallIconRes, ticker, title, contentText, largerIconRes, true, true, false);

        return nh;
    }

    public static NotificationHelper createRemoteNotification(RemoteViews remoteViews, PendingIntent contentIntent, @DrawableRes int smallIconRes, String ticker) {
        NotificationHelper nh = new NotificationHelper(UiUtils.getAppContext(), Notifications.TYPE_REMOTE);
        // The RemoteViews supply the content, so no title or text is passed on.
        nh.showRemote(remoteViews, contentIntent, smallIconRes, ticker, true, true, false);
        return nh;
    }

    /**
     * The stop and restart arguments are only labels here: they become the first and second action
     * buttons, and restartIntent also becomes the body's tap intent.
     */
    public static NotificationHelper createProgressNotification(@DrawableRes int smallIconRes,
                                                                 int stopIconRes, String stopText, PendingIntent stopIntent,
                                                                 int restartIconRes, String restartText, PendingIntent restartIntent,
                                                                 String ticker, String title, String contentText) {
        NotificationHelper nh = new NotificationHelper(UiUtils.getAppContext(), Notifications.TYPE_PROGRESS);
        nh.showProgress(smallIconRes, stopIconRes, stopText, stopIntent,
                restartIconRes, restartText, restartIntent, ticker, title, contentText, true, true, false);
        return nh;
    }

    public static NotificationHelper createSimpleNotification(PendingIntent contentIntent, @DrawableRes int smallIconRes,
                                                               String ticker, String title, String contentText) {
        NotificationHelper nh = new NotificationHelper(UiUtils.getAppContext(), Notifications.TYPE_SIMPLE);
        // Only sound is requested; vibration and lights stay off.
        nh.showSimple(contentIntent, smallIconRes, ticker, title, contentText, true, false, false);
        return nh;
    }

    /**
     * 更新进度 Notification
     *
     * @param nh              标识通知的 NotificationHelper
     * @param progressPercent 进度，取值0-100
     * @param extraMsg        扩展信息，可为null
     */
    public static void updateProgress(NotificationHelper nh, int progressPercent, String extraMsg) {
        // Acts on the helper's last builder: 55 reposts a bar at 55 of 100, while 100 or more
        // cancels all of the app's notifications.
        nh.updateProgress(progressPercent, extraMsg);
    }

    /**
     * 5.0之前表现为普通的带图片的Notification
     * 5.0之后为带两个按钮的浮动Notification--Heads-Up Notification
     */
    public static NotificationHelper createHeadsUpNotification(PendingIntent contentIntent, int userPortrait,
                                                                int pictureResId, String ticker, String title, String contentText,
                                                                int icon1ResId, String label1, PendingIntent button1Intent,
                                                                int icon2ResId, String label2, PendingIntent button2Intent) {

        // userPortrait becomes the small icon and pictureResId the large icon; the two buttons
        // appear only on API 21 and above.
        NotificationHelper nh = new NotificationHelper(UiUtils.getAppContext(), Notifications.TYPE_HEADS_UP);
        nh.showHeadsUp(contentIntent, userPortrait, pictureResId, ticker, title, contentText, icon1ResId, label1, button1Intent,
                icon2ResId, label2, button2Intent, true, true, false);

        return nh;
    }

    /**
     * 取消某个类型指定的通知
     */
    public static void cancelNotification(int notificationId) {
        // Takes any id, so passing a TYPE_ constant removes the notification the matching factory
        // posted.
        NotificationManager nm = (NotificationManager) UiUtils.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(notificationId);
    }

    /**
     * 取消全部通知
     */
    public static void cancelAllNotifications() {
        // Removes every notification of the app, not only those posted through this class.
        NotificationManager nm = (NotificationManager) UiUtils.getAppContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }
}
