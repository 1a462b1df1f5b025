/*
 * Wraps the given intent in a PendingIntent and posts an auto-cancelling notification with the
 * app's small icon. The same id keys both the PendingIntent and the notification, so reusing an id
 * replaces the earlier notification and its intent.
 */
package com.drarelor.android.kit.util;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.drarelor.android.R;

/** Posts a plain notification that opens the given intent when tapped. */
public class NotificationHelper {

    public static void showMessageNotification(Context context, Intent intent, String ticker, String title,
                                               String content, int id) {
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code. FLAG_IMMUTABLE stops the system from changing its contents.
        PendingIntent pi = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher_small).setTicker(ticker).setContentTitle(title)
                .setContentText(content).setContentIntent(pi).setAutoCancel(true);
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, builder.build());
    }

    public static void showNotification(Context context, Intent intent, String ticker, String title, String content) {
        // The id is the current time modulo 100000, so ids repeat every 100 seconds and a later
        // notification can replace an earlier one.
        showMessageNotification(context, intent, ticker, title, content, (int) (System.currentTimeMillis() % 100000));
    }
}
