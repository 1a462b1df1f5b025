/*
 * Implements a follow/unfollow button for one user. setup stores the user id, activity and
 * starting state (type 0 is unfollowed, type 1 is followed) and draws that state. A tap checks
 * network and login, swaps the label for a loading layout, disables clicks, and asks
 * UserAccountManager to follow or unfollow, passing this view. onBind is treated as a completed
 * toggle: it flips the stored state, redraws, notifies the StateChangeListener and restores the
 * button. onUnbind restores the button without changing state. setup must run before any tap,
 * because the click handler uses the activity and user id it stores.
 */
package com.drarelor.android.kit.view;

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
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.UiUtils;

public class FollowUnFollowButtonView extends BaseCustomView { private DrawableCenterTextView followText;
    private String userId;
    private Activity activity;
    private Context context;
    private LinearLayout contentLayout;
    private LinearLayout loadingLayout;
    private boolean isFollowed;
    private int followType;
    StateChangeListener stateListener;
    Drawable plusDrawable;
    boolean isBusy;
    public FollowUnFollowButtonView(Context context) {
        this(context,null);
    }

    public FollowUnFollowButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context= context;
    }
    public interface StateChangeListener {
        void onStateChanged(boolean isFollowed,String text);
    }
    @Override
    protected void initData(Context context) {
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Network is checked against the application context, but the error is shown
                // through the activity stored by setup.
                if (!NetworkUtils.isNetworkAvailable(UiUtils.getAppContext())) {
                    NetworkUtils.showNetworkError(activity);
                } else {
                    if (Navigator.checkLoginAndNetwork(activity)) {
                        contentLayout.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.VISIBLE);
                        // Clicks are disabled so a second tap cannot send another request while
                        // one is pending; onBind and onUnbind turn them back on.
                        container.setClickable(false);
                        if(!isFollowed){
                            UserAccountManager.getInstance().follow(activity, followText, userId,FollowUnFollowButtonView.this);
                        }else{
                            UserAccountManager.getInstance().unfollow(activity, followText, userId ,FollowUnFollowButtonView.this);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {}

    @Override
    protected void initChildViews() {
        container = (ViewGroup) View.inflate(getContext(), R.layout.view_follow, null);
        followText = (DrawableCenterTextView) container.findViewById(R.id.tv_followornot);
        contentLayout =(LinearLayout) container.findViewById(R.id.ll_fansandfollow);
        loadingLayout = (LinearLayout) container.findViewById(R.id.pb_play_loading);
    }
    /**
     * This leaves isFollowed unchanged, unlike showFollowedState, which sets it to true, so
     * callers set the flag themselves.
     */
    public void showUnfollowedState(){
        followText.setText("关注");
        followText.setTextColor(Color.WHITE);
        followText.setGravity(Gravity.CENTER_VERTICAL);
        if(plusDrawable ==null){
            // The icon is loaded once and given bounds from its minimum size, because
            // setCompoundDrawables draws using the drawable's own bounds.
            plusDrawable = getResources().getDrawable(R.drawable.icon_plus);
            plusDrawable.setBounds(0, 0, plusDrawable.getMinimumWidth(), plusDrawable.getMinimumHeight());
        }
        followText.setCompoundDrawables(plusDrawable, null, null,null);
        // Gravity is only vertical here, so the horizontal centring of icon and text together
        // comes from DrawableCenterTextView.
        followText.setCompoundDrawablePadding(UiUtils.dp2px(5));
        followText.setSelected(false);
    }
    public void showFollowedState(){
        isFollowed = true;
        followText.setSelected(isFollowed);
        followText.setText("已关注");
        followText.setGravity(Gravity.CENTER);
        followText.setTextColor(Color.parseColor("#999999"));
        followText.setCompoundDrawables(null, null, null,null);
    }
    @Override
    public void onBind() {
        super.onBind();
        // The state is flipped rather than set, so each onBind reverses it: unfollowed becomes
        // followed and followed becomes unfollowed.
        isFollowed = !isFollowed;
        if(isFollowed){
            showFollowedState();
        }else{
            showUnfollowedState();
        }
        if(stateListener!=null)
            stateListener.onStateChanged(isFollowed,"");
        container.setClickable(true);
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    public void setup(String userId, int followType, Activity activity) {
        this.followType = followType;
        this.userId = userId;
        this.activity = activity;
        // Any followType other than 0 or 1 leaves the earlier state and look unchanged.
        if(followType==0){
            loadingLayout.setBackgroundResource(R.drawable.bg_tofollow);
            isFollowed = false;
            showUnfollowedState();
        }else if(followType==1){
            loadingLayout.setBackgroundResource(R.drawable.bg_followed);
            isFollowed = true;
            showFollowedState();
        }
    }

    public boolean checkFollowed() {
        return isFollowed;
    }
    public void setOnStateChangListener(StateChangeListener listener){
        this.stateListener = listener;
    }

    @Override
    public void onUnbind() {
        // Restores the normal look and clickability without flipping isFollowed.
        contentLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        container.setClickable(true);
        super.onUnbind();
    }
}
