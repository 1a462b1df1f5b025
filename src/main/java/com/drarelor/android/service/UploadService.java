/*
 * Tracks one upload for the UI. It remembers the file name from the start Intent, listens on the
 * default EventBus for progress, success, failure and stop events, and mirrors progress into a
 * system notification. The notification is built only when a MessageOpenEvent arrives, and
 * progress events are ignored until then. Success, failure and stop each end the service with
 * stopSelf, and success also deletes the matching draft record. Bound clients read progress and
 * set the cancel flag through UploadBinder.
 */
package com.drarelor.android.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.bq;
import android.text.TextUtils;

import com.drarelor.android.R;
import com.drarelor.android.db.DraftDao;
import com.drarelor.android.event.MessageOpenEvent;
import com.drarelor.android.event.UploadFailEvent;
import com.drarelor.android.event.UploadProgressEvent;
import com.drarelor.android.event.UploadStopEvent;
import com.drarelor.android.event.UploadSuccessEvent;
import com.drarelor.android.util.ToastUtils;

import de.greenrobot.event.EventBus;

public class UploadService extends Service {
    private Context context = this;

    private UploadBinder binder = new UploadBinder();

    private int currentProgress;

    private Notification notification;

    String fileName;

    int progress;

    /**
     * notificationBuilder, notificationManager and notificationId are assigned together in
     * showUploadNotification and are only read after started is true.
     */
    bq.d notificationBuilder;
    NotificationManager notificationManager;
    int notificationId;


    /**
     * Set once the notification exists; it guards the notify and cancel calls in the progress
     * handler.
     */
    boolean started = false;


    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // When the intent is null the previous fileName is kept.
            fileName = intent.getStringExtra("filename");
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {

        return binder;
    }

    private static final int defaultId = 0;

    /**
     * Set by onDestroy or UploadBinder.cancel, and read back through UploadBinder.isCancelled.
     */
    private boolean cancelled;

    @Override
    public void onDestroy() {
        super.onDestroy();

        cancelled = true;
        // Registered with EventBus in onCreate; the handlers below stop running from here on.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(UploadSuccessEvent event) {
        ToastUtils.show("上传成功");
        deleteUploadRecord(event);
        stopSelf();
    }

    /**
     * A draftId of -1 is skipped. Otherwise the id is looked up as a string, so 12 becomes "12",
     * and the record is deleted only when the lookup returns non-empty text.
     */
    private void deleteUploadRecord(final UploadSuccessEvent event) {
        if(event.draftId != -1){
            String result = DraftDao.getInstance().findById("" + event.draftId);

            if (!TextUtils.isEmpty(result)) {
                DraftDao.getInstance().delete(result);
            }

        }
    }

    public void onEventMainThread(UploadFailEvent event) {
        stopSelf();
        ToastUtils.show("上传失败,请重新点击上传");
    }

    public void onEventMainThread(UploadStopEvent event) {
        stopSelf();
    }


    public void onEventMainThread(MessageOpenEvent event) {


        ToastUtils.showDebug("开启消息");
        showUploadNotification(event.message);
    }

    public void onEventMainThread(UploadProgressEvent event) {
        ToastUtils.showDebug("进度消息:" + "event" + event.progress);
        // Progress only moves forward: an event lower than the stored value, such as 40 after 55,
        // is dropped. An equal value passes and posts the same notification again.
        if (progress > event.progress) {
            return;
        }

        // notification is assigned once the upload notification is built; updates wait until then.
        if (notification == null) {
            return;
        }

        progress = event.progress;

        if (started) {
            // Below 100 the bar is updated against a maximum of 100; at 100 or more the
            // notification is removed instead.
            if (progress < 100) {
                notificationBuilder.a(100, progress, false);
                notificationManager.notify(notificationId, notificationBuilder.c());
            } else {
                notificationManager.cancel(notificationId);
            }

        }


    }

    private void showUploadNotification(String showText) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationBuilder = new bq.d(this);
        notificationBuilder.a((CharSequence) "正在上传")
                .b((CharSequence) showText)
                .c(true)
                .a(R.drawable.ic_launcher);
        // A fixed id, so every update replaces the same notification instead of adding new ones.
        notificationId = 4;
        notification = notificationBuilder.c();
        started = true;
    }



    /**
     * Gives bound clients read access to the current progress and lets them set or read the cancel
     * flag.
     */
    public class UploadBinder extends Binder {

        public void ping() {
        }

        public int getProgress() {
            return UploadService.this.progress;
        }

        public void cancel() {
            UploadService.this.cancelled = true;
        }

        public boolean isCancelled() {
            return UploadService.this.cancelled;
        }
    }
}
