/*
 * Shows a praise icon with a count label and, on click, sends one praise request for the bound
 * PlaybackHost, then updates the count and colour when the reply arrives. initAttributes uses
 * praiseIcon and both labels, so it relies on initChildViews having run first; it shows one label
 * and stores it in countView. bindData then reads the count and praised flag from the host and
 * sets the click listener. The praising flag, the count and the bound host are shared by bindData,
 * the listener and the request callback.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.domain.PraiseInfo;
import com.drarelor.android.kit.hooks.PlaybackHost;
import com.drarelor.android.kit.util.FaceScoreHelper;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

public class PraiseView extends BaseCustomView {

	private PlaybackHost praiseSource;
	private ImageView praiseIcon;
	private Activity activity;
	/**
	 * Holds the count and praised flag for the bound host; praise() increments it in place when
	 * the request succeeds.
	 */
	private PraiseInfo praiseInfo;
	private int praiseCount;
	/**
	 * True while a request is pending or once praised; praise() returns early on it, so only one
	 * request runs at a time until onError clears it.
	 */
	private boolean isPraising;
	/**
	 * normalColor and praisedColor hold color resource ids, not color values; each use resolves
	 * them through the activity's resources.
	 */
	private int normalColor;
	private int praisedColor;
	private TextView rightPraiseView;
	private TextView upPraiseView;
	/**
	 * 0 shows the right-hand label and 1 the upper label; any other value leaves countView null,
	 * and bindData then returns right after storing the host.
	 */
	private int styleType;
	public TextView countView;

	public PraiseView(Context context) {
		super(context);
	}

	public PraiseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initData(Context context) {

	}

	@Override
	protected void initAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PraiseView);
		// Attributes are read by index in the styleable array: 0 style, 1 icon, 2 praised colour,
		// 3 normal colour, each with its own default.
		styleType = typedArray.getInt(0, 0);
		normalColor = typedArray.getResourceId(3, R.color.text_gray);
		praisedColor = typedArray.getResourceId(2, R.color.oriange);
		int iconResID = typedArray.getResourceId(1, R.drawable.praise_selector);
		praiseIcon.setBackgroundResource(iconResID);
		if (styleType == 0) {
			rightPraiseView.setVisibility(View.VISIBLE);
			upPraiseView.setVisibility(View.GONE);
			countView = rightPraiseView;
		} else if (styleType == 1) {
			rightPraiseView.setVisibility(View.GONE);
			upPraiseView.setVisibility(View.VISIBLE);
			countView = upPraiseView;
		} else if (styleType == 2) {
		}

	}

	@Override
	protected void initChildViews() {
		container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_praise, null);
		upPraiseView = (TextView) container.findViewById(R.id.tv_up_praise);
		rightPraiseView = (TextView) container.findViewById(R.id.tv_right_praise);
		praiseIcon = (ImageView) container.findViewById(R.id.iv_praise);
	}

	/**
	 * A non-zero getDuration() value is shown as the count, and a zero getPosition() value means
	 * not yet praised. Example: getDuration() 5 and getPosition() 0 give the label "tag 5", the
	 * icon selected and then cleared again at the not-praised branch, gray text and a listener
	 * that can praise.
	 */
	public void bindData(final PlaybackHost host) {
		praiseSource = host;
		if (countView == null) {
			return;
		}
		// A new PraiseInfo per bind, so a request started for an earlier host keeps incrementing
		// that host's object, not this one.
		praiseInfo = new PraiseInfo();
		if (host != null) {
			praiseInfo.praiseCount = host.getDuration();
			praiseInfo.isPraise = host.getPosition();
			praiseInfo.mActivity = host.getActivity();
		}

		activity = praiseInfo.mActivity;
		if (praiseInfo.praiseCount != 0) {
			praiseIcon.setSelected(true);
			praiseCount = praiseInfo.praiseCount;
			countView.setText(host.getTag() + " " + praiseCount);
		} else {
			praiseIcon.setSelected(false);
			praiseCount = 0;
			countView.setText(host.getTag() + " " + 0);
		}

		if (praiseInfo.isPraise == 0) {
			isPraising = false;
			countView.setTextColor(activity.getResources().getColor(normalColor));
			container.setClickable(true);
			praiseIcon.setSelected(false);
			container.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only after the login and network check passes: an enabled host starts
					// face-feature extraction instead of praising; otherwise the container stops
					// taking clicks and praise() sends the request.
					if (Navigator.checkLoginAndNetwork(activity)) {
						if(host.isEnabled()){
							FaceScoreHelper.extractFaceFeatures(host.getActivity(),true);
						}else {
							container.setClickable(false);
							praise(praiseInfo);
						}
					}
				}

			});

		} else {
			isPraising = true;
			container.setClickable(false);
			countView.setTextColor(activity.getResources().getColor(praisedColor));
			praiseIcon.setSelected(true);
			container.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (Navigator.checkLoginAndNetwork(activity)) {
						ToastUtils.show("您已经赞过了");
					}
				}
			});
		}

	}

	/**
	 * Sends the request with the bound host's title, URL, params and isPlaying() value. The host
	 * is captured as requestHost so the callback can tell whether the view was rebound while
	 * waiting; itemInfo and the host's setProgress are updated in either case.
	 */
	private void praise(final PraiseInfo itemInfo) {
		if (isPraising) {
			ToastUtils.show("您已经赞过了");
			return;
		}
		isPraising = true;
		final PlaybackHost requestHost = praiseSource;
		NetFacade.request(praiseSource.getTitle(), praiseSource.getUrl(), praiseSource.getParams(), praiseSource.isPlaying(), new ResultCallback() {

			@Override
			public void onSuccess(Object response, String des) {
				// An answer with data (the article praise's count) is a praise done, as an empty one.
				onEmpty();
			}

			@Override
			public void onEmpty() {
				super.onEmpty();
				itemInfo.isPraise = 1;
				// Example: a count of 5 becomes 6, is stored back in itemInfo and, if the host is
				// unchanged, shown as "tag 6".
				int countSize = itemInfo.praiseCount + 1;
				itemInfo.praiseCount = countSize;
				com.j.prettylogger.Logger.log(itemInfo.praiseCount + " itemInfo.praiseCount");
				// The view is updated only while it still shows the praised host.
				if (praiseSource == requestHost) {
					praiseCount = countSize;
					isPraising = true;
					praiseIcon.setSelected(true);
					container.setClickable(true);
					countView.setText(praiseSource.getTag() + " " + praiseCount);
					countView.setTextColor(activity.getResources().getColor(praisedColor));
				}
				if (requestHost != null) {
					// Reports the new count and praised flag 1 back to the host that was praised,
					// even when the view now shows another host.
					requestHost.setProgress(itemInfo.praiseCount, itemInfo.isPraise);
				}
			}

			@Override
			public void onError(String result) {
				// A failure restores the icon, flag, clickability and colour so the user can try
				// again; the count is left as it was.
				praiseIcon.setSelected(false);
				ToastUtils.show("点赞失败,请重试");
				isPraising = false;
				container.setClickable(true);
				countView.setTextColor(activity.getResources().getColor(normalColor));
				super.onError(result);
			}
		});
	}

}
