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
import android.support.annotation.ac;
import android.support.v4.app.av;
import android.widget.RemoteViews;

import com.czt.mp3recorder.d_2;
import com.j.a.e;
import com.drarelor.android.R;
import com.drarelor.android.kit.player.NotificationViews;
import com.drarelor.android.kit.util.FileUtils;
import com.drarelor.android.kit.receiver.AudioRecordingStateReceiver;
import com.drarelor.android.part.audio.AudioRecordingActivity;
import com.drarelor.android.part.pay.activity.AudioReportRecordingActivity;

import java.io.File;

public class AudioRecodingService extends Service {
    private d_2 recorder=null;
    private RecordingBinder binder=new RecordingBinder();
    private String fileName="";
    private AudioRecordingStateReceiver stateReceiver;
    NotificationManager notificationManager;
    private RemoteViews remoteViews;
    private av.d_2 notificationBuilder;
    private Notification notification;
    private static final int NOTIFICATION_ID = 16;
    private boolean reportMode;

    public class RecordingBinder extends Binder {
        public d_2 getRecorder(){
            return recorder;
        }

        public void refreshFileName() {
            if(fileName!=null){
                File file = new File(fileName);
                if(file.exists()){
                    file.delete();
                }
            }
            fileName=FileUtils.newRecordingPath();
            e.b("2.1");
            e.b("filename in binder:  refresh"+fileName);
            recorder.a(fileName);
            e.b("2.2");
        }

        public String getFileName() {
            e.b("filename in binder:"+fileName);
            e.b("3.1");
            return fileName;
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        notificationBuilder = new av.d_2(this);
        notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
        registerStateReceiver();
    }

    private void registerStateReceiver() {
        try {
            stateReceiver = new AudioRecordingStateReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    e.b("onReceive  action:" + intent.getAction());
                    if ("com.drarelor.android.recording.stop".equals(intent.getAction())) {
                        stopSelf();
                        notificationManager.cancel(NOTIFICATION_ID);
                    }
                    else if("com.drarelor.android.recording.startSingleFile".equals(intent.getAction())) {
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
        super.onStart(intent, startId);
        e.b("onStart");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        e.b("onStartCommand");
        reportMode = intent.getBooleanExtra("isTestReport",false);
        return super.onStartCommand(intent, flags, startId);
    }

    private void initRecorder() {
        recorder = new d_2();
        fileName = FileUtils.newRecordingPath();
    }

    @Override
    public @ac IBinder onBind(Intent intent) {
        initRecorder();
        e.b("onBind");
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
        PendingIntent pi = PendingIntent.getActivity(this, 1, new Intent(this, reportMode?AudioReportRecordingActivity.class:AudioRecordingActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        notificationBuilder.a(pi);
        notificationBuilder.a(System.currentTimeMillis())
                .a(R.drawable.ic_launcher_small)
                .e((CharSequence) "录音开始")
                .c(true)
                .a("录音")
                .b("EchoNest");
            notificationBuilder.a(remoteViews);
            notification = notificationBuilder.c();
            startForeground(NOTIFICATION_ID, notification);

    }

}
