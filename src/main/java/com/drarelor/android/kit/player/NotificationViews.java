package com.drarelor.android.kit.player;

import android.widget.RemoteViews;

import com.drarelor.android.R;
import com.drarelor.android.kit.util.UiUtils;

/** The custom views of the playing and recording notifications. */
public class NotificationViews {

    public static RemoteViews createAudioNotification(boolean paused) {
        RemoteViews views = new RemoteViews(UiUtils.getAppContext().getPackageName(), R.layout.notification_core_audio);
        views.setTextViewText(R.id.tv_notification_core_title, paused ? "已暂停" : "正在播放");
        return views;
    }

    public static RemoteViews createRecordingNotification() {
        RemoteViews views = new RemoteViews(UiUtils.getAppContext().getPackageName(), R.layout.notification_core_audio);
        views.setTextViewText(R.id.tv_notification_core_title, "正在录音");
        return views;
    }
}
