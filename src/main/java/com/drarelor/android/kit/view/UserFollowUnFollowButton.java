/*
 * A follow or unfollow button for one user, drawn in one of two looks chosen by showImage. setup
 * stores the user id, activity and look, then draws the followed or not-followed state from
 * followType 0 or 1. showFollowState and showFollowedState set the followed flag together with the
 * text, color and icon. A tap, guarded by busy, asks UserAccountManager to follow or unfollow
 * depending on followed, passing this view as the callback, and onBind and onUnbind clear busy
 * again. setup must run before any tap, since the click handler and the orange text color both go
 * through activity.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;

public class UserFollowUnFollowButton extends BaseCustomView {
	/**
	 * Set by showFollowState and showFollowedState (setup also writes it before calling them);
	 * onBind and onUnbind leave it unchanged.
	 */
	private boolean followed;
	Drawable icon;
	private Context context;
	private TextView titleView;
	private ImageView imageView;
	String text;
	private String label, userId;
	/**
	 * True from the moment a follow or unfollow request is sent until onBind or onUnbind runs;
	 * taps while it is true do nothing.
	 */
	boolean busy;
	boolean checked;
	ListView listView;
	BaseAdapter adapter;
	private DrawableCenterTextView followText;
	OnStateChangeListener stateListener;
	private Dialog dialog;
	/**
	 * At setup, 0 means not followed and 1 means followed. onBind swaps 0 and 1 and leaves any
	 * other value as it is.
	 */
	private int followType;
	private boolean showImage = false;
	private Activity activity;

	public UserFollowUnFollowButton(Context context) {
		this(context, null);
	}

	public UserFollowUnFollowButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void setContent(String str) {
		followText.setText(str);
	}

	@Override
	protected void initData(Context context) {
		// Needs container, which initChildViews inflates.
		container.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// busy is set only once a follow or unfollow request is sent, whose answer clears it
				// in onBind or onUnbind.
				if (!busy) {
					if (activity != null) {
						// When userId equals the session key, a toast says one cannot follow
						// oneself and no request is sent. equals is called on userId, so setup
						// must have given a non-null one.
						if (userId.equals(UiUtils.getSessionKey())) {
							ToastUtils.showToast("自己不能关注自己哦");
						} else {
							if (Navigator.checkLoginAndNetwork(activity)) {
								busy = true;
								if (!followed) {
									// 对方尚未关注
									UserAccountManager.getInstance().follow(UserFollowUnFollowButton.this.context,
											followText, userId, UserFollowUnFollowButton.this);
								} else {
									// 对方已经关注
									UserAccountManager.getInstance().unfollow(UserFollowUnFollowButton.this.context,
											followText, userId, UserFollowUnFollowButton.this);
								}

							}
							// The listener receives the followed value from before the request,
							// and it is called even when the login and network check fails.
							if (stateListener != null) {
								stateListener.onStateChanged(followed);
							}
						}
					}
				}
			}
		});

	}

	@Override
	protected void initAttributes(Context context, AttributeSet attrs) {
		// Attributes are matched by name. A later setup call replaces the showWhatImage value with
		// its own showImage argument.
		int count = attrs.getAttributeCount();
		for (int i = 0; i < count; i++) {
			String attrName = attrs.getAttributeName(i);
			if ("bgselector".equals(attrName)) {
				// A bgselector value that is not a resource reference gives 0, and
				// setBackgroundResource(0) clears the background.
				int resId = attrs.getAttributeResourceValue(i, 0);
				container.setBackgroundResource(resId);
			}
			if ("showWhatImage".equals(attrName)) {
				showImage = attrs.getAttributeBooleanValue(i, false);

			}
		}

	}

	@Override
	protected void initChildViews() {
		container = (ViewGroup) View.inflate(getContext(), R.layout.view_userfollowbutton, null);

		followText = (DrawableCenterTextView) container.findViewById(R.id.tv_followornot);
	}

	/*
	 * 显示为未关注的情况
	 */
	public void showFollowState() {
		followed = false;
		followText.setText("关注");
		if (showImage) {
			// The orange text color is read through activity, so this look needs setup to have set
			// it.
			followText.setTextColor(activity.getResources().getColor(R.color.oriange));
		} else {
			followText.setTextColor(Color.WHITE);
		}

		followText.setGravity(Gravity.CENTER_VERTICAL);
		if (showImage) {
			icon = getResources().getDrawable(R.drawable.icon_dofollow);
			// The image look uses a fixed 20dp square icon, while the plain look uses the plus
			// icon at its own minimum size.
			icon.setBounds(0, 0, UiUtils.dp2px(20), UiUtils.dp2px(20));
		} else {
			icon = getResources().getDrawable(R.drawable.icon_plus);
			icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
		}

		followText.setCompoundDrawables(icon, null, null, null);
		followText.setCompoundDrawablePadding(UiUtils.dp2px(5));
		followText.setSelected(false);
	}

	/*
	 * 显示为已关注的情况
	 */
	public void showFollowedState() {
		followed = true;
		followText.setSelected(true);
		// The not-followed state centers only vertically; this state centers both ways.
		followText.setGravity(Gravity.CENTER);

		if (showImage) {
			followText.setText("取消关注");
			icon = getResources().getDrawable(R.drawable.icon_endfollow);
			icon.setBounds(0, 0, UiUtils.dp2px(20), UiUtils.dp2px(20));
			followText.setTextColor(activity.getResources().getColor(R.color.oriange));
			followText.setCompoundDrawables(icon, null, null, null);
			followText.setCompoundDrawablePadding(UiUtils.dp2px(5));
		} else {
			followText.setText("已关注");
			// The plain look drops the icon and shows only text.
			followText.setCompoundDrawables(null, null, null, null);
			followText.setTextColor(Color.WHITE);
		}

	}

	@Override
	public void onBind() {

		// For example, followType 0 becomes 1 and 1 becomes 0; the drawn state and followed are
		// not changed here.
		if (followType == 1) {
			followType = 0;
		} else if (followType == 0) {
			followType = 1;
		}
		busy = false;
	}

	public void setup(String userId, final int followType, Activity activity, boolean showImage) {
		this.followType = followType;
		this.userId = userId;
		this.activity = activity;
		this.showImage = showImage;
		// A value other than 0 or 1 is stored in followType but draws nothing and keeps the
		// current followed flag.
		if (followType == 0) {
			followed = false;
			showFollowState();
		} else if (followType == 1) {
			followed = true;
			showFollowedState();
		}
	}

	public void setOnStateChangListener(OnStateChangeListener listener) {
		stateListener = listener;
	}

	public boolean isFollowed() {
		return followed;
	}

	@Override
	public void onUnbind() {
		super.onUnbind();
		// followType keeps its value in both branches; only busy is cleared, so the next tap is
		// accepted.
		if (followType == 0) {
			followType = 0;
		} else if (followType == 1) {
			followType = 1;
		}
		busy = false;
	}

	public interface OnStateChangeListener {
		void onStateChanged(boolean following);
	}

}
