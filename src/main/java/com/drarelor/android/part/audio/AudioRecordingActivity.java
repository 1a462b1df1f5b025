/*
 * Runs one recording session. initData starts and binds AudioRecodingService, and
 * onServiceConnected takes its recorder and current file name. The pause, stop, re-record, play
 * and back controls go through toggleRecording, onStopClicked, showResetDialog, togglePlayback and
 * handleExit, which branch on the value recorder.f() returns. The recorder calls back into
 * recordingListener, which updates the timer and buttons; for status 2 it opens
 * AudioSubmitActivity with the file name. A MediaPlayer tracked by playerState replays the file, a
 * phone-state listener reacts to calls, and EventBus events can finish the activity, show the
 * permission dialog or resume. serviceBinder and recorder stay null until binding completes.
 */
package com.drarelor.android.part.audio;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.czt.mp3recorder.d_2;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.domain.AudioDraftDaoBean;
import com.drarelor.android.kit.event.DepthHolder;
import com.drarelor.android.kit.event.RecordPermissionDeniedEvent;
import com.drarelor.android.kit.event.ResumeRecordingEvent;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.service.AudioRecodingService;
import com.drarelor.android.kit.util.AudioMediaUtils;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.DialogUtils;
import com.drarelor.android.kit.util.FileUtils;
import com.drarelor.android.kit.util.PermissionHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.AudioConfirmDialog;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.view.TimerView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

/**
 * description：音频录制
 */
public class AudioRecordingActivity extends BaseActivity implements ServiceConnection {

    public static final int DELAY_MILLIS = 5;
    /**
     * The recordingListener compares each reported value with MAX_RECORD_MINUTES * 60 * 1000 =
     * 2,700,000; maxTimeText shows the same 45.
     */
    private static final int MAX_RECORD_MINUTES = 45;
    // 服务提供的功能
    AudioRecodingService.RecordingBinder serviceBinder = null;
    /**
     * Both this field and serviceBinder are set in onServiceConnected. Most methods below call
     * recorder or serviceBinder without a null check, so they rely on binding having completed.
     */
    private d_2 recorder = null;
    RightTextTitlebarView titlebar;
    TextView timeText;
    TextView playButton = null;
    TimerView playingTimer = null;
    TextView reRecordButton = null;
    TextView pauseButton = null;
    TextView stopButton = null;
    private LinearLayout playLayout = null;
    private TextView maxTimeText;
    /**
     * Counts toggleRecording calls; only the first call, when it is still 0, sends the
     * startSingleFile broadcast.
     */
    private int startCount = 0;
    /**
     * Last value passed to the listener's a(double), and reset to 0 by e(). handleExit and
     * onStopClicked compare it with 10 * 1000, and toggleRecording calls recorder.d() only while
     * it is above 0.
     */
    double recordedDuration = 0;
    /**
     * Path from serviceBinder, replaced after every refreshFileName. The same value goes to the
     * recorder, playback, AudioSubmitActivity, the draft bean and the media scan in onDestroy.
     */
    private String filename = "";
    private AnimationDrawable animationDrawable;
    private ImageView animationImage;
    /**
     * Kept once built, so the permission dialog is shown only on the first denial; later denials
     * still reset the buttons but show nothing.
     */
    android.support.v7.app.AlertDialog.Builder alertBuilder;
    private boolean serviceBound = false;
    /**
     * Set when a call rings or goes off-hook, and cleared when the phone returns to idle. Because
     * of this, the resume dialog appears once per call.
     */
    private boolean interruptedByCall = false;
    private TelephonyManager telephonyManager;
    /**
     * Created in initData and reused by the phone listener for every call.
     */
    private AudioConfirmDialog recordingDialog;
    private Long pendingTime;
    private boolean reservedFlag;
    private boolean spareFlag;

    //判断当前录音状态
    private int sessionState = STATE_IDLE;
    /**
     * playerState only ever holds IDLE, PAUSED or PLAYING to track the MediaPlayer, so 0 means no
     * player is active.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PAUSED = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_FINISHED = 3;
    //监听电话
    PhoneStateListener phoneStateListener = new PhoneStateListener() {
        // States 0, 1 and 2 are TelephonyManager's CALL_STATE_IDLE, CALL_STATE_RINGING and
        // CALL_STATE_OFFHOOK. Only ringing calls toggleRecording, and only when recorder.f()
        // returns 2. Off-hook just marks the interruption, so a call answered without ringing
        // still leads to the dialog at idle.
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case 0:
                    if (interruptedByCall) {
                        interruptedByCall = false;
                        // 重录/继续录音,弹框确认
                        recordingDialog.setButtonTexts("需要重新录音吗", "重录", "继续录");
                        recordingDialog.setOnConfirmClickListener(new AudioConfirmDialog.OnConfirmClickListener() {
                            @Override
                            public void onConfirm(boolean confirmed, AudioConfirmDialog dialog) {
                                // The confirmed choice goes through toggleRecording, which
                                // dispatches on recorder.f(). The other choice calls recorder.g()
                                // only when f() returns 3; for any other value it only closes the
                                // dialog.
                                if (confirmed) {
                                    recordingDialog.dismiss();
                                    toggleRecording();
                                } else {
                                    recordingDialog.dismiss();
                                    // Re-record only if the recorder is still paused (state 3).
                                    if (recorder.f() == 3){
                                        recorder.g();
                                    }
                                }
                            }
                        });
                        recordingDialog.show();

                    }
                    break;
                case 1:
                    interruptedByCall = true;
                    if (recorder != null && recorder.f() == 2) {
                        toggleRecording();
                    }
                    break;
                case 2:
                    interruptedByCall = true;
                    break;
            }
            super.onCallStateChanged(state, incomingNumber);
        }
    };
    @Override
    protected void initViews() {

        listenPhoneState();
        setContentView(R.layout.activity_audio_recording);
        findViews();
        sendPauseMusicBroadcast();//通知正在播放的音乐暂停

    }

    /**
     * Sends the music-service command action with a command extra of "pause"; it only has an
     * effect in apps that listen for this action.
     */
    private void sendPauseMusicBroadcast() {
        Intent intent = new Intent();
        intent.setAction("com.android.music.musicservicecommand.pause");//let music player pause while recording
        intent.putExtra("command", "pause");
        this.sendBroadcast(intent);
    }

    // 监听来电
    private void listenPhoneState() {
        // Listens to call state only. onDestroy passes LISTEN_NONE with the same listener object
        // to remove it.
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    //控件的实例化
    private void findViews() {
        titlebar = (RightTextTitlebarView) findViewById(R.id.titlebar);
        timeText = (TextView) findViewById(R.id.tv_time_counting_2);
        playButton = (TextView) findViewById(R.id.btn_recoding_play);
        playingTimer = (TimerView) findViewById(R.id.tv_recoding_playing_time);
        reRecordButton = (TextView) findViewById(R.id.btn_recording_re_record);
        pauseButton = (TextView) findViewById(R.id.btn_recording_pause);
        stopButton = (TextView) findViewById(R.id.btn_recording_stop);
        animationImage = (ImageView) findViewById(R.id.iv_animation);
        playLayout = (LinearLayout) findViewById(R.id.ll_play);
        maxTimeText = (TextView) findViewById(R.id.tv_maxtime);

    }

    //开始动画
    private void startAnimation() {

        // The frame animation is loaded and cached on first use, so later calls restart the same
        // AnimationDrawable; stopAnimation copes with the null before that.
        if (animationDrawable == null) {
            animationImage.setImageResource(R.drawable.animation_recoding);
            animationDrawable = (AnimationDrawable) animationImage.getDrawable();
        }
        animationDrawable.start();

    }

    //停止动画
    private void stopAnimation() {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * Wires the buttons and builds recordingListener. It uses the views found in initViews, so
     * initViews must run first. The listener is handed to the recorder only later, in
     * toggleRecording.
     */
    @Override
    protected void initListeners() {

        //暂停录音
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleRecording();
            }
        });

        //重录
        reRecordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //reset
                showResetDialog();
            }
        });
        //停止录音
        stopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStopClicked();
            }
        });
        //实现点击播放，暂停音频，使用MediaPlayer
        playLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback(playingTimer);
            }
        });
        titlebar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleExit();
            }
        });

        //录音的相关回调
        recordingListener = new d_2.a_2() {//record的回调
            //在recording状态时不断回调
            @Override
            public void a(double mTimerIndex) {
                // Each report is stored and shown as mm:ss. When it reaches MAX_RECORD_MINUTES *
                // 60 * 1000, recorder.b(2) is called, the same call onStopClicked makes for
                // recordings of 10 * 1000 or more.
                recordedDuration = mTimerIndex;
                //显示时间
                timeText.setText(DateTimeUtil.formatDurationColon((long) mTimerIndex));
                Logger.debug("onRecordingDuration:" + mTimerIndex);
                //计时为45分钟自动停止录音
                if (mTimerIndex >= MAX_RECORD_MINUTES * 60 * 1000) {
                    ToastUtils.showMessage("达到最大的录制时间45min");
                    recorder.b(2);
                }


            }

            //recording的启动回调
            @Override
            public void a() {
                // prepareRestart also stops and releases any MediaPlayer, which d() below does
                // not.
                prepareRestart();
            }

            @Override
            public void b() {

            }

            //recording的暂停
            @Override
            public void c() {
                onRecordingPaused();
            }

            // Sets the same layout as prepareRestart but leaves playback alone. setSelected must
            // come before updateButtonLayout, which sizes the button from its selected state.
            @Override
            public void d() {
                playLayout.setVisibility(View.GONE);
                startAnimation();
                reRecordButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
                pauseButton.setSelected(true);
                updateButtonLayout();
            }

            // Status 3 resets the pause button and playback and then closes. Status 2 opens
            // AudioSubmitActivity with the current filename and then closes. Both release the
            // MediaPlayer only when playerState is not 0, because the completion listener has
            // already released it at that point. Any other status is ignored.
            @Override
            public void a(int status) {
                if (status == 3) {
                    pauseButton.setSelected(false);
                    pausePlayback();
                    updateButtonLayout();
                    if (playerState != 0) {
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                    }
                    finish();
                } else if (status == 2) {//完成,能完成代表大于10秒
                    if (playerState != 0) {
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                    }
                    Intent intent = new Intent(AudioRecordingActivity.this, AudioSubmitActivity.class);
                    intent.putExtra("filename", filename);
                    Logger.debug("filename in stop1" + filename);

                    startActivity(intent);
                    finish();
                }
            }

            // Zeroes the shown time and recordedDuration and asks the binder for a fresh file
            // name, replacing filename. This needs serviceBinder to be bound.
            @Override
            public void e() {//暂停播放,显示录音时间为0,并重新生成路径
                //暂停播放
                pausePlayback();
                timeText.setText("00:00");
                recordedDuration = 0;
                //刷新路径
                serviceBinder.refreshFileName();
                filename = serviceBinder.getFileName();
                reRecordButton.setVisibility(View.GONE);//重录按钮
                stopButton.setVisibility(View.GONE);//停止录音
                playLayout.setVisibility(View.GONE);

            }
        };
    }

    /**
     * Back and the title bar both end here. The method always returns true, so onKeyDown consumes
     * the key. It finishes at once when there is no recorder or f() returns -1 or 1. Otherwise a
     * recording under 10 * 1000 asks to discard, and a longer one is offered as a draft.
     */
    private boolean handleExit() {
        if (recorder == null || recorder.f() == -1) {
            finish();
        } else if (recorder != null && recorder.f() == 1) {

            finish();
        } else {
            // For example, 8000 pauses playback, stops recording if f() is 2 and shows the discard
            // dialog; 15000 takes the draft branch instead.
            if (recordedDuration < 10 * 1000) {
                pausePlayback();
                stopRecordingIfNeeded();
                showStopConfirmDialog();
            } else {
                // filePath and url both hold the local file name. title and time share the
                // current-minute string, and length is the measured duration turned into a string.
                String filePath = filename;
                AudioDraftDaoBean bean=new AudioDraftDaoBean();
                bean.filePath = filePath;
                bean.url = filePath;
                bean.length = "" + AudioMediaUtils.getAudioDuration(filePath);
                bean.coverUrl = "";
                bean.time = DateTimeUtil.currentMinuteTime("");
                bean.title = DateTimeUtil.currentMinuteTime("");
                pausePlayback();
                stopRecordingIfNeeded();
                DialogUtils.showSaveDraftDialog(this,bean,"");
            }

        }


        return true;
    }

    /**
     * Only acts while playing. The player stays allocated in STATE_PAUSED, so togglePlayback can
     * resume it without recreating it.
     */
    private void pausePlayback() {
        if (playerState == STATE_PLAYING) {//播放器处于播放状态,暂停播放
            playingTimer.pause();
            playButton.setSelected(false);
            stopAnimation();
            mediaPlayer.pause();
            playerState = STATE_PAUSED;
        }
    }

    /**
     * Calls recorder.d() only when f() returns 2. Its one caller, handleExit, reaches it only with
     * a non-null recorder.
     */
    private void stopRecordingIfNeeded() {
        if (recorder.f() == 2) {
            recorder.d();
        }

    }

    /**
     * A repeat count of 0 means a held back key fires handleExit once; other keys get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //back response
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return handleExit();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Undoes the setup from initViews and initData: the call listener, MediaPlayer, EventBus
     * registration, binding and the started service.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        //release playing resource
        if ((mediaPlayer != null && playerState == STATE_PLAYING) || playerState == STATE_PAUSED) {
            mediaPlayer.release();
            playerState = STATE_IDLE;
        }

        sendStopRecordingBroadcast();
        EventBus.getDefault().unregister(this);
        if (serviceBound) {
            unbindService(this);
            serviceBound = false;
        }
        // The service was both started and bound in initData. It stops only once it has been
        // unbound and stopService has been called.
        stopService(new Intent(this, AudioRecodingService.class));
        // Hands the last filename to AudioMediaUtils.scanAudioFile.
        AudioMediaUtils.scanAudioFile(filename);
    }

    /**
     * Until this runs, serviceBinder and recorder are null and toggleRecording only shows a toast.
     * filename is taken here so the first recording has a path.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // after create service
        serviceBinder = (AudioRecodingService.RecordingBinder) service;
        serviceBound = true;
        recorder = serviceBinder.getRecorder();

        filename = serviceBinder.getFileName();

        Logger.debug("onServiceConnected   filename:" + filename);
    }

    /**
     * Only the flag is cleared; recorder and serviceBinder keep their old references.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        serviceBound = false;
    }


    /**
     * Created fresh on each start from STATE_IDLE, and released by completion, stopPlayback,
     * recordingListener or onDestroy.
     */
    MediaPlayer mediaPlayer = null;
    /**
     * Drives togglePlayback's three-way branch: IDLE creates and starts a player, PLAYING pauses
     * it and PAUSED resumes it.
     */
    private int playerState = STATE_IDLE;

    /***
    * 播放已录制的音频
    */
    void togglePlayback(final TimerView playingTimer) {
        // Playback reads the file name from the binder again, so it plays whatever file the
        // service currently names.
        if (playerState == STATE_IDLE) {

            filename = serviceBinder.getFileName();

            Logger.debug(filename);

            File file = new File(filename);
            Uri uri = Uri.fromFile(file);
            Logger.debug(uri.toString());
            if (file.exists()) {
                mediaPlayer = MediaPlayer.create(this, uri);
                // If creating from a file Uri fails, the file is made world-readable and creation
                // is retried with the raw path. The toast shows on every retry, even when it
                // succeeds, and a second failure returns with playerState still IDLE.
                if (mediaPlayer == null) {
                    FileUtils.chmod(filename, "777");
                    mediaPlayer = MediaPlayer.create(this, Uri.parse(filename));
                    ToastUtils.showMessage("2MediaPlayer 创建失败,请点击重试");
                    if (mediaPlayer == null){
                        return;
                    }
                }
                mediaPlayer.start();
                playerState = STATE_PLAYING;
                playingTimer.start();
                startAnimation();
                playButton.setSelected(true);
                // On completion the player is released and the state goes back to IDLE, so the
                // next click builds a new player. The playingTimer used here is the parameter, not
                // the field.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {// 播放完成后释放资源
                        playingTimer.stop();
                        playButton.setSelected(false);
                        stopAnimation();
                        mp.release();
                        playerState = STATE_IDLE;

                    }
                });

            } else {

                ToastUtils.showMessage("文件不存在");
            }

        } else if (playerState == STATE_PLAYING) {//播放器处于播放状态,点击后暂停播放
            playingTimer.pause();
            playButton.setSelected(false);
            stopAnimation();
            mediaPlayer.pause();
            playerState = STATE_PAUSED;
        } else if (playerState == STATE_PAUSED) {//播放器处于暂停状态,点击更新为播放

            // Resumes the instance kept in STATE_PAUSED, along with the timer and animation.
            playingTimer.resume();
            playButton.setSelected(true);
            startAnimation();
            mediaPlayer.start();
            playerState = STATE_PLAYING;
        }
    }

    /***
    * 重新开始录制前的界面准备
    */
    private void prepareRestart() {
        // Switches the screen to recording: it hides play, re-record and stop, and shows the
        // smaller selected pause button. It then stops playback so no MediaPlayer keeps the file
        // open.
        Logger.debug("beforeRestartRecording  --prepare");
        playLayout.setVisibility(View.GONE);
        startAnimation();
        reRecordButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);
        pauseButton.setSelected(true);
        updateButtonLayout();
        stopPlayback();
    }

    /**
     * Resets the shown time and takes a fresh file name from the binder, the same steps as the
     * listener's e() apart from clearing recordedDuration.
     */
    private void resetRecordingTimer() {

        timeText.setText("00:00");
        serviceBinder.refreshFileName();
        filename = serviceBinder.getFileName();
        Logger.debug("beforeRestartRecording--end");
    }
    /***
    * 显示录音权限被拒弹出框
    */
    private void showPermissionDeniedDialog() {
        // sessionState starts as STATE_IDLE, so the check passes unless it holds STATE_FINISHED.
        // The screen goes back to the unselected, larger pause button with a fresh file name, and
        // the dialog follows.
        if (sessionState != STATE_FINISHED) {

            //刷新路径
            serviceBinder.refreshFileName();
            filename = serviceBinder.getFileName();

            //更新为重新录制的界面
            playLayout.setVisibility(View.GONE);
            stopAnimation();
            reRecordButton.setVisibility(View.GONE);
            stopButton.setVisibility(View.GONE);
            pauseButton.setSelected(false);
            updateButtonLayout();
            // The dialog is built and shown only when alertBuilder is still null. It cannot be
            // dismissed by an outside touch, and its button finishes the activity.
            if (alertBuilder == null) {
                alertBuilder = new android.support.v7.app.AlertDialog.Builder(this);
                alertBuilder.setTitle("提示").setMessage(
                    "本APP没有获取到录音权限,请在手机的\"权限管理\"中开启").setPositiveButton("确定",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            finish();
                            dialog.dismiss();
                        }
                    });
                android.support.v7.app.AlertDialog alertDialog = alertBuilder.create();
                alertDialog.setCanceledOnTouchOutside(false);

                alertDialog.show();
            }
        }
    }

    /**
     * Unlike pausePlayback, this stops and releases the player, so playing again needs a new
     * MediaPlayer from STATE_IDLE.
     */
    private void stopPlayback() {
        if (playerState == STATE_PLAYING || playerState == STATE_PAUSED) {
            playingTimer.stop();
            playButton.setSelected(false);
            mediaPlayer.stop();
            mediaPlayer.release();
            playerState = STATE_IDLE;
        }
    }

    //click start recording
    void toggleRecording() {
        // Playback is stopped first, whichever branch follows. The action then depends on
        // recorder.f(): -1 sets up the recorder and waits for permission, 3 calls e(), 2 calls d()
        // when something was recorded, 4 takes a fresh file and calls b() again, and 1 shows a
        // toast. Any other value does nothing.
        Logger.debug("playerState:" + playerState);
        stopPlayback();

        // Only the very first call sends this broadcast; startCount then grows on every call.
        if (startCount == 0)
        {
            sendBroadcast(new Intent("com.drarelor.android.recording.startSingleFile"));
        }
        startCount++;
        if (recorder == null) {
            ToastUtils.showMessage("recorder 为空,请获取权限");

        } else if (recorder.f() == -1) {//开始录音
            // The file name, the value 2700, an empty callback and recordingListener are all set
            // before permission is asked. recorder.b() runs only in onGranted, and a denial here
            // does nothing.
            recorder.a(filename);
            recorder.a(2700);
            recorder.a(new com.czt.mp3recorder.e() {
                @Override
                public void a() {
                }
            });

            recorder.a(recordingListener);

            PermissionHelper.requestAudioPermission(new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    recorder.b();
                }

                @Override
                public void onDenied(List<String> permissions) {
                }
            });

        } else if (recorder.f() == 3) {//resume recording
            recorder.e();
        } else if (recorder.f() == 2) {//recording------pause
            // A recordedDuration of 0 means no value has been reported yet, and then d() is not
            // called.
            if (recordedDuration > 0) {
                recorder.d();
            }
        } else if (recorder.f() == 4) {
            //刷新路径
            serviceBinder.refreshFileName();
            filename = serviceBinder.getFileName();
            // The listener is attached again before b(), as in the -1 branch.
            recorder.a(recordingListener);
            recorder.b();
            Logger.debug("停止后再录制+ " + recorder.f());
        } else if (recorder.f() == 1) {
            ToastUtils.show("没有获取到录音权限？");
        }
    }

    /**
     * Shows play, re-record and stop, and restores the larger pause button. This is the reverse of
     * the layout set by d() and prepareRestart.
     */
    private void onRecordingPaused() {//recording暂停时的回调
        playLayout.setVisibility(View.VISIBLE);
        reRecordButton.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.VISIBLE);
        pauseButton.setSelected(false);
        updateButtonLayout();
        stopAnimation();

        Logger.debug("filename when pause1:" + filename);
    }

    /**
     * The pause button is 30dp square when selected and 60dp when not, centred in its
     * RelativeLayout parent. Call this after changing its selected state.
     */
    private void updateButtonLayout() {


        RelativeLayout.LayoutParams params;
        if (pauseButton.isSelected()) {
            int imagePixel = UiUtils.dp2px(30);
            params = new RelativeLayout.LayoutParams(imagePixel, imagePixel);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            pauseButton.setLayoutParams(params);
        } else {
            int imagePixel = UiUtils.dp2px(60);
            params = new RelativeLayout.LayoutParams(imagePixel, imagePixel);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            pauseButton.setLayoutParams(params);


        }

    }

    /***
    * 显示重置当前录音数据的对话框
    */
    void showResetDialog() {
        // Confirming posts recorder.g() 500 ms later and then closes the dialog; cancelling only
        // closes it.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("重置").setMessage("重录将丢失录音数据,确定要重新录制?").setPositiveButton("确定",
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    UiUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recorder.g();
                        }
                    }, 500);
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", null);

        builder.show();
    }

    //stop recording
    void onStopClicked() {
        // Stopping is allowed only when recorder.f() returns 3. Under 10 * 1000 it asks to
        // discard, for example at 9500. At 10 * 1000 or more it calls b(2).
        Logger.debug("filename in stop0" + filename);
        if (recorder.f() == 3) {
            if (recordedDuration < 10 * 1000) {
                showStopConfirmDialog();
            } else {

                recorder.b(2);
            }

        } else {
            ToastUtils.show("还没开始录制呢");
        }

    }

    /**
     * Sent once from onDestroy; the first toggleRecording call may have sent the startSingleFile
     * action before it.
     */
    private void sendStopRecordingBroadcast() {
        sendBroadcast(new Intent("com.drarelor.android.recording.stop"));
    }

    /**
     * Built in initListeners and passed to the recorder in the -1 and 4 branches of
     * toggleRecording.
     */
    d_2.a_2 recordingListener;

    /**
     * greenrobot EventBus calls onEventMainThread methods on the main thread for posted events of
     * the parameter type. These handlers work only between register in initData and unregister in
     * onDestroy.
     */
    public void onEventMainThread(DepthHolder holder) {
        this.finish();
    }

    /**
     * Shows the permission dialog, which also resets the buttons and takes a fresh file name.
     */
    public void onEventMainThread(RecordPermissionDeniedEvent holder) {

        showPermissionDeniedDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Registers for events and starts the service. If the service is not bound yet, it binds 500
     * ms later, so serviceBinder stays null for at least that long. It also creates the call
     * dialog and pauses the app's own AudioPlayer.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        if (serviceBinder == null || recorder == null) {

            final Intent intent = new Intent(this, AudioRecodingService.class);
            intent.putExtra("isTestReport", false);
            startService(intent);

            UiUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bindService(intent, AudioRecordingActivity.this, Context.BIND_AUTO_CREATE);
                }
            }, 500);

        }
        recordingDialog = new AudioConfirmDialog(this, R.style.AudioDialogStyle);

        AudioPlayer.getInstance().pause();
        UiUtils.sendBlankBroadcast();

        maxTimeText.setText("录音最多录45分钟");
    }

    private void placeholder() {
    }

    /**
     * A dialog that cannot be dismissed by an outside touch. "退出" calls recorder.b(3) and
     * finishes; "继续录制" calls recorder.e().
     */
    private void showStopConfirmDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("停止录制").setMessage("录音时间小于10秒,录音将不被保存,确定退出?").setPositiveButton("退出",
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    recorder.b(3);
                    finish();
                }
            });
        builder.setNegativeButton("继续录制", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                recorder.e();
            }
        });

        android.support.v7.app.AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Makes the same recorder.e() call that toggleRecording uses when f() returns 3, but without
     * checking the state.
     */
    public void onEventMainThread(ResumeRecordingEvent holder) {
        recorder.e();
    }
}
