/*
 * Records audio through a bound AudioRecodingService and lets the user play back, pause, redo or
 * finish the take. initLayout asks other music players to pause. initData registers with EventBus
 * and starts the service, then binds it 500 ms later. onServiceConnected supplies the recorder and
 * the target file path, and most actions dereference those two, so they depend on the connection
 * having happened. Recorder state comes from f(), and playback of the file is tracked by
 * playerState. Leaving with under 10 s recorded asks for confirmation, while a longer take becomes
 * a draft sent to the upload screen. onDestroy releases the player, unbinds and stops the service,
 * and cleans up the file.
 */
package com.drarelor.android.activity.audio;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.cache.AudioCache;
import com.drarelor.android.domain.AudioDraftDaoBean;
import com.drarelor.android.event.RecordPermissionDeniedEvent;
import com.drarelor.android.event.ResumeRecordingEvent;
import com.drarelor.android.event.UploadSuccessEvent;
import com.drarelor.android.service.AudioRecodingService;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.AudioFileUtils;
import com.drarelor.android.util.DateFormatter;
import com.drarelor.android.util.FileUtils;
import com.drarelor.android.util.LoginUtil;
import com.drarelor.android.util.ToastUtils;
import com.drarelor.android.util.UploadNavigator;
import com.drarelor.android.view.ConfirmDialog;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.view.TimerView;

import de.greenrobot.event.EventBus;

import java.io.File;

public class AudioRecordingActivity extends BaseActivity implements ServiceConnection {

	/**
	 * 空闲状态
	 */
	private static final int STATE_IDLE = 0x00;
	/**
	 * 记录状态
	 */
	private static final int STATE_RECORDING = STATE_IDLE + 1;
	/**
	 * 暂停状态
	 */
	private static final int STATE_PAUSED = STATE_IDLE + 2;
	/**
	 * 记录结束状态
	 */
	private static final int STATE_STOPPED = STATE_IDLE + 3;
	public static final int MAX_COUNT = 5;
	/**
	 * 当前状态
	 */
	private int recordState = STATE_IDLE;

	private ImageView animationView;
	private AnimationDrawable animationDrawable;
	private TelephonyManager telephonyManager;

	/**
	 * 服务是否被绑定
	 */
	private boolean isServiceBound;

	/**
	 * 服务绑定的对象
	 */
	AudioRecodingService.RecordingBinder	serviceBinder	= null;
	/**
	 * Null until onServiceConnected runs. stopRecorderIfRecording, stopRecording and the
	 * ResumeRecordingEvent handler call it without a null check.
	 */
	com.czt.mp3recorder.h recorder		= null;
	TextView								playButton		= null;
	com.drarelor.android.view.TimerView		timerView		= null;
	TextView								reRecordButton	= null;
	TextView								pauseButton		= null;
	TextView								stopButton		= null;

	LinearLayout				playLayout		= null;
	TextView					countingView;
	/**
	 * Counts calls to startRecording, so the "recording.start" broadcast goes out only on the
	 * first one.
	 */
	private int					startCount	= 0;
	/**
	 * Recorded length in milliseconds, as the 1e4 (10 s) checks in handleBackPressed and
	 * stopRecording treat it.
	 */
	double						recordedMillis;
	private boolean				isPermissionChecked;
	private ConfirmDialog		recordingDialog;
	private Long				recordDuration;
	private boolean				isRecordCancelled;
	RightTextTitlebarView		titleBar;
	// 文件路径
	String						filePath		= "";

	// MediaPlayer
	MediaPlayer		mediaPlayer		= null;
	/**
	 * Playback state used throughout: 0 means idle with no live player, 1 means paused and 2 means
	 * playing.
	 */
	int				playerState		= 0;
	private boolean	isPlayerReleased;

	private void initViews() {
		titleBar = (RightTextTitlebarView) findViewById(R.id.titlebar);
		countingView = (TextView) findViewById(R.id.tv_time_counting_2);
		playButton = (TextView) findViewById(R.id.btn_recoding_play);
		timerView = (com.drarelor.android.view.TimerView) findViewById(R.id.tv_recoding_playing_time);
		reRecordButton = (TextView) findViewById(R.id.btn_recording_re_record);
		pauseButton = (TextView) findViewById(R.id.btn_recording_pause);
		stopButton = (TextView) findViewById(R.id.btn_recording_stop);
		animationView = (ImageView) findViewById(R.id.iv_animation);
		playLayout = (LinearLayout) findViewById(R.id.ll_play);
	}

	final void startAnimation() {
		// The animation drawable is looked up once on first use and reused after that.
		if (animationDrawable == null) {
			animationView.setImageResource(R.drawable.animation_recoding);
			animationDrawable = (AnimationDrawable) animationView.getDrawable();
		}
		animationDrawable.start();
	}

	final void stopAnimation() {
		if (animationDrawable != null) {
			animationDrawable.stop();
		}
	}

	@Override
	protected void initLayout() {
		setContentView(R.layout.activity_audio_recording);
		initViews();
		sendPauseMusicBroadcast();
	}

	private void sendPauseMusicBroadcast() {
		Intent intent = new Intent();
		// Standard music-service command broadcast asking players that listen for it to pause, so
		// they do not play over the recording.
		intent.setAction("com.android.music.musicservicecommand.pause");
		intent.putExtra("command", "pause");
		sendBroadcast(intent);
	}

	@Override
	protected void initData() {
		EventBus.getDefault().register(this);
		// startService keeps the service running apart from the binding, which is made 500 ms
		// later by BindServiceRunnable. Until onServiceConnected fires, serviceBinder and recorder
		// stay null.
		if (serviceBinder == null || recorder == null) {
			Intent intent = new Intent(this, AudioRecodingService.class);
			startService(intent);
			AppUtils.postDelayed(new BindServiceRunnable(this, intent), 500);
		}

		recordingDialog = new ConfirmDialog(this, R.style.AudioDialogStyle);

		AudioCache.getInstance().getDraft();
		AppUtils.prepare();
	}

	@Override
	protected void initListeners() {
		pauseButton.setOnClickListener(new PauseButtonClickListener(this));

		reRecordButton.setOnClickListener(new ReRecordButtonClickListener(this));

		stopButton.setOnClickListener(new StopButtonClickListener(this));

		playLayout.setOnClickListener(new PlayLayoutClickListener(this));

		titleBar.setLeftOnClickListener(new RecordingBackClickListener(this));

		// startRecording attaches this listener to the recorder, so initListeners must have run
		// before the first recording starts.
		recordListener = new RecordProgressListener(this);
	}

	com.czt.mp3recorder.h.a_2 recordListener;

	final boolean handleBackPressed() {
		// With no recorder or state -1 (not started) the screen closes, and state 1 (no
		// permission) also closes it. Otherwise 8,500 ms recorded stops playback and recording and
		// asks for confirmation, while 12,000 ms builds a draft and opens the upload screen.
		if (recorder == null || recorder.f() == -1) {// 还未开始录制
			finish();
		} else {// 可能在停止录制,可能在录制,可能在暂停
			if (recorder != null && recorder.f() == 1) {
				finish();
			} else if (recordedMillis < 1e4d) {// 长度小于10s
				pausePlayback();
				stopRecorderIfRecording();
				showStopConfirmDialog();
			} else {
				String fileUrl = filePath;

				AudioDraftDaoBean bean = new AudioDraftDaoBean();
				bean.filePath = fileUrl;
				bean.url = fileUrl;
				// The draft's length is the duration read back from the recorded file. Its time
				// and title are both the current formatted time.
				bean.length = "" + AudioFileUtils.getDuration(fileUrl);
				bean.coverUrl = "";
				bean.time = DateFormatter.formatCurrentTime("");
				bean.title = DateFormatter.formatCurrentTime("");

				pausePlayback();
				stopRecorderIfRecording();

				UploadNavigator.toUpload(this, bean, "");
			}
		}
		// Always true, so the back key is consumed even when the screen stays open behind a
		// dialog.
		return true;
	}

	/**
	 * Acts only while playing (2). It leaves the player paused (1) so it can be resumed later.
	 */
	final void pausePlayback() {
		if (playerState == 2) {// playing
			timerView.pause();
			playButton.setSelected(false);
			stopAnimation();
			mediaPlayer.pause();
			playerState = 1;
		}
	}

	/**
	 * Only state 2 triggers recorder.d(). The recorder must already be non-null here.
	 */
	private void stopRecorderIfRecording() {
		if (recorder.f() == 2) {// RECORDING
			recorder.d();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 makes a held back key count once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return handleBackPressed();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the player when it is playing or paused. State 0 means stopPlayback has already
		// released it or it was never created.
		if (mediaPlayer != null && playerState == 2 || playerState == 1) {// playing,paused
			mediaPlayer.release();
			playerState = 0;
		}
		sendStopBroadcast();
		EventBus.getDefault().unregister(this);
		if (isServiceBound) {
			unbindService(this);
			isServiceBound = false;
		}

		// The service was also started with startService, so unbinding alone would leave it
		// running. stopService ends it before the file at filePath is cleaned up.
		stopService(new Intent(this, AudioRecodingService.class));
		AudioFileUtils.cleanUp(filePath);
	}

	/**
	 * 当服务绑定时回调
	 */
	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		// The recorder and file path come from the service's binder and are kept in fields for the
		// other methods.
		serviceBinder = (AudioRecodingService.RecordingBinder) binder;
		isServiceBound = true;
		recorder = serviceBinder.getRecorder();
		filePath = serviceBinder.getFilePath();
		Logger.d("onServiceConnected   filename:" + filePath);

	}

	/**
	 * 当服务解绑时回调
	 */
	@Override
	public void onServiceDisconnected(ComponentName name) {
		isServiceBound = false;
	}

	// 播放
	void togglePlayback(final TimerView timerView) {
		// From idle, the path is refreshed from the binder before the file is opened, because
		// resetFilePath may have changed it.
		if (playerState == 0) {// 0 是 idle 如果 是没有做过播放,直接播放
			filePath = serviceBinder.getFilePath(); // 获取绝对路径
			Logger.d(filePath);
			File file = new File(filePath);

			Uri uri = Uri.fromFile(file);
			Logger.d(uri.toString());
			if (file.exists()) {
				mediaPlayer = MediaPlayer.create(AudioRecordingActivity.this, uri);// 通过路径创建播放器
				if (mediaPlayer == null) {
					// If creating from the file Uri fails, permissions are set to 777 and a player
					// is created again from the raw path. The toast shows whenever the first
					// attempt failed, even if this retry succeeds.
					FileUtils.chmod(filePath, "777");
					mediaPlayer = MediaPlayer.create(AudioRecordingActivity.this, Uri.parse(filePath));
					ToastUtils.showShort("2MediaPlayer 创建失败,请点击重试");
					// If the retry also fails, playerState stays 0, so the next tap tries again
					// from scratch.
					if (mediaPlayer == null) return;
				}
				mediaPlayer.start();
				playerState = 2;
				timerView.start();
				startAnimation();
				playButton.setSelected(true);

				// On completion the listener receives this activity and the timer view so it can
				// reset them.
				mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, timerView));
			} else {
				ToastUtils.showShort("文件不存在");
			}

		} else if (playerState == 2) {// playing
			// Playing (2) becomes paused (1): the timer is frozen and the animation stopped before
			// the player pauses.
			timerView.pause();
			playButton.setSelected(false);
			stopAnimation();
			mediaPlayer.pause();
			playerState = 1;
		} else if (playerState == 1) {// paused,
			timerView.resume();
			playButton.setSelected(true);
			startAnimation();
			mediaPlayer.start();
			playerState = 2;
		}
	}

	/**
	 * Puts the screen in the recording look: play, re-record and stop buttons hidden, pause button
	 * selected and shrunk. Any playback is stopped and released.
	 */
	final void restartRecording() {
		Logger.d("beforeRestartRecording  --prepare");
		playLayout.setVisibility(View.GONE);
		startAnimation();

		reRecordButton.setVisibility(View.GONE);
		stopButton.setVisibility(View.GONE);
		pauseButton.setSelected(true);
		adjustButtonSize();
		stopPlayback();
	}

	/**
	 * Clears the elapsed display to 00:00 and takes a new file path from the binder, so the next
	 * take goes to a new path.
	 */
	private void resetTimer() {
		countingView.setText("00:00");
		serviceBinder.resetFilePath();
		filePath = serviceBinder.getFilePath();
		Logger.d("beforeRestartRecording--end");
	}

	private AlertDialog.Builder		dialogBuilder;

	/**
	 * 没有录音权限时弹窗显示
	 */
	private void showPermissionDialog() {
		// Resets the file path and returns the buttons to the unselected, full-size look unless
		// recordState is STATE_STOPPED.
		if (recordState != STATE_STOPPED) {
			serviceBinder.resetFilePath();// 先 resetFilePath
			filePath = serviceBinder.getFilePath();
			playLayout.setVisibility(View.GONE);
			stopAnimation();
			reRecordButton.setVisibility(View.GONE);
			stopButton.setVisibility(View.GONE);
			pauseButton.setSelected(false);
			adjustButtonSize();
			// The builder is created only once, so the permission dialog appears at most once per
			// activity instance.
			if (dialogBuilder == null) {
				dialogBuilder = new AlertDialog.Builder(this);
				dialogBuilder.setTitle("提示").setMessage("本APP没有获取到录音权限,请在手机的\"权限管理\"中开启").setPositiveButton("确定", new PermissionDialogConfirmListener(this));
				AlertDialog dialog = dialogBuilder.create();
				dialog.setCanceledOnTouchOutside(false);
				dialog.show();
			}
		}
	}

	private void stopPlayback() {
		// Stops and releases the player and sets state 0, so the next togglePlayback builds a new
		// player.
		if (playerState == 2 || playerState == 1) {// playing,paused
			timerView.reset();
			playButton.setSelected(false);
			mediaPlayer.stop();
			mediaPlayer.release();
			playerState = 0;
		}
	}

	/**
	 * 开始录制
	 */
	void startRecording() {
		// Dispatches on recorder.f(), with codes listed below. Playback is stopped first, and the
		// recorder must be non-null. Only state -1 does the full setup with path, the value 2700
		// from a(45 * 60), callback and progress listener, then a login check through
		// StartRecordingCallback.
		Logger.d("playerState:" + playerState);
		stopPlayback();
		if (startCount == 0) {
			sendBroadcast(new Intent("com.drarelor.android.recording.start"));
		}
		startCount++;
		if (recorder == null) {
			ToastUtils.showShort("recorder 为空,请获取权限");
			return;
		}

		// 录音器状态: -1 未开始, 1 没有权限, 2 录制中, 3 暂停, 4 已停止
		if (recorder.f() == -1) {
			recorder.a(filePath);
			recorder.a(45 * 60);
			recorder.a(new RecorderCallback(this));
			recorder.a(recordListener);
			LoginUtil.checkLogin(new StartRecordingCallback(this));
		} else if (recorder.f() == 3) {
			// Paused (3): recording continues through e(), the same call the ResumeRecordingEvent
			// handler makes.
			recorder.e();
		} else if (recorder.f() == 2) {
			// While recording (2), d() is called only once some time has been recorded, so a tap
			// right at the start does nothing.
			if (recordedMillis > 0d) {
				recorder.d();
			}
		} else if (recorder.f() == 4) {
			// Stopped (4): a new file path is taken and the progress listener reattached before
			// b() starts again.
			serviceBinder.resetFilePath();
			filePath = serviceBinder.getFilePath();
			recorder.a(recordListener);
			recorder.b();
			Logger.d("停止后再录制+ " + recorder.f());
		} else if (recorder.f() == 1) {
			ToastUtils.showLong("没有获取到录音权限？");
		}
	}

	/**
	 * Shows the paused look: play, re-record and stop visible, pause button unselected at full
	 * size, animation stopped.
	 */
	final void showPausedUi() {
		playLayout.setVisibility(View.VISIBLE);
		reRecordButton.setVisibility(View.VISIBLE);
		stopButton.setVisibility(View.VISIBLE);

		pauseButton.setSelected(false);
		adjustButtonSize();

		stopAnimation();
		Logger.d("filename when pause1:" + filePath);
	}

	final void adjustButtonSize() {
		// Selected (recording) uses 30 dp, and unselected uses 60 dp. Both sizes are centred in
		// the parent RelativeLayout.
		int normalSize = AppUtils.dip2px(60);
		int pausedSize = AppUtils.dip2px(30);

		if (pauseButton.isSelected()) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(pausedSize, pausedSize);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			pauseButton.setLayoutParams(params);
		} else {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(normalSize, normalSize);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			pauseButton.setLayoutParams(params);
		}
	}

	/**
	 * Confirming goes through ReRecordConfirmListener, and cancel only closes the dialog.
	 */
	void showRerecordDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("重置").setMessage("重录将丢失录音数据,确定要重新录制?").setPositiveButton("确定", new ReRecordConfirmListener(this))
				.setNegativeButton("取消", null);
		builder.show();
	}

	void stopRecording() {
		Logger.d("filename in stop0" + filePath);

		// Stopping works only from paused (3). Under 10 s (for example 7,000 ms) shows the quit
		// confirmation, and otherwise b(2) is called. Any other state only shows a toast.
		if (recorder.f() == 3) {
			if (recordedMillis < 1e4d) {
				showStopConfirmDialog();
			} else {
				recorder.b(2);// 停止
			}
		} else {
			ToastUtils.showLong("还没开始录制呢");
		}
	}

	/**
	 * Matching counterpart to the "recording.start" broadcast sent in startRecording. It is sent
	 * from onDestroy.
	 */
	private void sendStopBroadcast() {
		sendBroadcast(new Intent("com.drarelor.android.recording.stop"));
	}
	/**
	 * 可以结束了
	 */
	public void onEventMainThread(UploadSuccessEvent event) {
		// A finished upload closes the recording screen.
		finish();
	}
	
	/**
	 * 没有录音权限
	 */
	public void onEventMainThread(RecordPermissionDeniedEvent event) {
		// EventBus delivers this on the main thread, where the dialog and view changes in
		// showPermissionDialog are allowed.
		showPermissionDialog();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 在10s内退出
	 */
	private void showStopConfirmDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("停止录制").setMessage("录音时间小于10秒,录音将不被保存,确定退出?")
				.setPositiveButton("退出", new QuitRecordingListener(this)).setNegativeButton("继续录制", new ContinueRecordingListener(this));
		AlertDialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Resumes through recorder.e() and assumes the recorder is already non-null.
	 */
	public void onEventMainThread(ResumeRecordingEvent event) {
		recorder.e();
	}

	private void onDestroyHook() {
	}

}
