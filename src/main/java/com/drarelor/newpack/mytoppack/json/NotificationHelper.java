/*
 * Builds and posts Android notifications in several layouts through the NotificationManager
 * fetched at construction. Most show methods call applyCommon, which swaps in a fresh
 * compatBuilder and sets intent, icons, texts, time, priority and alert defaults, then add their
 * own style, large icon or action buttons and post through postNotification. The instance's type
 * is the id given to every notify call here, so each new post from a helper, or from another
 * helper of the same type, replaces the previous one. showBigText on API 16 and above uses the
 * framework builder set up by buildBuilder instead, and updateProgress reposts whatever
 * compatBuilder the last show call left behind.
 */
package com.drarelor.newpack.mytoppack.json;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.SystemClock;
import android.support.v7.app.NotificationCompat;
import android.widget.RemoteViews;
import android.widget.Toast;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class NotificationHelper {
    /**
     * Replaced on every applyCommon call; the instance made in the constructor is only used if
     * updateProgress runs before any show method.
     */
    private NotificationCompat.Builder compatBuilder;	//兼容性builder
    /**
     * Framework builder, set only by buildBuilder on the big-text path for API 16 and above.
     */
    private Notification.Builder builder;			// 构造器
    private NotificationManager manager;	//信息管理器
    private Notification notification; 	//信息对象
    /**
     * Passed to NotificationManager.notify as the notification id, so it both names the layout
     * kind and identifies the posted notification for cancel or replace.
     */
    private int type;				//类型
    //默认标记常量
    private static final int DEFAULT_FLAG = Notification.DEFAULT_LIGHTS;
    private Context context;
    int notificationId = (int) SystemClock.uptimeMillis();

    /**
     * Only fetches the manager and makes a starter builder; nothing is posted until a show method
     * runs.
     */
    public NotificationHelper(Context context, int type) {
        this.type = type;
        this.context = context;
        manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        compatBuilder = new NotificationCompat.Builder(context);
    }

    /**
     * Starts a fresh compatBuilder and fills the shared fields, so nothing set for an earlier
     * notification on the same helper carries over.
     */
    private void applyCommon(PendingIntent contentIntent, int smallIconRes,
                             String ticker, String title, String contentText, boolean sound,
                             boolean vibrate, boolean led) {
        compatBuilder = new NotificationCompat.Builder(context);
        // 设置PendingIntent
        compatBuilder.setContentIntent(contentIntent);
        // 设置状态栏中的小图标
        compatBuilder.setSmallIcon(smallIconRes);
        // 设置状态栏提示文字
        compatBuilder.setTicker(ticker);
        // 设置标题
        compatBuilder.setContentTitle(title);
        // 设置内容
        compatBuilder.setContentText(contentText);
        // 首次到达时间单位为毫秒
        compatBuilder.setWhen(System
                .currentTimeMillis());


        // Auto-cancel removes the notification from the bar once the user taps it.
        compatBuilder.setAutoCancel(true);
        // 设置通知的重要程度，可取 PRIORITY_MAX, PRIORITY_HIGH,
        // PRIORITY_DEFAULT, PRIORITY_LOW, PRIORITY_MIN，其对应的优先级为2,1,0,-1,-2
        compatBuilder.setPriority(Notification.PRIORITY_MAX);

        // DEFAULT_SOUND、DEFAULT_VIBRATE、DEFAULT_LIGHT分别表示声音、震动、LED灯的设置，
        // 后三者均可由DEFAULT_ALL取代，而opti即为三者的逻辑或运算结果
        int opti = 0;
        // Example: sound and led true with vibrate false gives DEFAULT_SOUND | DEFAULT_LIGHTS,
        // that is 1 | 4 = 5; all three false gives 0, so no default sound, vibration or light.
        if (sound) {
            opti |= Notification.DEFAULT_SOUND;
        }

        if (vibrate) {
            opti |= Notification.DEFAULT_VIBRATE;
        }

        if (led) {
            opti |= Notification.DEFAULT_LIGHTS;
        }


        // setDefaults overwrites rather than merges, so a method that calls it again afterwards,
        // as showInbox does, decides the final alerts.
        compatBuilder.setDefaults(opti);
    }

    /**
     * Same setup as applyCommon but on a framework Notification.Builder and without title, text or
     * auto-cancel, which the caller must set afterwards.
     */
    private void buildBuilder(PendingIntent contentIntent, int smallIconRes,
                              String ticker, boolean sound, boolean vibrate, boolean led) {
        builder = new Notification.Builder(context);
        builder.setContentIntent(contentIntent);
        builder.setSmallIcon(smallIconRes);
        builder.setTicker(ticker);
        builder.setWhen(System.currentTimeMillis());
        builder.setPriority(Notification.PRIORITY_MAX);

        int opti = 0;
        if (sound) {
            opti |= Notification.DEFAULT_SOUND;
        }

        if (vibrate) {
            opti |= Notification.DEFAULT_VIBRATE;
        }

        if (led) {
            opti |= Notification.DEFAULT_LIGHTS;
        }
        builder.setDefaults(opti);
    }

    /**
     * Plain title-and-text layout, posted right after the common setup.
     */
    public void showText(PendingIntent contentIntent, int smallIconRes,
                         String ticker, String contentTitle, String contentText, boolean sound,
                         boolean vibrate, boolean led) {
        applyCommon(contentIntent, smallIconRes, ticker, contentTitle,
                contentText, sound, vibrate, led);
        postNotification();	//发出推送

    }

    /**
     * 收件箱格式的通知。
     */
    public void showInbox(PendingIntent contentIntent, int smallIconRes,
                          int largerIconRes, ArrayList<String> lines, String ticker,
                          String contentTitle, String contentText, boolean sound,
                          boolean vibrate, boolean led) {
        applyCommon(contentIntent, smallIconRes, ticker, contentTitle,
                contentText, sound, vibrate, led);
        // The large icon is decoded at full resolution from resources.
        Bitmap bmp = BitmapFactory
                .decodeResource(context.getResources(), largerIconRes);
        compatBuilder.setLargeIcon(bmp);
        // Replaces the sound, vibrate and led flags applied in applyCommon with DEFAULT_ALL, so
        // this layout uses every default alert whatever the arguments say.
        compatBuilder.setDefaults(Notification.DEFAULT_ALL);
        compatBuilder.setAutoCancel(true);

        android.support.v4.app.NotificationCompat.InboxStyle inboxStyle = new android.support.v4.app.NotificationCompat.InboxStyle();
        // lines must be non-null; an empty list adds no rows and gives a summary count of 0.
        for (String ee : lines) {
            inboxStyle.addLine(ee);
        }
        // Example: three lines and the title Mail give the summary text [3条]Mail.
        inboxStyle.setSummaryText("[" + lines.size() + "条]" + contentTitle);

        compatBuilder.setStyle(inboxStyle);	//设置inboxStyle样式
        postNotification();
    }

    /**
     * 自定义布局格式的通知。
     *
     * @param contentView 自定View--类似自定义安卓控件
     */
    public void showRemote(RemoteViews contentView, PendingIntent contentIntent,
                           int smallIconRes, String ticker, boolean sound, boolean vibrate,
                           boolean led) {

        // Title and text are passed as null because the custom view supplies the visible content.
        applyCommon(contentIntent, smallIconRes, ticker, null, null, sound,
                vibrate, led);
        notification = compatBuilder.build();
        //给Notification 配置的VIew
        notification.contentView = contentView;
        // Posts directly instead of through postNotification because contentView has to be set on
        // the built Notification first.
        manager.notify(type, notification);

    }

    /**
     * 带有不同格式的大文本通知。
     */
    public void showBigText(PendingIntent contentIntent, int smallIconRes,
                            String ticker, String contentTitle, String contentText, boolean sound,
                            boolean vibrate, boolean led) {
        // Below API 16 the big-text style is unavailable, so it falls back to a plain text
        // notification plus a toast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            showText(contentIntent, smallIconRes, ticker, contentTitle,
                    contentText, sound, vibrate, led);
            Toast.makeText(context, "您的手机低于Android 4.1.2，不支持多行通知显示！！", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Sound and vibrate are forced on and lights off here, whatever flags the caller
            // passed.
            buildBuilder(contentIntent, smallIconRes, ticker, true, true,
                    false);
            builder.setContentTitle(contentTitle);
            builder.setContentText(contentText);
            // Overrides the PRIORITY_MAX that buildBuilder set.
            builder.setPriority(Notification.PRIORITY_HIGH);
            // BigTextStyle wraps the builder, so build() yields the notification with the expanded
            // text attached.
            notification = new Notification.BigTextStyle(builder)
                    .bigText(contentText).build();
            manager.notify(type, notification);
        }

    }

    /**
     * 带进度条的通知
     *
     * @param progress  进度，达到100时取消全部通知
     * @param extraMsg 扩展信息， 可为null
     */
    public void updateProgress(int progress, String extraMsg) {
        // Values under 100 draw a determinate bar out of 100 on the builder left by the last show
        // call and repost it under the same type id; example: 40 shows a bar 40 percent full. 100
        // or more takes the else branch and clears every notification of the app, not just this
        // one.
        if (progress < 100) {
            compatBuilder.setProgress(100, progress, false);
            postNotification();
        } else {
            cancelAll();
        }
    }

    public void showSimple(PendingIntent contentIntent, int smallIconRes,
                           String ticker, String contentTitle, String contentText,
                           boolean sound, boolean vibrate, boolean led) {
        applyCommon(contentIntent, smallIconRes, ticker, contentTitle,
                contentText, sound, vibrate, led);
    }

    /**
     * 带有图片的通知
     */
    public void showPicture(PendingIntent contentIntent, int smallIconRes,
                            String ticker, String contentTitle, String contentText,
                            int largerIconRes, boolean sound, boolean vibrate, boolean led) {
        applyCommon(contentIntent, smallIconRes, ticker, contentTitle,
                null, sound, vibrate, led);

        android.support.v4.app.NotificationCompat.BigPictureStyle bigStyles = new android.support.v4.app.NotificationCompat.BigPictureStyle();
        // 配置样式选项
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = true;	//是否进行缩放--是
        // A sample size of 2 halves both width and height, a quarter of the pixels; an 800x600
        // resource decodes to 400x300.
        opts.inSampleSize = 2;	//缩放比例为2：1，即宽高变为1：2

        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
                largerIconRes, opts);	//以本地位图进行编码
        bigStyles.bigPicture(bmp);
        // The same bitmap is used as the expanded picture and as the large icon shown while
        // expanded.
        bigStyles.bigLargeIcon(bmp);
        // Text is set here because applyCommon was given null for it.
        compatBuilder.setContentText(contentText);
        compatBuilder.setStyle(bigStyles);

        postNotification();
    }

    /**
     * 推送有两个确定按键的消息
     */
    public void showProgress(int smallIconRes,
                             int Action1Icon, String Action1Text, PendingIntent Action1Intent,
                             int Action2Icon, String Action2Text, PendingIntent Action2Intent,
                             String ticker, String contentTitle, String contentText,
                             boolean sound, boolean vibrate, boolean led) {
        // The second action's intent also becomes the tap intent of the notification body.
        PendingIntent contentIntent = Action2Intent;
        notificationId = (int) SystemClock.uptimeMillis();
        applyCommon(contentIntent, smallIconRes, ticker, contentTitle,
                contentText, sound, vibrate, led);
        // Two action buttons are added in order; the post still uses type as the id, so repeated
        // calls replace the same notification.
        compatBuilder.addAction(Action1Icon, Action1Text, Action1Intent);
        compatBuilder.addAction(Action2Icon, Action2Text, Action2Intent);
        postNotification();
    }

    /**
     * 带大图标的通知，5.0及以上附带两个按钮
     */
    public void showHeadsUp(PendingIntent contentIntent, int smallIconRes,
                            int largerIconRes, String ticker, String contentTitle,
                            String contentText, int icon1ResId, String label1,
                            PendingIntent button1Intent, int icon2ResId, String label2,
                            PendingIntent button2Intent, boolean sound, boolean vibrate, boolean led) {
        applyCommon(contentIntent, smallIconRes, ticker, contentTitle,
                contentText, sound, vibrate, led);
        compatBuilder.setLargeIcon(BitmapFactory.decodeResource(
                context.getResources(), largerIconRes));
        // Action buttons are added only on API 21 and above; below that a toast is shown and the
        // notification is still posted, without buttons.
        if (Build.VERSION.SDK_INT >= 21) {

            compatBuilder.addAction(icon1ResId, label1, button1Intent);
            compatBuilder.addAction(icon2ResId, label2, button2Intent);
        } else {
            Toast.makeText(context, "版本低于Andriod5.0，无法体验HeadUp样式通知", Toast.LENGTH_SHORT).show();
        }

        postNotification();


    }

    /**
     * Builds from the current compatBuilder and posts it with type as the id, replacing any
     * notification already under that id.
     */
    private void postNotification() {

        notification = compatBuilder.build();
        manager.notify(type, notification);
    }

    /**
     * Clears every notification this app has posted, including ones made by other helpers.
     */
    public void cancelAll() {
        manager.cancelAll();
    }
}
