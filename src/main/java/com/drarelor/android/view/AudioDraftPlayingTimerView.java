/*
 * Shows a recorded draft's total length and, while that draft plays, its elapsed time, switching
 * between a static time icon and a running label ending in "/". The view subscribes to sticky
 * player events on the default EventBus and unregisters on detach; the handlers run on the main
 * thread. bind must be called before events have any effect, because every handler does nothing
 * while draft is null. Each handler compares the event's audioId with the draft's DBId parsed as
 * an integer, so only the bound draft shows its running time and other ids bring back the icon.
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
import com.drarelor.android.domain.AudioDraftDaoBean;
import com.drarelor.android.event.AudioPlayingEvent;
import com.drarelor.android.event.AudioProgressEvent;
import com.drarelor.android.event.AudioResetEvent;
import com.drarelor.android.event.AudioStopEvent;
import com.drarelor.android.player.AudioCache;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.DateFormatter;

import de.greenrobot.event.EventBus;

public class AudioDraftPlayingTimerView extends BaseCustomView{
	
	
	private AudioDraftDaoBean draft;
	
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
	
	public AudioDraftPlayingTimerView(Context context) {
		super(context);
	}
	
	public AudioDraftPlayingTimerView(Context context,AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void initData(Context context) {}
	
	@Override
	protected void initAttrs(Context context, AttributeSet attrs) {
		// Registering during construction, before bind, means any sticky events delivered at this
		// point find draft still null and are ignored.
		EventBus.getDefault().registerSticky(this);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// The isRegistered check skips a second registration when initAttrs has already
		// registered, since EventBus refuses to register the same subscriber twice.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().registerSticky(this);
		}
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// After detach the row gets no events; attaching again registers it again through
		// onAttachedToWindow.
		EventBus.getDefault().unregister(this);
		super.onDetachedFromWindow();
	}
	
	@Override
	protected void initView() {
		rootView =(ViewGroup) View.inflate(AppUtils.getContext(), R.layout.view_audio_list_time, null);
		playingTimeText=(TextView) rootView.findViewById(R.id.tv_playing_time);
		timeIcon=(ImageView) rootView.findViewById(R.id.iv_time);
		totalTimeText=(TextView) rootView.findViewById(R.id.tv_totaltime);
	}
	
	public void bind(AudioDraftDaoBean draft,AudioCache player){
		this.draft=draft;
		this.player=player;
		// draft.length holds whole seconds as a string, so "45" becomes 45000 ms; a non-numeric
		// length makes parseInt throw NumberFormatException.
		durationMs=Integer.parseInt(draft.length)*1000;
		// Binding always starts idle, with the icon showing and the elapsed label hidden, until an
		// event for this draft arrives.
		playingTimeText.setVisibility(View.INVISIBLE);
		timeIcon.setVisibility(View.VISIBLE);
		totalTimeText.setText(DateFormatter.formatTime(durationMs));
	}
	
	/**
	 * Another draft starting to play hides this row's elapsed label, so at most the bound draft's
	 * row shows a running time.
	 */
	public void onEventMainThread(AudioPlayingEvent event){
		if (draft != null) {
		if (event.audioId != Integer.parseInt(draft.DBId)) {
				playingTimeText.setVisibility(View.INVISIBLE);
				timeIcon.setVisibility(View.VISIBLE);
		}else{
			playingTimeText.setVisibility(View.VISIBLE);
			timeIcon.setVisibility(View.INVISIBLE);
		}
		}
	}
	
	/**
	 * Only a stop for this draft brings back the icon. The elapsed text is kept, unlike after a
	 * reset.
	 */
	public void onEventMainThread(AudioStopEvent event){
		if (draft!=null && event.audioId == Integer.parseInt(draft.DBId)) {
			playingTimeText.setVisibility(View.INVISIBLE);
			timeIcon.setVisibility(View.VISIBLE);
		}
	}
	
	public void onEventMainThread(AudioProgressEvent event){
		if (draft!=null) {
		if (event.audioId!= Integer.parseInt(draft.DBId)) {
			// Clearing the text to "00:00/" means a stale time does not flash when this row is
			// later shown again.
			playingTimeText.setText("00:00/");
			playingTimeText.setVisibility(View.INVISIBLE);
			timeIcon.setVisibility(View.VISIBLE);
		}else{
			int progressMs=event.progress;
			// ignore progress that runs past the total length
			if (progressMs-500<=durationMs) {
				
			
			// state 5: paused
			if (player.getState()== 5) {
				playingTimeText.setVisibility(View.VISIBLE);
				timeIcon.setVisibility(View.INVISIBLE);
				playingTimeText.setText(DateFormatter.formatTime(progressMs) + "/");
			}else{
				playingTimeText.setVisibility(View.VISIBLE);
				timeIcon.setVisibility(View.INVISIBLE);
				playingTimeText.setText(DateFormatter.formatTime(progressMs) + "/");
			}
			}
		}
		}
	}
	
	/**
	 * Reset puts this draft back to the idle look and clears the elapsed text to "00:00/".
	 */
	public void onEventMainThread(AudioResetEvent event){
		if (draft!=null && event.audioId == Integer.parseInt(draft.DBId)) {
			playingTimeText.setText("00:00/");
			playingTimeText.setVisibility(View.INVISIBLE);
			timeIcon.setVisibility(View.VISIBLE);
		}
	}


}
