/*
 * Process-wide audio player built around one static MediaPlayer reached through getInstance,
 * playing online, stream or local cached audio and tracking its own playState. play rewrites the
 * URL and asks for confirmation on mobile data. playInternal then decides between resuming the
 * same track and switching to a new one, and preparePlayer sets the data source, requests audio
 * focus and installs the prepared, completion and error listeners. Progress, pause, resume and end
 * are announced both as sticky EventBus events keyed by currentId and as app broadcasts.
 * getInstance must run before any other method, because it creates the MediaPlayer and the focus
 * listener.
 */
package com.drarelor.android.kit.player;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.account.VoiceApi;
import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.domain.Song;
import com.drarelor.android.kit.event.CoordinatePair;
import com.drarelor.android.kit.event.CounterHolder;
import com.drarelor.android.kit.event.PlaybackStoppedEvent;
import com.drarelor.android.kit.event.FlaggedCount;
import com.drarelor.android.kit.event.LowHighPair;
import com.drarelor.android.kit.event.ScoreHolder;
import com.drarelor.android.kit.event.SerialHolder;
import com.drarelor.android.kit.event.StepHolder;
import com.drarelor.android.kit.event.ToggleState;
import com.drarelor.android.kit.service.AudioPlayingService;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.UserToastBroadcasts;
import com.drarelor.android.kit.view.AudioConfirmDialog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class AudioPlayer {

	/**
	 * Values held in playState. PREPARING, SEEKING and COMPLETED are only set for a moment inside
	 * a single method before being overwritten.
	 */
	public static final int STATE_IDLE = 0;
	public static final int STATE_PREPARING = 1;
	public static final int STATE_PREPARED = 2;
	public static final int STATE_SEEKING = 3;
	public static final int STATE_PLAYING = 4;
	public static final int STATE_PAUSED = 5;
	public static final int STATE_COMPLETED = 6;
	public static final int STATE_STOPPED = 7;
	public static final int STATE_RESUMING = 8;
	public static final int STATE_ERROR = 9;
	/**
	 * Source types passed to play. ONLINE and STREAM plays of a new id are recorded through
	 * VoiceApi, and LOCAL requires the file to exist.
	 */
	public static final int TYPE_ONLINE = 11;       //在线播放
	public static final int TYPE_STREAM = 13;
	public static final int TYPE_LOCAL = 12;        //本地缓存文件
	
	public int errorCount = 9; // 出错次数

	/**
	 * Created once in getInstance and reused for every track; switching tracks resets it instead
	 * of creating a new one.
	 */
	private static MediaPlayer mediaPlayer = null;
	private static AudioPlayer instance;

	private int playState = STATE_IDLE;
	private String currentUrl = "";
	private int playMode;
	/**
	 * Compared with the requested type in playInternal, so the same id with a different type is
	 * handled as a new track.
	 */
	private static int lastType = -1; // 上一首歌的类型
	private int currentId = 0; // 当前播放歌曲的id
	private int currentType = TYPE_ONLINE; //默认为网络在线播放
	private String mediaKind = "audio"; // 多媒体的类型
	private List<Song> playlist;
	private RemoteViews notificationViews;
	/**
	 * When true, the next postProgressUpdate pass clears it and ends that update chain instead of
	 * rescheduling.
	 */
	private boolean suppressProgress = false;
	public static AudioManager audioManager = (AudioManager) UiUtils.getAppContext().getSystemService(Context.AUDIO_SERVICE); // 音频管理器
	public static AudioManager.OnAudioFocusChangeListener focusListener ;
	/**
	 * Cleared once playInternal has started AudioPlayingService; set back to true by
	 * PlaybackStoppedEvent, so the next play starts the service again.
	 */
	private static boolean needsNotification; // 是否需要显示通知
	/**
	 * Static and only ever set to true, so one confirmation lasts for the life of the process.
	 */
	private static boolean wifiConfirmed; // 是否非wifi下至少确认过一次，确认过一次后足够
	private int unusedIndex;
	
	private AudioPlayer() {
	}
	public  int getCurrentId(){
		return currentId;
	}
	public int getCurrentType(){
		return  currentType;
	}

	/**
	 * Lazy creation with a double null check. The first call also creates the MediaPlayer,
	 * registers the instance with registerSticky so the onEventMainThread handlers also get events
	 * posted before registration, and builds the focus listener.
	 */
	public static AudioPlayer getInstance() {
		if (instance == null) {
			synchronized (UserAccountManager.class) {
				if (instance == null) {
					instance = new AudioPlayer();
					mediaPlayer = new MediaPlayer();
					needsNotification = true;
					audioManager = (AudioManager) UiUtils.getAppContext().getSystemService(Context.AUDIO_SERVICE);
					EventBus.getDefault().registerSticky(instance);
					focusListener = new  AudioManager.OnAudioFocusChangeListener() {
						@Override
						public void onAudioFocusChange(int focusChange) {
							// A transient loss pauses, and a permanent loss gives up focus and
							// resets the player; regaining focus does not resume playback.
							if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
								instance.pause();
							} else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
							} else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
								audioManager.abandonAudioFocus(focusListener);
								instance.stopPlayback();
							}
						}
					};
				}
			}
		}
		return instance;
	}

	public void setPlayMode(int playMode) {
		this.playMode = playMode;
	}

	/**
	 * Seeks without changing playState or the progress loop. If seekAndResume has run before, its
	 * seek-complete listener is still installed and will start playback.
	 */
	public void seekTo(int progress) {
		mediaPlayer.seekTo(progress);
	}

	/**
	 * The player is reset to IDLE at once, and sticky StepHolder for the current id is posted 1100
	 * ms later. Setting needsNotification makes the next playInternal start the notification
	 * service again.
	 */
	public void onEventMainThread(PlaybackStoppedEvent event) {
		UiUtils.postDelayed(new Runnable() {
			@Override
			public void run() {
				EventBus.getDefault().postSticky(new StepHolder(currentId));
			}
		},1100);
		playState = STATE_COMPLETED;
		mediaPlayer.reset();
		playState = STATE_IDLE;
		needsNotification = true;
	}

	/**
	 * Only local playback sends the end broadcast on a toggle event.
	 */
	public void onEventMainThread(ToggleState toggleState) {
		if (currentType==TYPE_LOCAL){
			UserToastBroadcasts.broadcastEndIfSession(currentId,currentType);
		}
	}

	/**
	 * Acts only from PAUSED. The progress loop must be restarted here because it stopped
	 * scheduling itself once pause left PLAYING.
	 */
	public void resume() {
		if (playState == AudioPlayer.STATE_PAUSED) {
			mediaPlayer.start();
			Intent intent = new Intent("com.drarelor.android.resume");
			UiUtils.getAppContext().sendBroadcast(intent);
			playState = STATE_PLAYING;
			postProgressUpdate();
		}
	}

	/**
	 * Prepares currentUrl again when idle, for example after completion, stopPlayback or an error
	 * reset, since reset does not clear currentUrl.
	 */
	public void playCurrentIfIdle() {
		if (playState == AudioPlayer.STATE_IDLE) {
			preparePlayer(currentId, mediaKind); // 准备就绪
		}
	}

	/**
	 * 播放
	 * 
	 * @param url
	 * @param title
	 */
	public void play(final String url,  int id, String title,String author,final int type) {
		// Hosts are rewritten first. Only a result containing "http:" goes through the network and
		// Wi-Fi checks; other sources play directly.
		final String resolvedUrl = resolveUrl(url);
		if(resolvedUrl.contains("http:")){
			

			if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {//无网络
				// With no network, the notice is shown and nothing plays.
				NetworkUtils.showNoNetwork((Context) null);
			} else {
				// After one confirmation, mobile data plays without asking again.
				if (wifiConfirmed) {
					playInternal(resolvedUrl, id, title,  author, type);
				} else {
					if (NetworkUtils.isWifi(UiUtils.getAppContext())) {// wifi
						playInternal(resolvedUrl, id, title,  author, type);
					} else {

						// The dialog opens on the top activity. In the callback, isCancel true
						// remembers the choice in wifiConfirmed and plays; false opens Wi-Fi
						// settings without playing.
						final AudioConfirmDialog confirmDialog = new AudioConfirmDialog(BaseApplication.getTopActivity(), R.style.AudioDialogStyle);
						confirmDialog.setButtonTexts("您当前使用的是手机流量,可能会产生流量费用", "点击开启wifi", "继续播放");
						confirmDialog.show();
						confirmDialog.setOnConfirmClickListener(new AudioConfirmDialog.OnConfirmClickListener() {
							@Override
							public void onConfirm(boolean isCancel, AudioConfirmDialog dialog) {
								if (isCancel) {
									wifiConfirmed = true;
									playInternal(resolvedUrl, id, title,  author, type);
									confirmDialog.dismiss();
								} else {
									confirmDialog.dismiss();
									BaseApplication.getTopActivity().startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
								}
							}
						});

					}
				}
			}
		}else{
			// Non-HTTP sources are passed on with the original url, not the resolved one.
			playInternal(url, id, title,  author, type);
		}

	}

	private void playInternal(final String url,  int id,String title,String author,final int type) {
		com.j.prettylogger.Logger.debug("oldurl:" + currentUrl + "  --newurl:" + url);
		if (TextUtils.isEmpty(url)) {
			ToastUtils.showToast("播放路径为空!");
			return;
		}
		// A missing local file is rejected before any state changes.
		if (type==TYPE_LOCAL){
			//本地文件判断是否存在
			File file=new File(url);
			if (!file.exists()){
				ToastUtils.showToast("该文件已不存在!");
				return;
			}


		}
        // Updated before the same-track check, so onEventMainThread(ToggleState) sees the new type
        // even when no other state changes.
        currentType=type;
		// The first play after start-up or a stop starts the notification service and broadcasts
		// title, author, type and id 1500 ms later.
		if (needsNotification) {
			Intent it = new Intent(UiUtils.getAppContext(), AudioPlayingService.class);
			UiUtils.getAppContext().startService(it); // 开启音频通知栏服务
			UiUtils.postDelayed(new Runnable() {
				@Override
				public void run() {
					Intent intent = new Intent("com.drarelor.android.showNofitication");
					intent.putExtra("title",title);
					intent.putExtra("author",author);
					intent.putExtra("type",type);
					intent.putExtra("id",id);
					UiUtils.getAppContext().sendBroadcast(intent);
				}
			}, 1500);
			needsNotification = false;
		}
		com.j.prettylogger.Logger.debug("oldid:"+currentId+"  --newid:"+id);
		//如果是同一首歌
		if (currentId == id && lastType==type) {
			// Same-track path, taken only when the id and lastType both match. For example, id 5
			// local followed by id 5 online is a new track. From IDLE it prepares again, from
			// PAUSED it continues at the paused position, and in any other state nothing happens.
			if (currentId == id && playState == AudioPlayer.STATE_IDLE) {
				preparePlayer(id, title); // 准备就绪
				Intent intent = new Intent("com.drarelor.android.resume");
				UiUtils.getAppContext().sendBroadcast(intent);
			}
			if (currentId == id && playState == AudioPlayer.STATE_PAUSED) {
				mediaPlayer.start();
				playState = STATE_PLAYING;
				postProgressUpdate();
				EventBus.getDefault().postSticky(new ScoreHolder(id));
				Intent intent = new Intent("com.drarelor.android.resume");
				UiUtils.getAppContext().sendBroadcast(intent);
			}
		} else {
			// New-track path: record the type for the next comparison.
			lastType = type;
			// When the service is already running, the old id gets FlaggedCount(false) and the
			// notification is refreshed immediately rather than after a delay.
			if (!needsNotification){
				EventBus.getDefault().postSticky(new FlaggedCount(false,currentId));
				Intent intent = new Intent("com.drarelor.android.showNofitication");
				intent.putExtra("title",title);
				intent.putExtra("author",author);
				intent.putExtra("type",type);
				intent.putExtra("id",id);
				UiUtils.getAppContext().sendBroadcast(intent);
			}
			// Only online or stream plays of a different id are recorded: as an audition when
			// playMode is 2, otherwise in history. A type change on the same id is not recorded.
			if ((type==TYPE_ONLINE||type==TYPE_STREAM) && currentId!=id) {
				if (playMode == 2) {
					VoiceApi.recordAudition(id);
				} else {
					VoiceApi.recordHistory(id);
				}
			}
			// Must be set before preparePlayer, which reads currentUrl as the data source.
			this.currentUrl = url;
			// setDataSource only works on an idle player. Outside IDLE the old source is cleared
			// first; otherwise preparePlayer would hit IllegalStateException and land in ERROR.
			if (playState != AudioPlayer.STATE_IDLE) {
				mediaPlayer.reset();
			}
			preparePlayer(id, title); // 准备就绪
		}
	}


	/**
	 * Schedules itself every 1000 ms. In PLAYING it posts sticky LowHighPair(currentId, position
	 * in ms); for example, 12.3 s in posts 12300. PREPARING, PREPARED, SEEKING and ERROR keep the
	 * chain going without posting, and the states listed here end it.
	 */
	public void postProgressUpdate() {
		if (playState != STATE_STOPPED && playState != STATE_COMPLETED //
				&& playState != STATE_IDLE && playState != STATE_PAUSED && playState != STATE_RESUMING) {
			if (suppressProgress) {
				suppressProgress = false;
			} else {
				if (playState == STATE_PLAYING) {
					if (mediaPlayer != null) {
						int progress = mediaPlayer.getCurrentPosition();
						EventBus.getDefault().postSticky(new LowHighPair(currentId, progress));
					}
				}
				UiUtils.postDelayed(new Runnable() {
					@Override
					public void run() {
						postProgressUpdate();
					}
				}, 1000); // 每秒更新一次进度条
			}
		}
	}

	/**
	 * Acts only from PLAYING. It posts the paused position and removes the sticky progress event
	 * so later subscribers get no stale position. The progress loop ends on its next pass because
	 * the state is now PAUSED.
	 */
	public void pause() {
		if (playState == STATE_PLAYING) {
			com.j.prettylogger.Logger.debug("pause---");
			mediaPlayer.pause();
			playState = STATE_PAUSED;
			EventBus.getDefault().postSticky(new CoordinatePair(currentId, mediaPlayer.getCurrentPosition()));
			EventBus.getDefault().removeStickyEvent(LowHighPair.class);
			Intent intent = new Intent("com.drarelor.android.pause");
			UiUtils.getAppContext().sendBroadcast(intent);
		}
	}

	public int getPlayState() {
		return playState;
	}

	/**
	 * Pauses if playing, seeks, and leaves playState at PREPARED until onSeekComplete starts
	 * playback, broadcasts resume and restarts the progress loop. The listener is replaced on each
	 * call and stays installed afterwards.
	 */
	public void seekAndResume(int progress) {
		if (playState == STATE_PLAYING) {
			mediaPlayer.pause();
			EventBus.getDefault().postSticky(new CoordinatePair(currentId, mediaPlayer.getCurrentPosition()));
			Intent intent = new Intent("com.drarelor.android.pause");
			UiUtils.getAppContext().sendBroadcast(intent);
			playState = STATE_PAUSED;
		}
		mediaPlayer.seekTo(progress);
		suppressProgress = false;
		EventBus.getDefault().removeStickyEvent(LowHighPair.class);
		playState = STATE_PREPARED;
		mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
			@Override
			public void onSeekComplete(MediaPlayer mp) {
				playState = STATE_SEEKING;
				mp.start();
				playState = STATE_PLAYING;
				EventBus.getDefault().postSticky(new ScoreHolder(currentId));
				Intent intent = new Intent("com.drarelor.android.resume");
				UiUtils.getAppContext().sendBroadcast(intent);
				postProgressUpdate();
			}
		});
	}

	/**
	 * 把已知的主机名替换为静态资源或CDN的主机名
	 * 
	 * @param dataSource
	 * @return
	 */
	private String resolveUrl(String dataSource) {
		// Hosts are checked in this order and only the first match is replaced. contains matches
		// the host anywhere in the string, and a URL with no match is returned unchanged.
		if (dataSource.contains("www.app.example")) {
			com.j.prettylogger.Logger.debug("dataSource :" + dataSource);
			String qiniu = dataSource.replace("www.app.example", "static.app.example");
			com.j.prettylogger.Logger.debug("dataSource correct:" + dataSource + "  qiniu:  " + ApiEndpoints.QINIU_URL);
			return qiniu;
		}else if(dataSource.contains("test.app.example")){
			String qiniu = dataSource.replace("test.app.example", "cdn.app.example");
			return qiniu;
		}else if (dataSource.contains("192.168.1.100")){
			String qiniu = dataSource.replace("192.168.1.100", "cdn.app.example");
			return qiniu;

		} else {
			return dataSource;
		}
	}

	/**
	 * Sets the stream type and requests focus before setting the data source, then prepares
	 * asynchronously; playback actually starts in onPrepared. HTTP and local paths go to
	 * setDataSource the same way, and local paths only add a debug toast.
	 */
	private void preparePlayer(int id, String title) {
		try {
			com.j.prettylogger.Logger.debug("dataSource:" + currentUrl);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN);
			if(currentUrl.contains("http:")){
				mediaPlayer.setDataSource(currentUrl);
			}else{
				//本地缓存文件播放
				mediaPlayer.setDataSource(currentUrl);
				ToastUtils.showDebugToast("播放缓存文件");
			}
			playState = STATE_PREPARING; // 准备中
			mediaPlayer.prepareAsync();
			// Posted before currentId is updated, so this CoordinatePair carries the previous
			// track's id.
			EventBus.getDefault().postSticky(new CoordinatePair(currentId, mediaPlayer.getCurrentPosition()));
			currentId = id;
			// FlaggedCount is posted true here and false in onPrepared, and also when playInternal
			// switches away from the track.
			EventBus.getDefault().postSticky(new FlaggedCount(true,currentId));
			playState = STATE_PREPARED;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			playState = STATE_ERROR;
			EventBus.getDefault().postSticky(new CounterHolder(currentId));
		} catch (IOException e) {
			e.printStackTrace();
			playState = STATE_ERROR;
			EventBus.getDefault().postSticky(new CounterHolder(currentId));
		}

		// The listeners are installed again on every prepare and read currentId when they fire,
		// not the id passed in.
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// postProgressUpdate runs while the state is still SEEKING, so its first pass
				// posts no position and only reschedules; the next pass, 1 s later, sees PLAYING.
				playState = STATE_SEEKING;
				EventBus.getDefault().postSticky(new ScoreHolder(currentId));
				EventBus.getDefault().postSticky(new FlaggedCount(false,currentId));
				mp.start();
				// 通知更新通知栏
				Intent intent = new Intent("com.drarelor.android.resume");
				UiUtils.getAppContext().sendBroadcast(intent);
				postProgressUpdate();
				playState = STATE_PLAYING;
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

				// On completion: a non-sticky SerialHolder is posted at once and a sticky
				// StepHolder after 1100 ms. The player is reset to IDLE so a replay prepares
				// again. Unlike the stop event, needsNotification is left unchanged.
				UiUtils.postDelayed(new Runnable() {
					@Override
					public void run() {
						EventBus.getDefault().postSticky(new StepHolder(currentId));
					}
				},1100);

				EventBus.getDefault().post(new SerialHolder(currentId));
				playState = STATE_COMPLETED;
				mediaPlayer.reset();
				playState = STATE_IDLE;
				Intent intent = new Intent("com.drarelor.android.pause");
				UiUtils.getAppContext().sendBroadcast(intent);
			}
		});
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// After reset, retries the same url once per error; returning true keeps the
				// completion listener from running.
				errorCount++;
				playState = STATE_ERROR;
				// Clears the failed source, because setDataSource below only accepts an idle
				// player.
				mediaPlayer.reset();
				playState = STATE_IDLE;
				EventBus.getDefault().postSticky(new CounterHolder(currentId));
				Intent intent = new Intent("com.drarelor.android.pause");
				UiUtils.getAppContext().sendBroadcast(intent);
				com.j.prettylogger.Logger.debug("dataSource error:" + currentUrl);
				try {
					mediaPlayer.setDataSource(currentUrl);
					playState = STATE_PREPARING; // 准备中
					mediaPlayer.prepareAsync();
					EventBus.getDefault().postSticky(new FlaggedCount(true,currentId));
					playState = STATE_PREPARED;
				} catch (IllegalStateException e) {
					e.printStackTrace();
					playState = STATE_ERROR;
				} catch (IOException e) {
					e.printStackTrace();
					playState = STATE_ERROR;
				}
				return true;
			}
		});

	}
	/**
	 * Unlike pause, this resets the player so the next play prepares from the start, and it
	 * releases audio focus. StepHolder is posted at once rather than after the 1100 ms delay used
	 * on completion.
	 */
	public void stopPlayback() {
		mediaPlayer.reset();
		playState = STATE_IDLE;
		Intent intent = new Intent("com.drarelor.android.pause");
		UiUtils.getAppContext().sendBroadcast(intent);
		EventBus.getDefault().postSticky(new StepHolder(currentId));
		audioManager.abandonAudioFocus(focusListener);
	}



}
