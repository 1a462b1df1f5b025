/*
 * A bound service that owns a d_2 instance and the current output path, and shows a foreground
 * notification on request. onBind creates a fresh d_2 and path. RecordingBinder then hands clients
 * the d_2 and path, and can swap in a new path after deleting the old file. A broadcast receiver
 * posts the notification on the start action and stops the service on the stop action.
 * onStartCommand reads isTestReport, which decides which activity the notification opens, so the
 * service should be started with that extra before the start broadcast arrives.
 */
package com.drarelor.android.kit.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.czt.mp3recorder.d_2;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.kit.player.NotificationViews;
import com.drarelor.android.kit.util.FileUtils;
import com.drarelor.android.kit.receiver.AudioRecordingStateReceiver;
import com.drarelor.android.part.audio.AudioRecordingActivity;
import com.drarelor.android.part.pay.activity.AudioReportRecordingActivity;

import java.io.File;

public class AudioRecodingService extends Service {
    /**
     * Stays null until onBind runs initRecorder, so getRecorder and refreshFileName depend on a
     * bind having happened.
     */
    private d_2 recorder=null;
    private RecordingBinder binder=new RecordingBinder();
    /**
     * Replaced in onBind and refreshFileName with a path from FileUtils.newRecordingPath.
     */
    private String fileName="";
    private AudioRecordingStateReceiver stateReceiver;
    NotificationManager notificationManager;
    private RemoteViews remoteViews;
    private NotificationCompat.Builder notificationBuilder;
    private Notification notification;
    /**
     * Differs from the id used by AudioPlayingService, so the two notifications do not replace
     * each other.
     */
    private static final int NOTIFICATION_ID = 16;
    /**
     * Defaults to false. It stays unchanged when onStartCommand gets a null intent.
     */
    private boolean reportMode;

    public class RecordingBinder extends Binder {
        public d_2 getRecorder(){
            return recorder;
        }

        /**
         * Deletes the file at the current path, if it exists, before generating a new path and
         * passing it to recorder.a. Calling this before onBind throws a NullPointerException
         * because recorder is still null.
         */
        public void refreshFileName() {
            if(fileName!=null){
                File file = new File(fileName);
                if(file.exists()){
                    file.delete();
                }
            }
            fileName=FileUtils.newRecordingPath();
            Logger.debug("2.1");
            Logger.debug("filename in binder:  refresh"+fileName);
            recorder.a(fileName);
            Logger.debug("2.2");
        }

        public String getFileName() {
            Logger.debug("filename in binder:"+fileName);
            Logger.debug("3.1");
            return fileName;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        notificationBuilder = new NotificationCompat.Builder(this);
        notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
        registerStateReceiver();
    }

    private void registerStateReceiver() {
        try {
            stateReceiver = new AudioRecordingStateReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Logger.debug("onReceive  action:" + intent.getAction());
                    if ("com.drarelor.android.recording.stop".equals(intent.getAction())) {
                        // The notification is cancelled here and again in onDestroy. Cancelling an
                        // id that is no longer posted has no effect.
                        stopSelf();
                        notificationManager.cancel(NOTIFICATION_ID);
                    }
                    else if("com.drarelor.android.recording.startSingleFile".equals(intent.getAction())) {
                        // The notification's target activity depends on reportMode as set by the
                        // last onStartCommand.
                        showRecordingNotification();
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.drarelor.android.recording.stop");
            intentFilter.addAction("com.drarelor.android.recording.startSingleFile");
            registerReceiver(stateReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // The default onStartCommand calls onStart, so both log once per start request.
        super.onStart(intent, startId);
        Logger.debug("onStart");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug("onStartCommand");
        if (intent != null) {
            // A missing extra gives false, which selects AudioRecordingActivity in the
            // notification.
            reportMode = intent.getBooleanExtra("isTestReport",false);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void initRecorder() {
        // Each call replaces any earlier d_2 and path without deleting the earlier file.
        recorder = new d_2();
        fileName = FileUtils.newRecordingPath();
    }

    @Override
    public @Nullable IBinder onBind(Intent intent) {
        initRecorder();
        Logger.debug("onBind");
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        notificationManager.cancel(NOTIFICATION_ID);
        unregisterReceiver(stateReceiver);
    }

    private void showRecordingNotification() {
        remoteViews = NotificationViews.createRecordingNotification();
        // reportMode picks the activity. FLAG_UPDATE_CURRENT with request code 1 reuses and
        // updates one pending intent for either target.
        PendingIntent pi = PendingIntent.getActivity(this, 1, new Intent(this, reportMode?AudioReportRecordingActivity.class:AudioRecordingActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.setContentIntent(pi);
        notificationBuilder.setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_launcher_small)
                .setTicker((CharSequence) "录音开始")
                .setOngoing(true)
                .setContentTitle("录音")
                .setContentText("EchoNest");
            notificationBuilder.setContent(remoteViews);
            notification = notificationBuilder.build();
            // Foreground status with this notification lasts until stopSelf leads to onDestroy,
            // which cancels the notification.
            startForeground(NOTIFICATION_ID, notification);

    }

}
