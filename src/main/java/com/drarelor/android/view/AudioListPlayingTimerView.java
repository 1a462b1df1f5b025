/*
 * Shows a detail item's total length and, while it plays, the elapsed time, switching between a
 * time icon and a running label ending in "/". A placeholder item is created at construction, so
 * handlers pass their null check even before bind. The view subscribes to sticky player events on
 * the default EventBus until detach. After bind, each event's id is compared with the bound item's
 * id to choose which look to show.
 */
package com.drarelor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.domain.AudioDetailInfo;
import com.drarelor.android.event.AudioPlayingEvent;
import com.drarelor.android.event.AudioProgressEvent;
import com.drarelor.android.event.AudioResetEvent;
import com.drarelor.android.event.AudioStopEvent;
import com.drarelor.android.player.AudioCache;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.DateFormatter;

import de.greenrobot.event.EventBus;

public class AudioListPlayingTimerView extends BaseCustomView{
	
	
	private AudioDetailInfo audio;
	
	/** 播放器 */
	private AudioCache player;
	/** 音频当前进度时间textView */
	private TextView   playingTimeText;
	/** 音频总时长 textView */
	private TextView   totalTimeText;
	
	/** 音频进度时间icon */
	private ImageView timeIcon;
	/**音频总时长 */
	private int durationMs;
	
	public AudioListPlayingTimerView(Context context) {
		super(context);
	}
	
	public AudioListPlayingTimerView(Context context,AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void initViews(Context context) {}
	
	@Override
	protected void initAttributes(Context context, AttributeSet attrs) {
		// Until bind runs, events are compared against whatever id a fresh AudioDetailInfo
		// carries.
		audio=new AudioDetailInfo();
		EventBus.getDefault().registerSticky(this);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The isRegistered check prevents a second registration after initAttributes, because
		// EventBus refuses duplicate subscribers.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().registerSticky(this);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		EventBus.getDefault().unregister(this);
		super.onDetachedFromWindow();
	}
	
	@Override
	protected void inflateLayout() {
		rootView =(ViewGroup) View.inflate(AppUtils.getContext(), R.layout.view_audio_list_time, null);
		playingTimeText=(TextView) rootView.findViewById(R.id.tv_playing_time);
		timeIcon=(ImageView) rootView.findViewById(R.id.iv_time);
		totalTimeText=(TextView) rootView.findViewById(R.id.tv_totaltime);
	}
	
	/**
	 * The player field always comes from AudioCache.getInstance(), whatever is passed as the
	 * second argument.
	 */
	public void bind(AudioDetailInfo info,AudioCache player){
		this.audio=info;
		this.player=AudioCache.getInstance();
		playingTimeText.setVisibility(View.INVISIBLE);
		timeIcon.setVisibility(View.VISIBLE);
		// Multiplying by 1000L computes the product in long arithmetic before the cast; for
		// example, 3600 s becomes 3600000 ms.
		durationMs=(int) (info.length*1000L);
		totalTimeText.setText(DateFormatter.formatTime(durationMs));
	}
	
	public void onEventMainThread(AudioPlayingEvent event){
		if (audio != null) {
			if (event.id != audio.id) {
				playingTimeText.setVisibility(View.INVISIBLE);
				timeIcon.setVisibility(View.VISIBLE);
			}else{
				playingTimeText.setVisibility(View.VISIBLE);
				timeIcon.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * A stop for this item also resets the text to "00:00/", so the next playback does not start
	 * by showing the old position.
	 */
	public void onEventMainThread(AudioStopEvent event){
		if (audio==null) {
			com.j.prettylogger.Logger.debug("info is null", new Object[0]);
		}else{
		if (event.id == audio.id) {
			playingTimeText.setText("00:00/");
			playingTimeText.setVisibility(View.INVISIBLE);
			timeIcon.setVisibility(View.VISIBLE);
		}
		}
	}
	
	/**
	 * Unlike the history timer, this handler does not check the player's state: any in-range
	 * progress for this item shows the label.
	 */
	public void onEventMainThread(AudioProgressEvent event){
		if (audio != null) {
		if (event.id!= audio.id) {
			playingTimeText.setText("00:00/");
			playingTimeText.setVisibility(View.INVISIBLE);
			timeIcon.setVisibility(View.VISIBLE);
		}else{
			int progressMs=event.progress;
			// With durationMs 3600000, progress up to 3600500 is displayed, and later values leave
			// the label as it was.
			if (progressMs-500<=durationMs) {
				playingTimeText.setText(DateFormatter.formatTime(progressMs) + "/");
				playingTimeText.setVisibility(View.VISIBLE);
				timeIcon.setVisibility(View.INVISIBLE);
			}
		}
		}
	}
	
	/**
	 * Reset clears the elapsed text and shows the icon again for the bound item only.
	 */
	public void onEventMainThread(AudioResetEvent event){
		if (audio!=null && event.id == audio.id) {
			playingTimeText.setText("00:00/");
			playingTimeText.setVisibility(View.INVISIBLE);
			timeIcon.setVisibility(View.VISIBLE);
		}
	}


}
