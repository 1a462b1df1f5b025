/*
 * Follow button whose container click asks UserAccountManager to follow or unfollow userId,
 * depending on the followed flag. setFollowState must run first, because it supplies userId and
 * the activity, and state 0 or 1 picks the unfollowed or followed look. A requesting flag drops
 * further taps after the first until onBind or onUnbind clears it. A FollowStateListener is told
 * the followed value on each handled tap.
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

/**
 * 用户关注的按钮
 */
public class NewUserFollowUnFollowButton extends BaseCustomView {


    ListView listView;
    BaseAdapter adapter;
    String title;
    private String userId;

    private TextView followText;
    private ImageView iconView;
    private TextView titleText;
    private String subtitle;
    private Dialog dialog;
    /**
     * Last value given to setFollowState; only 0 and 1 change the display.
     */
    private int state = 0;
    private boolean followed;
    private Activity activity;
    private Context context;

    public NewUserFollowUnFollowButton(Context context) {
        this(context, null);
    }

    public NewUserFollowUnFollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setContent(String text) {
        followText.setText(text);
    }

    public void setOnStateChangListener(FollowStateListener listener) {
        this.listener = listener;
    }

    FollowStateListener listener;

    @Override
    protected void initData(Context context) {
        container.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // requesting is set on every tap that passes this check, including taps that end
                // with no request because activity is null or the user is the session user, so
                // later taps are dropped until onBind or onUnbind runs.
                if (requesting) {
                    return;
                }

                requesting = true;
                if (activity != null) {
                    // userId must be non-null here; comparing it with the session key blocks
                    // following oneself.
                    if (!userId.equals(UiUtils.getSessionKey())) {
                        if (Navigator.checkLoginAndNetwork(activity)) {
                            if (!followed) {//未关注
                                UserAccountManager.getInstance().follow(NewUserFollowUnFollowButton.this.context, followText, userId, NewUserFollowUnFollowButton.this);
                            } else {//已关注
                                UserAccountManager.getInstance().unfollow(NewUserFollowUnFollowButton.this.context, followText, userId, NewUserFollowUnFollowButton.this);
                            }
                        }
                        // Fires after the request is issued, and also when checkLoginAndNetwork
                        // fails. It reports followed as it was before the tap, since this handler
                        // does not change it.
                        if (listener != null) {
                            listener.onFollowStateChanged(followed);
                        }
                    } else {
                        ToastUtils.showToast("不能自己关注自己哦");
                    }
                }
            }
        });
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        int bgSelector;
        // attrs must be non-null; the bgselector attribute is found by name, and its resource id
        // (0 if it is not a reference) becomes the container background.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("bgselector".equals(attrs.getAttributeName(i))) {
                bgSelector = attrs.getAttributeResourceValue(i, 0);
                container.setBackgroundResource(bgSelector);
            }
        }
    }

    @Override
    protected void initChildViews() {
        container = (ViewGroup) View.inflate(getContext(), R.layout.view_userfollowbutton_new, null);
        followText = (TextView) container.findViewById(R.id.tv_followornot);
    }

    Drawable followIcon;

    public void setUnfollowedState() {
        followed = false;
        followText.setText("加好友");
        followText.setTextColor(Color.WHITE);
        followText.setGravity(Gravity.CENTER_HORIZONTAL);

        followIcon = getResources().getDrawable(R.drawable.icon_fans_plus);
        // Bounds are set to the drawable's minimum size because setCompoundDrawables uses the
        // bounds as given; the icon sits above the text with 5dp padding.
        followIcon.setBounds(0, 0, followIcon.getMinimumWidth(), followIcon.getMinimumHeight());
        followText.setCompoundDrawables(null, followIcon, null, null);
        followText.setCompoundDrawablePadding(UiUtils.dp2px(5));
        // The selected state, false here and true in setFollowedState, lets selector drawables
        // switch between the two looks.
        followText.setSelected(false);
    }

    public void setFollowedState() {
        followed = true;
        followText.setSelected(true);
        followText.setText("已关注");
        followText.setGravity(Gravity.CENTER_HORIZONTAL);
        followText.setTextColor(Color.parseColor("#FFFFFF"));
        followIcon = getResources().getDrawable(R.drawable.icon_fans_mius);
        followIcon.setBounds(0, 0, followIcon.getMinimumWidth(), followIcon.getMinimumHeight());
        followText.setCompoundDrawables(null, followIcon, null, null);
        followText.setCompoundDrawablePadding(UiUtils.dp2px(5));
    }

    @Override
    public void onBind() {

        requesting = false;
    }


    boolean requesting;

    public void setFollowState(String userId, int state, Activity activity) {
        this.state = state;
        this.userId = userId;
        this.activity = activity;
        // Any state other than 0 or 1 is stored but leaves followed and the display as they were.
        if (state == 0) {
            followed = false;
            setUnfollowedState();
        } else if (state == 1) {
            followed = true;
            setFollowedState();
        }
    }

    public boolean isFollowed() {
        return followed;
    }


    @Override
    public void onUnbind() {
        super.onUnbind();
        if (state == 0) {
            this.state = 0;
        } else if (state == 1) {
            this.state = 1;
        }
        // Clearing requesting here, as onBind also does, lets taps through again.
        requesting = false;
    }

    public interface FollowStateListener {
        void onFollowStateChanged(boolean followed);
    }
}
