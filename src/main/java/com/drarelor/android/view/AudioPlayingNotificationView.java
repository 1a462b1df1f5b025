/*
 * Shows one row for the playing audio, with its cover, title, author and an embedded PlayBarView.
 * The layout is inflated and its views looked up in initViews, while inflateLayout does nothing.
 * bind passes the audio, player and activity to the play bar and then fills in the cover and text.
 * The view registers with the default EventBus as a sticky subscriber when its attributes are
 * initialized.
 */
package com.drarelor.android.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.domain.AudioDetailInfo;
import com.drarelor.android.player.AudioCache;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.ImageUrlUtils;

import de.greenrobot.event.EventBus;

/**
 * 通知栏的一条
 */
public class AudioPlayingNotificationView extends BaseCustomView {



	private SimpleDraweeView coverView;
	private TextView titleText;
	private TextView authorText;
	PlayBarView playBar;

	private AudioDetailInfo audio;
	private AudioCache player;

	private Activity activity;

	private void bindViews() {

		coverView =  (SimpleDraweeView) rootView.findViewById(R.id.iv_cover);
		titleText = (TextView) rootView.findViewById(R.id.tv_audio_title);
		authorText = (TextView) rootView.findViewById(R.id.tv_audio_author);
		playBar = (PlayBarView) rootView.findViewById(R.id.playbar);
	}

	@Override
	protected void inflateLayout() {

		
	}

	
	public AudioPlayingNotificationView(Context context) {
		super(context);
	}

	public AudioPlayingNotificationView(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * audio.user must be set, because its nickname is read without a null check. The play bar is
	 * bound before the cover and text are filled in.
	 */
	public void bind(AudioDetailInfo audio, AudioCache player,
			Activity activity) {

		this.activity = activity;

		this.audio = audio;
		this.player = player;
		playBar.bind(audio, player, this.activity);

		coverView.setImageURI(ImageUrlUtils.getUri(audio.coverUrl));
		authorText.setText(audio.user.nickname);
		titleText.setText(audio.title);
	}


	@Override
	protected void initViews(Context context) {
		// Inflation happens here instead of in the empty inflateLayout, so playBar and the text
		// views exist only after initViews has run.
		rootView = (ViewGroup) View.inflate(AppUtils.getContext(),
				R.layout.view_audio_playing_notify, null);
		bindViews();
	}

	@Override
	protected void initAttributes(Context context, AttributeSet attrs) {
		EventBus.getDefault().registerSticky(this);
	}

}
