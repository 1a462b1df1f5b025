/*
 * Shows an audio's praise count and a praise icon whose selected state means the user has already
 * praised it. bind copies the id and count from the detail item and attaches a praise or unpraise
 * click listener depending on isPraise. praise posts the audio id and the session id to the praise
 * endpoint, tagging the request with the bound activity's simple class name, and passes the result
 * to PraiseCallback.
 */
package com.drarelor.android.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.domain.AudioDetailInfo;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.ToastUtils;
import com.drarelor.newpack.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 音频点赞视图
 */
public class AudioPlayingPraiseView extends BaseCustomView {

	int audioId;
	Activity activity;
	int praiseCount;
	boolean praised;

	TextView praiseCountText;

	ImageView praiseIcon;

	/**
	 * Passes a null AttributeSet to the two-argument constructor, so both construction paths share
	 * the same setup.
	 */
	public AudioPlayingPraiseView(Context context) {
		this(context, null);
	}

	public AudioPlayingPraiseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initViews(Context context) {
	}

	@Override
	protected void initAttributes(Context context, AttributeSet attrs) {
	}

	@Override
	protected void inflateLayout() {
		rootView = (ViewGroup) View.inflate(AppUtils.getContext(),
				R.layout.view_praise_audio_playing, null);
		praiseCountText = (TextView) rootView.findViewById(R.id.tv_agreecount);
		praiseIcon = (ImageView) rootView.findViewById(R.id.iv_agree);
	}

	public void bind(AudioDetailInfo info, Activity activity) {

		this.audioId = info.id;
		this.activity = activity;

		// A nonzero count is stored and shown. A zero count only shows "0", and the praiseCount
		// field keeps its previous value.
		if (info.praiseCount != 0) {
			praiseCount = info.praiseCount;
			praiseCountText.setText(praiseCount + "");
		} else {
			praiseCountText.setText("0");
		}

		// isPraise 0 means not yet praised, and any other value is treated as praised. Each branch
		// sets the icon state and a matching click listener.
		if (info.isPraise == 0) {// 未赞
			praised = false;
			rootView.setClickable(true);
			praiseIcon.setSelected(false);
			rootView.setOnClickListener(new PraiseClickListener(this, info));
		} else {
			praised = true;// 已赞
			praiseIcon.setSelected(true);
			rootView.setOnClickListener(new UnpraiseClickListener(this, activity));
		}

	}

	/**
	 * The praised flag blocks a repeat request and shows a toast instead. Otherwise the request is
	 * sent with the string form of the id and the current session id.
	 */
	private void praise(int id, AudioDetailInfo info) {// 赞音频

		if (praised) {
			ToastUtils.showToast("您已经赞过了");
			return;
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("id",id+"");
			params.put("session_id",AppUtils.getSessionId());
			String tag=getRunningActivityName();
			com.j.prettylogger.Logger.log(tag, new Object[0]);
			ApiClient.request("/api/voice/praise/v1.json",tag, params, true, new PraiseCallback(this, info));
		}

	}

	/**
	 * Activity.toString normally gives the class name, "@" and a hash, so
	 * "com.example.app.MainActivity@4f2a" becomes "MainActivity". A string without "@" makes
	 * substring throw, and activity must have been set by bind.
	 */
	private String getRunningActivityName(){
		String contextString = activity.toString();
		return contextString.substring(
				contextString.lastIndexOf(".") + 1,
				contextString.indexOf("@"));
	}


}
