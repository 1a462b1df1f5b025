/*
 * Records a voice clip through a bound recording service, lets the user play it back with a
 * MediaPlayer, and uploads it. The upload goes first to QiniuUploader and then, as metadata, to
 * one of two server endpoints; the activity finishes once the server accepts it. The recorder and
 * its file path come from the service binder, which is bound 500 ms after initData, so they stay
 * null until onServiceConnected runs. Recording buttons, the recorder listener, incoming phone
 * calls and EventBus events all act on the same shared fields: playerState, recordDuration,
 * audioFilePath and the upload flags.
 */
package com.drarelor.android.part.pay.activity;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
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
import com.drarelor.android.kit.event.DepthHolder;
import com.drarelor.android.kit.event.RecordPermissionDeniedEvent;
import com.drarelor.android.kit.event.ResumeRecordingEvent;
import com.drarelor.android.kit.event.MessageBoardItemHolder;
import com.drarelor.android.kit.domain.QiniuUploadBean;
import com.drarelor.android.kit.domain.consultation.ConsultationMessageBoardInfo;
import com.drarelor.android.kit.player.AudioPlayer;
import com.drarelor.android.kit.service.AudioRecodingService;
import com.drarelor.android.kit.util.AudioMediaUtils;
import com.drarelor.android.kit.util.DateTimeUtil;
import com.drarelor.android.kit.util.DialogUtils;
import com.drarelor.android.kit.util.FileUtils;
import com.drarelor.android.kit.util.PermissionHelper;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.AudioConfirmDialog;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.view.TimerView;
import com.drarelor.android.part.pay.event.OrderRefreshEvent;
import com.drarelor.newpack.mytoppack.json.Dialogs;
import com.drarelor.newpack.mytoppack.json.InputDialogListener;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.drarelor.newpack.netpack.qiniu.QiniuUploader;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is also the ServiceConnection passed to bindService, so onServiceConnected and
 * onServiceDisconnected below receive the recording binder.
 */
public class AudioReportRecordingActivity extends BaseActivity implements
		ServiceConnection {

	/**
	 * 0
	 */
	private static final int CONST_ZERO = 0;
	/**
	 * 1
	 */
	private static final int CONST_ONE = 1;
	/**
	 * 2
	 */
	private static final int CONST_TWO = 2;
	/**
	 * 3
	 */
	private static final int CONST_THREE = 3;
	public static final int REQUEST_LIMIT = 5;
	/**
	 * Both the duration callback and toggleRecording compare durations in milliseconds against
	 * 1000 * 60 * 10 = 600000. The "10" shown in maxTimeText is a separate hard-coded string, so
	 * changing this constant does not update that text.
	 */
	private static final int MAX_RECORD_MINUTES = 10;
	private AudioConfirmDialog permissionDialog;
	/**
	 * Read from the "id" extra, defaulting to 0. It is sent as orderId for the test-report
	 * endpoint or as refId for the message-board endpoint.
	 */
	private int orderId;
	/**
	 * Selects both the endpoint and the parameter set in sendInfoToServer. Only the two exact
	 * paths compared there add parameters; any other value is posted with an empty map.
	 */
	private String serverUrl;
	private Map paramsMap;

	/**
	 * Read from the "uid" extra and sent as toUid only for the message-board endpoint.
	 */
	private int toUserId;
	ProgressDialog uploadDialog;
	/**
	 * Set just before the server request so every callback can log how long the request took.
	 */
	long uploadStartTime;

	AlertDialog.Builder alertBuilder;

	private Long recordStartTime;

	/**
	 * 录制状态
	 */
	private int recordState = CONST_ZERO;

	/**
	 * Shows the recorded duration, which the listener formats on each update. It is reset to
	 * "00:00" when the recording is cleared.
	 */
	TextView timeText;

	/**
	 * Playback state used by togglePlayback, pausePlayback and stopPlayback. CONST_ZERO means no
	 * prepared player, CONST_TWO means playing, and CONST_ONE means paused with the player kept
	 * for resuming.
	 */
	private int playerState = CONST_ZERO;

	private boolean visibleFlag;
	private boolean pendingFlag;
	/**
	 * True between onResume and onPause. uploadRecording shows its progress dialog immediately
	 * only while this is true.
	 */
	private boolean resumed;
	/**
	 * Set when an upload starts while the activity is not resumed, so onResume can show the
	 * progress dialog later. Every upload outcome clears it.
	 */
	private boolean uploadPending;

	/**
	 * 服务是否绑定
	 */
	private boolean serviceBound;

	/**
	 * 录音服务绑定
	 */
	AudioRecodingService.RecordingBinder recordingBinder = null;

	/**
	 * 录音机
	 */
	private d_2 recorder = null;

	/**
	 * 播放按钮
	 */
	TextView playButton = null;
	/**
	 * 播放计时
	 */
	TimerView playTimer = null;
	/**
	 * 重新录制按钮
	 */
	TextView reRecordButton = null;
	/**
	 * 暂停按钮
	 */
	TextView pauseButton = null;

	/**
	 * 停止按钮
	 */
	TextView stopButton = null;
	/**
	 * 播放区域
	 */
	private LinearLayout playLayout = null;

	/**
	 * Counts toggleRecording calls that pass the time-limit check; only the first one sends the
	 * startSingleFile broadcast.
	 */
	private int startCount = 0;
	/**
	 * Milliseconds as reported by the recorder listener. For example, 65432.7 is shown as a
	 * formatted duration and sent as voiceLength "65432" after the cast to long.
	 */
	double recordDuration = 0.0;

	/**
	 * Updated from the binder on connect, on clearing, before playback and before a new recording.
	 * The same path is uploaded and then media-scanned in onDestroy.
	 */
	private String audioFilePath = "";

	private ImageView animationView;
	/**
	 * Loaded lazily in startAnimation and shared by recording and playback, so stopping one also
	 * stops the animation for the other.
	 */
	private AnimationDrawable animationDrawable;
	private TelephonyManager telephonyManager;

	/**
	 * Registered in initViews and removed in onDestroy. It pauses recording on an incoming call
	 * and asks the user how to continue after the call ends.
	 */
	PhoneStateListener phoneStateListener = new PhoneStateListener() {
		@Override
		public void onCallStateChanged(int state, final String incomingNumber) {
			switch (state) {
				case TelephonyManager.CALL_STATE_IDLE:
					// The flag makes the dialog appear only once after a ringing or off-hook
					// state, so an idle report without a prior call shows nothing. The left button
					// runs toggleRecording; the right button calls recorder.g() only when
					// recorder.f() returns 3.
					if (callInterrupted) {
						callInterrupted = false;// 结束电话，恢复界面
						permissionDialog.setButtonTexts("需要重新录音吗", "重录", "继续录");
						permissionDialog.setOnConfirmClickListener(new AudioConfirmDialog.OnConfirmClickListener() {
							@Override
							public void onConfirm(boolean isLeft, AudioConfirmDialog dialog) {
								if (isLeft) {
									permissionDialog.dismiss();
									toggleRecording();
								} else {
									permissionDialog.dismiss();
									if (recorder.f() == 3) {
										recorder.g();// 重新录音

									}
								}
							}
						});
						permissionDialog.show();
					}
					break;
				case TelephonyManager.CALL_STATE_RINGING:// 响铃
					// Ringing pauses the recording, the same as pressing the pause button, so
					// whatever is being recorded is not left running during the call.
					callInterrupted = true;
					// The recorder is null until the service connects, so a call arriving before
					// then only sets the flag.
					if (recorder != null && recorder.f() == 2) {
						toggleRecording();
					}
					break;
				case TelephonyManager.CALL_STATE_OFFHOOK:// 接通电话
					// An answered or outgoing call does not touch the recorder but still sets the
					// flag, so the same dialog appears when the call ends.
					callInterrupted = true;
					break;
			}
			super.onCallStateChanged(state, incomingNumber);
		}
	};
	private boolean callInterrupted;
	TextView maxTimeText;
	MediaPlayer mediaPlayer = null;

	private void findViews() {
		titleBar = (RightTextTitlebarView) findViewById(R.id.titlebar);
		timeText = (TextView) findViewById(R.id.tv_time_counting_2);
		playButton = (TextView) findViewById(R.id.btn_recoding_play);
		playTimer = (TimerView) findViewById(R.id.tv_recoding_playing_time);
		reRecordButton = (TextView) findViewById(R.id.btn_recording_re_record);
		pauseButton = (TextView) findViewById(R.id.btn_recording_pause);
		stopButton = (TextView) findViewById(R.id.btn_recording_stop);
		animationView = (ImageView) findViewById(R.id.iv_animation);
		playLayout = (LinearLayout) findViewById(R.id.ll_play);
		maxTimeText = (TextView) findViewById(R.id.tv_maxtime);
	}

	/**
	 * The drawable is inflated only on the first call, and later calls restart the same instance.
	 */
	private void startAnimation() {
		if (animationDrawable == null) {
			animationView.setImageResource(R.drawable.animation_recoding);
			animationDrawable = (AnimationDrawable) animationView.getDrawable();
		}
		animationDrawable.start();
	}

	private void stopAnimation() {
		if (animationDrawable != null) {
			animationDrawable.stop();
		}
	}

	@Override
	protected void initViews() {
		listenPhoneState();
		setContentView(R.layout.activity_audio_recording);


		findViews();
		pauseMusicPlayer();
		titleBar.setTitle("语音解读");
	}


	/**
	 * Broadcasts the music-service pause command so music players stop before recording. No result
	 * is received.
	 */
	private void pauseMusicPlayer() {
		Intent intent = new Intent();
		intent.setAction("com.android.music.musicservicecommand.pause");
		intent.putExtra("command", "pause");
		this.sendBroadcast(intent);
	}

	private void listenPhoneState() {
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);
	}

	RightTextTitlebarView titleBar;

	@Override
	protected void initData() {
		orderId = getIntent().getIntExtra("id", 0);
		serverUrl = getIntent().getStringExtra("url");
		// A non-empty url switches the title to the message-board one. Without a url, the
		// test-report path is used, which also decides the parameters built in sendInfoToServer.
		if (serverUrl != null && !TextUtils.isEmpty(serverUrl)) {
			titleBar.setTitle("我要留言");
		} else {
			serverUrl = "/api/testing/addVoice/v1.json";
		}
		toUserId = getIntent().getIntExtra("uid", 0);
		maxTimeText.setText("录音最多录10分钟");
		EventBus.getDefault().register(this);
		// Both fields are null on creation, so this always runs. startService keeps the service
		// alive apart from the binding, until stopService in onDestroy.
		if (recordingBinder == null || recorder == null) {
			final Intent serviceIntent = new Intent(this, AudioRecodingService.class);
			serviceIntent.putExtra("isTestReport",true);
			startService(serviceIntent);
			// 延迟一下绑定服务
			UiUtils.postDelayed(new Runnable() {
				@Override
				public void run() {
					bindService(serviceIntent, AudioReportRecordingActivity.this,
							Context.BIND_AUTO_CREATE);
				}
			}, 500);
		}
		// Created before any call can end, because the phone listener's idle branch reuses this
		// dialog.
		permissionDialog = new AudioConfirmDialog(this, R.style.AudioDialogStyle);
		AudioPlayer.getInstance().pause();
		UiUtils.sendBlankBroadcast();
	}

	@Override
	protected void initListeners() {
		pauseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleRecording();
			}
		});

		reRecordButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showRestartDialog();
			}
		});
		stopButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmStopAndUpload();
			}
		});
		playLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				togglePlayback(playTimer);
			}
		});
		titleBar.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleBack();
			}
		});

		// Built here but attached to the recorder only inside toggleRecording, so none of these
		// callbacks fire before the first record tap.
		recordingListener = new d_2.a_2() {
			@Override
			public void a() {
				beforeRestartRecording();
			}

			@Override
			public void b() {
			}

			@Override
			public void e() {// 清空录音
				// Clearing stops playback, zeroes the duration and takes a fresh file name from
				// the binder. It also hides the play, re-record and stop controls so only the
				// record button remains.
				pausePlayback();
				timeText.setText("00:00");
				recordDuration = 0;
				recordingBinder.refreshFileName();
				audioFilePath = recordingBinder.getFileName();
				reRecordButton.setVisibility(View.GONE);
				stopButton.setVisibility(View.GONE);
				playLayout.setVisibility(View.GONE);
			}

			@Override
			public void a(double duration) {
				recordDuration = duration;
				timeText.setText(DateTimeUtil.formatDurationColon((long) duration));
				Logger.log("onRecordingDuration:" + duration);
				// Example: once a reported duration reaches 600000 ms, a toast is shown and
				// recorder.b(CONST_THREE) is called; toggleRecording then offers a reset instead
				// of continuing.
				if (duration >= 1000 * 60 * MAX_RECORD_MINUTES) {// 如果时间大于600000毫秒,停止录音
					ToastUtils.showInfo("达到最大的录制时间" + MAX_RECORD_MINUTES + "min");
					recorder.b(CONST_THREE);
				}
			}

			@Override
			public void d() {
				playLayout.setVisibility(View.GONE);
				startAnimation();
				reRecordButton.setVisibility(View.GONE);
				stopButton.setVisibility(View.GONE);
				pauseButton.setSelected(true);
				updatePauseButtonLayout();
			}

			@Override
			public void c() {
				showPausedState();
			}

			@Override
			public void a(int state) {
				// State 3 switches to the paused layout. State 2 stops the animation and starts
				// uploadRecording; this is the path taken after confirmStopAndUpload calls
				// recorder.b(2).
				if (state == 3) {// 暂停录音
					pauseButton.setSelected(false);
					pausePlayback();
					updatePauseButtonLayout();
					showPausedState();
					if (playerState != CONST_ZERO && mediaPlayer != null) {
						mediaPlayer.release();
					}
				} else if (state == 2) {
					if (playerState != CONST_ZERO && mediaPlayer != null) {
						mediaPlayer.release();
					}
					// 停止

					pausePlayback();
					updatePauseButtonLayout();
					stopAnimation();

					uploadRecording();
				}
			}
		};
	}

	/**
	 * Shows the progress dialog now if visible, otherwise defers it through uploadPending. It
	 * uploads the file at audioFilePath under a name from buildFileName. Success continues in
	 * sendInfoToServer; an error clears the flag, dismisses the dialog and shows a toast. Cancel
	 * and progress callbacks are ignored.
	 */
	private void uploadRecording() {
		if (resumed) {
			uploadDialog = DialogUtils.showProgressDialog(this, "上传中", true);
		} else {
			uploadPending = true;
		}
		//上传七牛
		QiniuUploadBean qiniuBean = new QiniuUploadBean();
		qiniuBean.file = new File(audioFilePath);
		qiniuBean.fileNameInServer = buildFileName();
		QiniuUploader.getInstance().uploadFile(qiniuBean, new QiniuUploader.SingleUploadCallback() {
			@Override
			public void onCancelled() {

			}

			@Override
			public void onProgress(int progress) {

			}

			@Override
			public void onError(String error) {
				uploadPending = false;
				if (uploadDialog != null && uploadDialog.isShowing()) {
					uploadDialog.dismiss();
				}
				ToastUtils.showError(error);
			}

			@Override
			public void onSuccess(QiniuUploadBean qiniuUploadBean) {
				sendInfoToServer(qiniuUploadBean);
			}
		});
	}

	/**
	 * Builds the request from the upload result. The test-report path sends voiceUrl, voiceLength
	 * and orderId. The message-board path sends voice, voiceLength, refId, a refType of "1", empty
	 * content and imgs, and toUid.
	 */
	private void sendInfoToServer(final QiniuUploadBean uploadBean) {
		ToastUtils.showInfo("上传到七牛成功，开始post到服务器");
		uploadStartTime = System.currentTimeMillis();
		Map params = new HashMap<>();

		if(serverUrl.equals("/api/testing/addVoice/v1.json")){
			params.put("voiceUrl", uploadBean.fileNameInServer);
			params.put("voiceLength", "" + (long) recordDuration);
			params.put("orderId", "" + orderId);
		}else if(serverUrl.equals("/api/messageBoard/send/v1.json")){
			params.put("voice", uploadBean.fileNameInServer);
			params.put("voiceLength", "" + (long) recordDuration);
			params.put("refId", ""+orderId);
			params.put("refType", "1");
			params.put("content","");
			params.put("imgs", "");
			params.put("toUid", ""+toUserId);
		}
		// onSuccess and onEmpty both end the upload and finish the activity. onFailure keeps the
		// activity open, so the stop button can be pressed again to retry.
		NetFacade.request(serverUrl,
				"QiniuUploader", params, true,
				new ResultCallback() {
					@Override
					public void onSuccess(Object response, String url) {
						EventBus.getDefault().post(new OrderRefreshEvent());
						uploadPending = false;
						if (uploadDialog != null && uploadDialog.isShowing()) {
							uploadDialog.dismiss();
						}
						ToastUtils.showSuccess("上传成功");
						Logger.log("sendInfoToServer time:"
								+ DateTimeUtil
								.formatDurationColon(System.currentTimeMillis()
										- uploadStartTime));
						finish();
					}

					@Override
					public void onEmpty() {
						super.onEmpty();
						if(serverUrl.equals("/api/messageBoard/send/v1.json")){
							// For the message board, an empty response still posts a locally built
							// item with type 1 and the current time, so subscribers get the new
							// voice message without a server payload.
							ConsultationMessageBoardInfo.ListBean audioMessage = new ConsultationMessageBoardInfo.ListBean();
							audioMessage.voiceLength = (int) recordDuration;
							audioMessage.voiceUrl = uploadBean.fileNameInServer;
							audioMessage.createTime = System.currentTimeMillis();
							audioMessage.type = 1;// 语音类型
							MessageBoardItemHolder holder = new MessageBoardItemHolder(audioMessage);
							EventBus.getDefault().post(holder);
						}else{
							EventBus.getDefault().post(new OrderRefreshEvent());
						}
						//全部完成，关闭dialog
						uploadPending = false;
						if (uploadDialog != null && uploadDialog.isShowing()) {
							uploadDialog.dismiss();
						}
						ToastUtils.showSuccess("上传成功");
						Logger.log("sendInfoToServer time:"
								+ DateTimeUtil
								.formatDurationColon(System.currentTimeMillis()
										- uploadStartTime));
						finish();
					}

					@Override
					public void onFailure(String error) {
						super.onFailure(error);
						uploadPending = false;
						if (uploadDialog != null && uploadDialog.isShowing()) {
							uploadDialog.dismiss();
						}
						ToastUtils.showError("上传出错，请重新点击上传" + error);
						Logger.log("sendInfoToServer time:"
								+ DateTimeUtil
								.formatDurationColon(System.currentTimeMillis()
										- uploadStartTime));
					}
				});
	}

	/**
	 * Produces "testReport_" + a generated UUID + ".mp3". The capacity of 50 is only the builder's
	 * starting size. The result is both the remote file name and the voiceUrl or voice value sent
	 * to the server.
	 */
	public String buildFileName() {
		StringBuilder fileName = new StringBuilder(50);
		String prefix = "testReport_";
		fileName.append(prefix)
				.append(StringUtils.generateUuid())
				.append(".mp3");
		return fileName.toString();
	}

	/**
	 * Always returns true, so the back key is consumed. A null recorder or f() of -1 or 1 finishes
	 * at once. Otherwise, a positive duration pauses playback and recording and asks for
	 * confirmation. With zero duration and any other value, nothing happens.
	 */
	private boolean handleBack() {
		if (recorder == null || recorder.f() == -1) {
			finish();
			return true;
		}
		if (recorder != null && recorder.f() == CONST_ONE) {// 还没开始录音,就直接退出
			finish();
		} else {
			if (recordDuration > 0) {// 如果有录音
				pausePlayback();
				pauseRecorderIfRecording();
				Dialogs.createConfirmDialog("退出确认","已录音"+DateTimeUtil.formatDurationColon((long) recordDuration)+"，确认退出？", "我要退出", "再看看",true, true, new InputDialogListener() {

					@Override
					public void onNeutral(DialogInterface dialog) {

					}

					@Override
					public void onCancel(DialogInterface dialog) {

					}

					@Override
					public void onConfirm(DialogInterface dialog) {
						finish();
					}

					@Override
					public void onShown() {

					}
				});
			}
		}
		return true;
	}

	/**
	 * Acts only while playing, and keeps the player so togglePlayback can resume from CONST_ONE.
	 */
	private void pausePlayback() {
		if (playerState == CONST_TWO) {
			playTimer.pause();
			playButton.setSelected(false);
			stopAnimation();
			mediaPlayer.pause();
			playerState = CONST_ONE;
		}
	}

	/**
	 * Assumes recorder is non-null; handleBack checks this before calling.
	 */
	private void pauseRecorderIfRecording() {
		if (recorder.f() == 2) {// 如果正在录音
			recorder.d();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The repeat-count check makes a held back key trigger handleBack only once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return handleBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases any remaining player, then tells the service to stop, unregisters from
		// EventBus, unbinds, stops the service and removes the phone listener. The activity holds
		// all of these.
		if (mediaPlayer != null && playerState == CONST_TWO
				|| playerState == CONST_ONE) {// 如果正在播放或者暂停,停止播放
			mediaPlayer.release();
			playerState = CONST_ZERO;
		}
		sendStopBroadcast();
		EventBus.getDefault().unregister(this);
		if (serviceBound) {
			unbindService(this);
			serviceBound = false;
		}
		Intent serviceIntent = new Intent(this, AudioRecodingService.class);
		stopService(serviceIntent);
		UiUtils.cancelNotification();
		telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);// 去除侦听器
		// Scans the last path so the recorded file appears in the media library.
		AudioMediaUtils.scanAudioFile(audioFilePath);// 刷新媒体文件库
	}

	/**
	 * 在服务创建后被调用
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		// This is the first point at which recorder and audioFilePath are usable; callers before
		// it rely on null checks.
		recordingBinder = (AudioRecodingService.RecordingBinder) service;
		serviceBound = true;
		// 1.获得录音机
		recorder = recordingBinder.getRecorder();
		// 2.获得录音文件路径名
		audioFilePath = recordingBinder.getFileName();
		Logger.log("onServiceConnected   filename:" + audioFilePath);

	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		serviceBound = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		// Shows the dialog for an upload that began while the activity was in the background.
		if (uploadPending) {
			uploadDialog = DialogUtils.showProgressDialog(this, "上传中", true);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		resumed = false;
		// The dialog is tied to this window, so it is dismissed on pause while the upload
		// callbacks keep running.
		if (uploadDialog != null && uploadDialog.isShowing()) {
			uploadDialog.dismiss();
		}
	}

	/**
	 * 录音播放
	 */

	void togglePlayback(final TimerView timer) {
		// From CONST_ZERO a new player is created for the binder's current file. If that fails,
		// the file is chmod 777 and creation is retried with Uri.parse, with a toast shown either
		// way. If the retry also fails, the method returns and the state stays CONST_ZERO.
		if (playerState == CONST_ZERO) {// 准备
			// 点击播放,获取文件路径
			audioFilePath = recordingBinder.getFileName();
			Logger.log(audioFilePath);
			File audioFile = new File(audioFilePath);
			Uri uri = Uri.fromFile(audioFile);
			Logger.log(uri.toString());
			if (audioFile.exists()) {
				mediaPlayer = MediaPlayer.create(this, uri);
				if (mediaPlayer == null) {
					FileUtils.chmod(audioFilePath, "777");
					mediaPlayer = MediaPlayer.create(this,
							Uri.parse(audioFilePath));
					ToastUtils.showInfo("2MediaPlayer 创建失败,请点击重试");
					if (mediaPlayer == null) {// 第二次创建也失败
						return;
					}

				}
				mediaPlayer.start();
				playerState = CONST_TWO;
				timer.start();
				startAnimation();
				playButton.setSelected(true);
				// Completion releases the player and resets the state to CONST_ZERO, so the next
				// tap creates a fresh player.
				mediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer mp) {
								timer.stop();
								playButton.setSelected(false);
								stopAnimation();
								mp.release();
								playerState = CONST_ZERO;
							}
						});
			} else {
				ToastUtils.showInfo("文件不存在");
			}
		}
		// 播放中,点击时暂停
		else if (playerState == CONST_TWO) {
			timer.pause();
			playButton.setSelected(false);
			stopAnimation();
			mediaPlayer.pause();
			playerState = CONST_ONE;
		}
		// 暂停中,点击时开始
		else if (playerState == CONST_ONE) {
			timer.resume();
			playButton.setSelected(true);
			startAnimation();
			mediaPlayer.start();
			playerState = CONST_TWO;
		}
	}

	/**
	 * Runs from the listener's a() callback. It switches to the recording layout and fully stops
	 * playback so no player keeps the file open while recording restarts.
	 */
	private void beforeRestartRecording() {
		Logger.log("beforeRestartRecording  --prepare");
		playLayout.setVisibility(View.GONE);
		startAnimation();

		reRecordButton.setVisibility(View.GONE);
		stopButton.setVisibility(View.GONE);
		pauseButton.setSelected(true);
		updatePauseButtonLayout();
		// 清除播放开关
		stopPlayback();
	}

	private void resetAfterRestart() {
		timeText.setText("00:00");
		recordingBinder.refreshFileName();
		audioFilePath = recordingBinder.getFileName();
		Logger.log("beforeRestartRecording--end");
	}

	/**
	 * Runs on RecordPermissionDeniedEvent. It resets the UI to the idle layout with a fresh file
	 * name. The builder is created only once, so the dialog appears at most once per activity, and
	 * its button finishes the activity.
	 */
	private void showPermissionDialog() {
		if (recordState == CONST_THREE) {
			return;
		}
		/*
		 * 刷新数据
		 */
		recordingBinder.refreshFileName();
		audioFilePath = recordingBinder.getFileName();
		playLayout.setVisibility(View.GONE);
		stopAnimation();
		reRecordButton.setVisibility(View.GONE);
		stopButton.setVisibility(View.GONE);
		pauseButton.setSelected(false);
		updatePauseButtonLayout();

		// 对话框只创建一次
		if (alertBuilder == null) {
			alertBuilder = new AlertDialog.Builder(this);
			alertBuilder
					.setTitle("提示")
					.setMessage("本APP没有获取到录音权限,请在手机的\"权限管理\"中开启")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							finish();
							dialog.dismiss();
						}
					});
			AlertDialog dialog = alertBuilder.create();
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}

	/**
	 * Unlike pausePlayback, this releases the player for both CONST_ONE and CONST_TWO, so the next
	 * play tap starts over.
	 */
	private void stopPlayback() {
		if (playerState == CONST_TWO || playerState == CONST_ONE) {// 如果正在播放或者暂停,停止播放
			playTimer.stop();
			playButton.setSelected(false);
			mediaPlayer.stop();
			mediaPlayer.release();
			playerState = CONST_ZERO;
		}
	}

	/**
	 * 录制 暂停录音 继续录音 都在这里
	 */
	void toggleRecording() {
		Logger.log("playerState:" + playerState);
		// At or past 600000 ms, confirming the dialog zeroes recordDuration and calls
		// toggleRecording again, which then takes the else branch.
		if (recordDuration >= 1000 * 60 * MAX_RECORD_MINUTES) {// 如果时间大于600000毫秒,弹窗提示:重录
			Dialogs.createConfirmDialog("提示","录音已停止,点击将重新录制,原有录音将丢失,确定重新录制?", "重录", "取消",true, true, new InputDialogListener() {

				@Override
				public void onNeutral(DialogInterface dialog) {

				}

				@Override
				public void onCancel(DialogInterface dialog) {

				}

				@Override
				public void onConfirm(DialogInterface dialog) {
					recordDuration = 0;
					toggleRecording();
				}

				@Override
				public void onShown() {

				}
			});
		} else {// 没超过时间
			// Any playback is stopped before the recorder is touched, so the player and recorder
			// are not both active.
			stopPlayback();
			if (startCount == 0) {
				Intent intent = new Intent();
				intent.setAction("com.drarelor.android.recording.startSingleFile");
				sendBroadcast(intent);
			}
			startCount++;
			// Dispatches on the value recorder.f() returns: -1, 3, 2, 4 and 1 each take one
			// branch, and other values do nothing.
			if (recorder == null) {
				ToastUtils.showInfo("recorder 为空,请获取权限");
			} else if (recorder.f() == -1) {// 第一次点击录音按钮
				// On the first tap, the recorder is given the path, the listener and its other
				// settings. recorder.b() is called only after the audio permission is granted;
				// denial does nothing here.
				recorder.a(audioFilePath);
				recorder.a(600);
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
					public void onDenied(List<String> deniedPermission) {

					}
				});

			} else if (recorder.f() == 3) {// 暂停时,按录制按钮
				recorder.e();
			} else if (recorder.f() == 2) {
				// A tap before any duration has been reported leaves the recorder alone.
				if (recordDuration > 0) {// 如果有录音
					recorder.d();
				}
			} else if (recorder.f() == 4) {// 停止后，录制
				// A fresh file name is taken before recording again. The listener is reattached,
				// and recorder.b() is called without a new permission request.
				recordingBinder.refreshFileName();
				audioFilePath = recordingBinder.getFileName();

				recorder.a(recordingListener);
				recorder.b();
				Logger.log("停止后再录制+ "+recorder.f());
			} else if (recorder.f() == 1) {
				ToastUtils.show("没有获取到录音权限？");
			}

		}
	}

	d_2.a_2 recordingListener;

	/**
	 * UI变换
	 */
	private void showPausedState() {
		playLayout.setVisibility(View.VISIBLE);
		reRecordButton.setVisibility(View.VISIBLE);
		stopButton.setVisibility(View.VISIBLE);
		pauseButton.setSelected(false);
		updatePauseButtonLayout();
		stopAnimation();
		Logger.log("filename when pause1:" + audioFilePath);
	}

	/**
	 * Replaces the layout params each time, sizing the button to 30dp when selected and 60dp
	 * otherwise, centered. This assumes the parent is a RelativeLayout.
	 */
	private void updatePauseButtonLayout() {

		pauseButton.setVisibility(View.VISIBLE);
		int full = UiUtils.dp2px(60);
		int half = UiUtils.dp2px(30);
		if (pauseButton.isSelected()) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(half, half);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			pauseButton.setLayoutParams(layoutParams);
		} else {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(full, full);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			pauseButton.setLayoutParams(layoutParams);
		}
	}

	/**
	 * Confirming dismisses the dialog at once and calls recorder.g() 500 ms later. The cancel
	 * button has no listener, so it only closes the dialog.
	 */
	void showRestartDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("重置")
				.setMessage("重录将丢失录音数据,确定要重新录制?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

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

	void confirmStopAndUpload() {
		Logger.log("filename in stop0" + audioFilePath);
		// When f() returns 3, confirming calls recorder.b(2), and the upload then starts from the
		// listener's state-2 branch. Otherwise, confirming uploads the current file directly.
		if (recorder.f() == 3) {
			pausePlayback();
			Dialogs.createConfirmDialog("确认","已录音" + DateTimeUtil.formatDurationColon((long) recordDuration) + "，确认停止录音并上传？", "上传", "取消",true, true, new InputDialogListener() {

				@Override
				public void onNeutral(DialogInterface dialog) {

				}

				@Override
				public void onCancel(DialogInterface dialog) {

				}

				@Override
				public void onConfirm(DialogInterface dialog) {
					recorder.b(2);
				}

				@Override
				public void onShown() {

				}
			});
		} else {
			Dialogs.createConfirmDialog("确认", "已录音" + DateTimeUtil.formatDurationColon((long) recordDuration) + "，确认上传？", "上传", "取消",true, true, new InputDialogListener() {

				@Override
				public void onNeutral(DialogInterface dialog) {

				}

				@Override
				public void onCancel(DialogInterface dialog) {

				}

				@Override
				public void onConfirm(DialogInterface dialog) {
					uploadRecording();
				}

				@Override
				public void onShown() {

				}
			});
		}
	}

	/**
	 * 通知关闭录音服务
	 */
	private void sendStopBroadcast() {
		Intent intent = new Intent();
		intent.setAction("com.drarelor.android.recording.stop");
		sendBroadcast(intent);
	}

	public void onEventMainThread(DepthHolder depthHolder) {

		finish();
	}

	public void onEventMainThread(RecordPermissionDeniedEvent event) {

		showPermissionDialog();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Assumes the service has already connected; recorder is null before that.
	 */
	public void onEventMainThread(ResumeRecordingEvent event) {
		recorder.e();
	}

	private void doNothing() {

	}
}
