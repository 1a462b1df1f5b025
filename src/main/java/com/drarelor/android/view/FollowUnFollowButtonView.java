/*
 * Shows a follow or unfollow toggle. The view is inflated from a layout with a text label, a
 * content area and a loading area. setData sets the first state from a status code: 0 means not
 * followed and 1 means followed. Clicks on the root go to FollowClickListener. toggleFollow runs
 * the base class's version, flips the followed flag, redraws the label, notifies any state
 * listener with an empty user id, and brings back the content in a clickable state.
 */
package com.drarelor.android.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.util.AppUtils;

public class FollowUnFollowButtonView extends BaseCustomView {

    DrawableCenterTextView followText;

    Drawable plusIcon;

    OnStateChangeListener stateListener;

    private int followStatus;

    private Context context;

    String userId;

    public interface OnStateChangeListener {
        void onStateChanged(boolean followed, String userId);
    }

    /**
     * The state that isFollowed reports. showFollowed sets it, while showUnfollowed leaves it
     * alone, so the callers set it to false before they redraw.
     */
    boolean followed;

    Activity activity;

    boolean enabled;

    LinearLayout contentLayout;

    LinearLayout loadingLayout;

    public FollowUnFollowButtonView(Context context) {
        this(context,null);
    }

    public FollowUnFollowButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void initListeners(Context context) {

        rootView.setOnClickListener(new FollowClickListener(this));
    }

    @Override
    protected void parseAttributes(Context context, AttributeSet attrs) {

    }

    @Override
    protected void createView() {

        rootView = (ViewGroup)View.inflate(getContext(), R.layout.view_follow, null);
        followText = (DrawableCenterTextView) rootView.findViewById(R.id.tv_followornot);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_fansandfollow);
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.pb_play_loading);

    }

    /**
     * Uses CENTER_VERTICAL rather than CENTER. The DrawableCenterTextView does its own horizontal
     * centring when a left drawable is present, and a centred gravity on top of that would push
     * the icon and text off-centre.
     */
    public void showUnfollowed() {
        followText.setText("关注");
        followText.setTextColor(Color.WHITE);
        followText.setGravity(Gravity.CENTER_VERTICAL);
        // The icon is loaded once and given bounds from its minimum size. setCompoundDrawables
        // draws a drawable at its current bounds, so it cannot be left without them.
        if (plusIcon == null) {
            plusIcon = getResources().getDrawable(R.drawable.icon_plus);
            plusIcon.setBounds(0, 0, plusIcon.getMinimumWidth(),
                    plusIcon.getMinimumHeight());
        }
        followText.setCompoundDrawables(plusIcon, null, null, null);
        followText.setCompoundDrawablePadding(AppUtils.dip2px(5));
        followText.setSelected(false);

    }

    public void showFollowed() {
        followed = true;
        followText.setSelected(true);
        followText.setText("已关注");
        // There is no compound drawable here, so DrawableCenterTextView does not shift the canvas,
        // and the gravity alone centres the text.
        followText.setGravity(Gravity.CENTER);
        followText.setTextColor(Color.parseColor("#999999"));
        followText.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void toggleFollow() {
        super.toggleFollow();
        // Flips the flag after the base call. The label then shows the new state, not the one
        // before the tap.
        followed = !followed;
        if (followed) {
            showFollowed();
        } else {
            showUnfollowed();
        }
        if (stateListener != null) {
            // Passes an empty string rather than the stored userId.
            stateListener.onStateChanged(followed, "");
        }

        rootView.setClickable(true);
        loadingLayout.setVisibility(GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Status codes other than 0 and 1 store the arguments but leave the label, background and flag
     * unchanged.
     */
    public void setData(String userId,int followStatus,Activity activity) {
        this.followStatus = followStatus;
        this.userId = userId;
        this.activity = activity;
        if (followStatus == 0) {
            loadingLayout.setBackgroundResource(R.drawable.bg_tofollow);
            followed = false;
            showUnfollowed();
        } else if (followStatus == 1) {
            loadingLayout.setBackgroundResource(R.drawable.bg_followed);
            followed = true;
            showFollowed();
        }


    }

    public boolean isFollowed(){

    	return followed;
    }

    public void setOnStateChangListener(
            OnStateChangeListener onStateChangListener) {
        this.stateListener = onStateChangListener;
    }

    @Override
    public void showContent(){

    	contentLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(GONE);
        rootView.setClickable(true);
        super.showContent();

    }
}
