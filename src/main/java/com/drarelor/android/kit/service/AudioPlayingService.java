/*
 * A bound service that wraps the AudioPlayer singleton and keeps an ongoing foreground
 * notification showing the current track and its play or pause state. Notification buttons and
 * other senders send broadcast actions to musicReceiver. The showNofitication action stores id,
 * title, author and type in fields, and the other actions change the paused flag. Each of them
 * then calls updateNotification, which rebuilds the RemoteViews and reposts the notification
 * through startForeground. A second receiver pauses the player on headset unplug or audio becoming
 * noisy, and resumes on re-plug if the track id is unchanged. A draggable overlay window can also
 * be shown, and its position is saved in shared preferences.
 */
package com.drarelor.android.kit.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.kit.event.PlaybackStoppedEvent;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.player.NotificationViews;
import com.drarelor.android.kit.receiver.MusicActionReceiver;
import com.drarelor.android.kit.util.SharedPrefsHelper;
import com.drarelor.android.part.newaudio.activity.AudioDetailsActivity2;

import de.greenrobot.event.EventBus;

public class AudioPlayingService extends Service {
    /**
     * Registered in onCreate and unregistered in onDestroy, so its lifetime matches the service.
     */
    MusicActionReceiver musicReceiver;
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    /**
     * The same id is used by startForeground and every cancel call, so each rebuild replaces the
     * single notification instead of adding another.
     */
    public static final int NOTIFICATION_ID = 1;
    private RemoteViews remoteViews;
    /**
     * title, author, type and playingId are written only by the showNofitication branch of
     * musicReceiver. A null or empty title makes updateNotification cancel the notification
     * instead of building it.
     */
    private String title;
    private String author;
    private int type;
    private int playingId;
    Notification notification;
    private PlayerBinder binder= new PlayerBinder();
    private AudioPlayer player=null;
    /**
     * Tracks what the notification should show, not what the player reports. The receiver sets it
     * next to each player call, and it is passed to NotificationViews.createAudioNotification when
     * the views are rebuilt.
     */
    private boolean paused=false;

    private WindowManager windowManager;
    private View toastView;
    private TextView toastLocationText;
    private WindowManager.LayoutParams toastParams;
    /**
     * Indexed by the "bgindex" preference in showToast, so the stored value must be 0 to 4 or the
     * lookup throws.
     */
    int[] backgroundDrawables=new int[]{
            R.drawable.call_locate_blue,
            R.drawable.call_locate_gray,
            R.drawable.call_locate_green,
            R.drawable.call_locate_orange,
            R.drawable.call_locate_white
    };
    private boolean toastEnabled = true;

    @Override
    public @Nullable IBinder onBind(Intent intent) {
        return binder;
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate() {
        super.onCreate();
        // The player is fetched before the receivers are registered, because musicReceiver's
        // callbacks call into it directly.
        player=AudioPlayer.getInstance();
        registerMusicReceiver();
        notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
        registerHeadsetReceiver();
    }

    private void registerHeadsetReceiver() {
        // ACTION_AUDIO_BECOMING_NOISY and HEADSET_PLUG share one receiver, which tells them apart
        // by the action string.
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        registerReceiver(headsetReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // Both receivers were registered in onCreate, so they are unregistered as a pair here
        // before the notification is removed.
        unregisterReceiver(musicReceiver);
        unregisterReceiver(headsetReceiver);
        notificationManager.cancel(NOTIFICATION_ID);
        super.onDestroy();
    }

    // update notification with player state change
    private void updateNotification(){
        // TextUtils.isEmpty is true for both null and "", so a broadcast missing the title extra
        // removes the notification.
        if(TextUtils.isEmpty(title)){
            notificationManager.cancel(NOTIFICATION_ID);
        }else{
            // New views are built on every call so that the play button matches the current paused
            // value.
            remoteViews= NotificationViews.createAudioNotification(paused);

            // Only online tracks get a content intent, which opens AudioDetailsActivity2 with the
            // playing id. Because notificationBuilder is a reused field, other types keep whatever
            // content intent was set by an earlier online track.
            if(type==AudioPlayer.TYPE_ONLINE) {
                Intent intent = new Intent(this, AudioDetailsActivity2.class);
                intent.putExtra("id", playingId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // FLAG_UPDATE_CURRENT with request code 1 replaces the extras of any existing
                // pending intent, so tapping opens the latest id rather than the first one.
                PendingIntent pi = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notificationBuilder.setContentIntent(pi);
            }

            notificationBuilder.setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_launcher_small)
                    .setOngoing(true)
                    .setContentTitle((CharSequence) title)
                    .setContentText((CharSequence) author);
            remoteViews.setCharSequence(R.id.tv_title, "setText", title);
            remoteViews.setCharSequence(R.id.tv_author, "setText", author);
            // The play button sends startSingleFile, which this service's own musicReceiver
            // handles by toggling the player state.
            PendingIntent startBroadcast = PendingIntent.getBroadcast(this, 0, new Intent("com.drarelor.android.startSingleFile"), 0);
            remoteViews.setOnClickPendingIntent(R.id.iv_play, startBroadcast);
            // The end button sends the end action, which leads to stopSelf and onDestroy.
            PendingIntent endBroadcast = PendingIntent.getBroadcast(this, 0, new Intent("com.drarelor.android.end"), 0);
            remoteViews.setCharSequence(R.id.tv_title, "setText", title);
            remoteViews.setOnClickPendingIntent(R.id.iv_end, endBroadcast);
            notificationBuilder.setContent(remoteViews);
            notification = notificationBuilder.build();
            // Calling startForeground again with the same id updates the posted notification and
            // keeps the service in the foreground.
            startForeground(NOTIFICATION_ID, notification);
        }
    }


    /* broadcast receiver of actions indicated in notification*/
    private void registerMusicReceiver() {
        // The anonymous receiver dispatches on the intent action. The filter built below must list
        // every action handled here, or that branch never runs.
        try {
            musicReceiver = new MusicActionReceiver() {
                @Override
                public void onReceive(Context context,Intent intent) {
                    Logger.debug("onReceive  action:"+intent.getAction());
                    // Each branch changes the player, sets paused to match and rebuilds the
                    // notification. A play state other than the three checked changes nothing.
                    if ("com.drarelor.android.startSingleFile".equals(intent.getAction())) {
                        // play state codes: 4 playing, 5 paused, 0 idle
                        if(player.getPlayState()== AudioPlayer.STATE_PLAYING){
                            player.pause();
                            paused=true;
                            updateNotification();
                        }else if(player.getPlayState()==AudioPlayer.STATE_PAUSED){
                            player.resume();
                            paused=false;
                            updateNotification();
                        }else if(player.getPlayState()==AudioPlayer.STATE_IDLE){
                            player.playCurrentIfIdle();
                            paused=false;
                            updateNotification();
                        }
                    } else if("com.drarelor.android.pause".equals(intent.getAction())){
                        // The pause and resume actions do not call the player; they only update
                        // the flag and the notification.
                        paused=true;
                        updateNotification();
                    }else if("com.drarelor.android.end".equals(intent.getAction())){
                        Logger.debug("end");
                        // Subscribers get PlaybackStoppedEvent before the notification is
                        // cancelled. stopSelf then leads to onDestroy, which unregisters both
                        // receivers.
                        EventBus.getDefault().post(new PlaybackStoppedEvent());
                        notificationManager.cancel(NOTIFICATION_ID);

                        stopSelf();
                    } else if("com.drarelor.android.next".equals(intent.getAction())){

                    } else if("com.drarelor.android.pre".equals(intent.getAction())){

                    }else if("com.drarelor.android.showNofitication".equals(intent.getAction())){
                        // Missing extras default to id 0 and TYPE_ONLINE. A missing title leaves
                        // the field null, so updateNotification cancels instead of showing.
                        playingId=intent.getIntExtra("id",0);
                        title=intent.getStringExtra("title");
                        author=intent.getStringExtra("author");
                        type=intent.getIntExtra("type",AudioPlayer.TYPE_ONLINE);
                        // A newly announced track is always shown as playing.
                        paused=false;
                        updateNotification();
                    }else if("com.drarelor.android.resume".equals(intent.getAction())){
                        paused=false;
                        updateNotification();
                    }

                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.drarelor.android.startSingleFile");
            intentFilter.addAction("com.drarelor.android.pause");
            intentFilter.addAction("com.drarelor.android.end");
            intentFilter.addAction("com.drarelor.android.next");
            intentFilter.addAction("com.drarelor.android.pre");
            intentFilter.addAction("com.drarelor.android.showNofitication");
            intentFilter.addAction("com.drarelor.android.resume");
            registerReceiver(musicReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private BroadcastReceiver headsetReceiver = new BroadcastReceiver() {
        // Holds playingId from the last unplug. It starts at 0 like playingId, so a plug event
        // before any track has been announced also calls resume.
        int lastPlayingId;
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals("android.intent.action.HEADSET_PLUG")){
                // The HEADSET_PLUG "state" extra is 1 when plugged and 0 when unplugged. A missing
                // extra gives -1, which falls to the default branch and does nothing.
                int intExtra = intent.getIntExtra("state", -1);
                switch (intExtra) {
                    case 1://insert
                        // Resume only when the same track is still current. For example, unplug
                        // while playingId is 42 stores 42, and a re-plug with playingId still 42
                        // resumes. If another track was announced in between, nothing happens.
                        if(lastPlayingId == playingId){
                            AudioPlayer.getInstance().resume();
                        }
                        break;
                    case 0://remove
                        lastPlayingId = playingId;
                        AudioPlayer.getInstance().pause();
                        break;
                    default:
                        break;
                }
            } else if(AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)){
                // Becoming noisy only pauses and does not record lastPlayingId. Neither branch of
                // this receiver changes paused or rebuilds the notification.
                AudioPlayer.getInstance().pause();
            }

        }
    };


    /* class that bind audio player to activity*/
    public class PlayerBinder extends Binder {
        public AudioPlayer getPlayer(){
            // player is set in onCreate, so this fallback only matters if that has not run.
            if(player==null){
                player=AudioPlayer.getInstance();
            }
            return player;
        }

    }

    /**
     * Top-left gravity makes x and y pixel offsets from the screen's top-left corner. The saved
     * position is stored as a string, parsed as a float and truncated, with 50 as the default. A
     * stored value that is not numeric throws NumberFormatException.
     */
    private void initToastParams(){
        toastParams = new WindowManager.LayoutParams();
        toastParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        toastParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        toastParams.gravity = Gravity.LEFT | Gravity.TOP;
        toastParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        toastParams.format = PixelFormat.TRANSLUCENT;
        toastParams.x= (int) Float.parseFloat(SharedPrefsHelper.getStringPref(getApplicationContext(), "toastx", "50"));
        toastParams.y=(int)Float.parseFloat(SharedPrefsHelper.getStringPref(getApplicationContext(), "toasty","50"));
        toastParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
        toastParams.setTitle("Toast");
    }

    protected void showToast(String location) {
        // The first call inflates the view, attaches the drag listener and adds the window. Later
        // calls only change the location text.
        if(toastView==null){
            toastView = View.inflate(getApplicationContext(), R.layout.sys_toast, null);
            int bgIndex=Integer.parseInt(SharedPrefsHelper.getStringPref(getApplicationContext(),"bgindex","0"));
            toastView.setBackgroundResource(backgroundDrawables[bgIndex]);
            toastLocationText = (TextView) toastView.findViewById(R.id.tv_toast_location);
            toastView.setOnTouchListener(new View.OnTouchListener() {


                // The last raw pointer position, moved forward on every move event so that each
                // offset is measured from the previous event, not from the first touch.
                private float downX;
                private float downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    System.out.println(event.getX() + ":" + event.getRawX());
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Raw screen coordinates are used because the view itself moves under
                            // the finger, which would make view-relative getX values shift.
                            downX = event.getRawX();
                            downY = event.getRawY();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float currentX = event.getRawX();
                            float currentY = event.getRawY();
                            float movedX=currentX-downX;
                            float movedY=currentY-downY;
                            // Incremental drag: a down at (100,200) followed by a move to
                            // (110,195) adds 10 to x and -5 to y. The compound assignment narrows
                            // to int, dropping fractions.
                            toastParams.x += movedX;
                            toastParams.y += movedY;
                            downX=currentX;
                            downY=currentY;
                            windowManager.updateViewLayout(toastView, toastParams);
                            break;
                        case MotionEvent.ACTION_UP:
                            // On release the position is clamped so the whole view stays on the
                            // display. For example, with a display width of 1080, a view width of
                            // 300 and x at 900, x becomes 780.
                            if (toastParams.x < 0) {
                                toastParams.x = 0;
                            } else if (toastParams.x
                                    + toastView.getWidth() > windowManager
                                    .getDefaultDisplay().getWidth()) {
                                toastParams.x = windowManager
                                        .getDefaultDisplay().getWidth()
                                        - toastView.getWidth();
                            }
                            if (toastParams.y < 0) {
                                toastParams.y = 0;
                            } else if (toastParams.y
                                    + toastView.getHeight() > windowManager
                                    .getDefaultDisplay().getHeight()) {
                                toastParams.y = windowManager
                                        .getDefaultDisplay().getHeight()
                                        - toastView.getHeight();
                            }
                            // The position is stored as strings so that initToastParams can parse
                            // it when the window is created again.
                            SharedPrefsHelper.setStringPref(getApplicationContext(),"toastx",""+toastParams.x);
                            SharedPrefsHelper.setStringPref(getApplicationContext(),"toasty",""+toastParams.y);
                            break;
                    }
                    // Returning false leaves the event unconsumed.
                    return false;
                }
            });
            // windowManager is assigned before addView. The listener only uses it on touch events,
            // which cannot arrive until the view has been added.
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            initToastParams();
            windowManager.addView(toastView, toastParams);
        }
        toastLocationText.setText(location);
    }

}
