/*
 * Shows a history item's total length and, during its playback, the elapsed time, choosing between
 * a time icon and a running label ending in "/". Unlike the sibling timer views, it subscribes to
 * sticky player events only while attached and unsubscribes on detach. Handlers do nothing until
 * bind sets the item, then compare each event's id with the item's id, so only the bound item
 * shows its running time.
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
import com.drarelor.android.domain.AudioPlayHistoryOrDraftJson;
import com.drarelor.android.event.AudioPlayingEvent;
import com.drarelor.android.event.AudioProgressEvent;
import com.drarelor.android.event.AudioResetEvent;
import com.drarelor.android.event.AudioStopEvent;
import com.drarelor.android.player.AudioCache;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.DateFormatter;

import de.greenrobot.event.EventBus;

public class AudioHistoryPlayingTimerView extends BaseCustomView{
	
	
	private AudioPlayHistoryOrDraftJson audio;
	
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
	
	public AudioHistoryPlayingTimerView(Context context) {
		super(context);
	}
	
	public AudioHistoryPlayingTimerView(Context context,AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void initViews(Context context) {}
	
	@Override
	protected void initAttributes(Context context, AttributeSet attrs) {
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Because registration happens here, a row that was bound before being attached at once
		// receives the latest sticky playing and progress events and shows the current state.
		// Attach and detach must alternate, since this registers without checking.
		EventBus.getDefault().registerSticky(this);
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
	 * The player passed in is the one the progress handler asks for its state. length is whole
	 * seconds, so 90 gives durationMs 90000.
	 */
	public void bind(AudioPlayHistoryOrDraftJson info,AudioCache player){
		this.audio=info;
		this.player=player;
		playingTimeText.setVisibility(View.INVISIBLE);
		timeIcon.setVisibility(View.VISIBLE);
		durationMs=info.length*1000;
		totalTimeText.setText(DateFormatter.formatTime(durationMs));
	}
	
	/**
	 * A playing event for another item hides this row's elapsed label. A playing event for this
	 * item shows it.
	 */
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
	 * A stop brings back the icon but keeps the last elapsed text, which shows again the next time
	 * this item plays.
	 */
	public void onEventMainThread(AudioStopEvent event){
		if (audio != null) {
			if (event.id == audio.id) {
				playingTimeText.setVisibility(View.INVISIBLE);
				timeIcon.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Progress for another item only restores the icon. This row's elapsed text is not cleared
	 * here.
	 */
	public void onEventMainThread(AudioProgressEvent event){
		if (audio != null) {
			if (event.id!= audio.id) {
				playingTimeText.setVisibility(View.INVISIBLE);
				timeIcon.setVisibility(View.VISIBLE);
			}else{
				int progress=event.progress;
			// The 500 ms slack accepts the final ticks: with durationMs 90000, progress 90500 is
			// shown and 90501 is ignored.
			if (progress-500<=durationMs) {
			// state 5: paused
			if (player.getState()== 5) {
				playingTimeText.setVisibility(View.VISIBLE);
				timeIcon.setVisibility(View.INVISIBLE);
				playingTimeText.setText(DateFormatter.formatTime(progress) + "/");
			}else{
				playingTimeText.setVisibility(View.VISIBLE);
				timeIcon.setVisibility(View.INVISIBLE);
				playingTimeText.setText(DateFormatter.formatTime(progress) + "/");
			}
			}
			}
		}
	}
	
	/**
	 * Reset clears the elapsed text to "00:00/" and returns to the icon, so a new playback starts
	 * from zero.
	 */
	public void onEventMainThread(AudioResetEvent event){
		if ( audio != null) {
			if (event.id == audio.id) {
				playingTimeText.setText("00:00/");
				playingTimeText.setVisibility(View.INVISIBLE);
				timeIcon.setVisibility(View.VISIBLE);
			}
		}
	}


}
