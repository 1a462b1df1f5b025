/*
 * A custom view acting as a follow button: initView inflates the layout and caches its label,
 * parseAttributes applies an optional background, and initListener makes the whole root clickable.
 * bind records the user, state and activity, then switches the label between an add-friend look
 * and a followed look. The following flag mirrors whichever look was last applied, so isFollowing
 * reports what the user currently sees.
 */
package com.drarelor.android.view;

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
import com.drarelor.android.util.DisplayUtils;

public class NewUserFollowUnFollowButton extends BaseCustomView{
	
	TextView followText;
	OnStateChangeListener stateListener;
	BaseAdapter adapter;
	ListView listView;
	boolean following;
	String label;
	Drawable icon;
	String userId;
	

	 Activity activity;

	private ImageView imageView;
	private TextView titleText;
	private String tag;
	private Dialog dialog;

	Context context;

	public NewUserFollowUnFollowButton(Context context) {
		this(context,null);
		
	}

	public NewUserFollowUnFollowButton(Context context,AttributeSet attrs) {
		super(context,attrs);
		
		this.context=context;
		
	}
	public void setContent(String content)
	{
		// followText is assigned only in initView, so calling this before the view is inflated
		// throws a NullPointerException.
		followText.setText(content);
	}
	
	@Override
	protected void initListener(Context context) {
		// The listener receives this button itself, and it covers the whole inflated root rather
		// than just the label.
		rootView.setOnClickListener(new FollowClickListener2(this));
	}



	@Override
	protected void parseAttributes(Context context, AttributeSet attrs) {
		// Only an attribute named "bgselector" is honoured; this needs rootView to already be
		// inflated by initView.
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			if ("bgselector".equals(attrs.getAttributeName(i))) {
				// A value that is not a resource reference yields the default 0, and
				// setBackgroundResource(0) removes the background.
				int attributeResourceValue = attrs.getAttributeResourceValue(i,
						 0);
				rootView.setBackgroundResource(attributeResourceValue);
			}
		}
	}
	
	@Override
	protected void initView() {
		rootView = (ViewGroup) View.inflate(getContext(), R.layout.view_userfollowbutton_new, null);
		followText = (TextView) rootView.findViewById(R.id.tv_followornot);
	}
	
	public void showAddFriend() {
		following = false;
		followText.setText("加好友");
		followText.setTextColor(Color.WHITE);
		followText.setGravity(Gravity.CENTER_HORIZONTAL);
		// setCompoundDrawables draws nothing unless bounds are set, so bounds come from the
		// drawable's minimum size; the icon sits above the text.
		icon = this.getResources().getDrawable(R.drawable.icon_fans_plus);
		icon.setBounds(0, 0, icon.getMinimumWidth(),
				icon.getMinimumHeight());
		followText.setCompoundDrawables(null, icon , null , null);
		followText.setCompoundDrawablePadding(DisplayUtils.dpToPx(5));
		// The selected flag drives any state-list resources, so it is false here and true in
		// showFollowed.
		followText.setSelected(false);
	}
	public void showFollowed() {
		following = true;
		followText.setSelected(true);
		followText.setText("已关注");
		followText.setGravity(Gravity.CENTER_HORIZONTAL);
		followText.setTextColor(Color.parseColor("#FFFFFF"));
		icon = this.getResources().getDrawable(R.drawable.icon_fans_mius);
		icon.setBounds(0, 0, icon.getMinimumWidth(),
				icon.getMinimumHeight());
		followText.setCompoundDrawables(null, icon , null , null);
		followText.setCompoundDrawablePadding(DisplayUtils.dpToPx(5));
	}

	@Override
	public void initData() {

	}
	
	private int state;
	/**
	 * 绑定用户和关注状态
	 * 
	 * @param userId
	 * @param state 0 未关注, 1 已关注
	 * @param activity
	 */
	public void bind(String userId, int state, Activity activity) {
		this.state = state;
		this.userId = userId;
		this.activity = activity;
		// Any state other than 0 or 1 leaves both the look and the following flag unchanged.
		if (state == 0) {
			following = false;
			showAddFriend();
		} else if(state == 1) {
			following = true;
			showFollowed();
		}
	}
	public void setOnStateChangListener(OnStateChangeListener listener) {
		this.stateListener = listener;
	}
	public boolean isFollowing()
	{
		return following;
	}

	public interface OnStateChangeListener {

		/**
		 * Receives the follow flag as a boolean rather than the 0/1 state used by bind.
		 */
		void onStateChanged(boolean following);
	}
	@Override
	public void refresh() {
		super.refresh();
		if(this.state==0 )
		{
			this.state=0;
		}else if(this.state==1)
		{
			this.state=1;
		}
	}
}
