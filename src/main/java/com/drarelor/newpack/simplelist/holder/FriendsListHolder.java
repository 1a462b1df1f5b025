/*
 * Binds one friend or follow entry into a row. The constructor keeps a list index and the host
 * activity, inflateView caches the views, and onBind fills the avatar, name, signature and follow
 * button. When the follow state changes, the item's isFollow is updated in place and an
 * OrderHolder event carrying the list index is posted on the default EventBus. The follow button
 * is hidden when there is no token or when the entry's uid equals the session key.
 */
package com.drarelor.newpack.simplelist.holder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.domain.FriendsFollowsJson;
import com.drarelor.android.kit.event.OrderHolder;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.FollowUnFollowButtonView;
import com.drarelor.android.kit.view.UserIdentityAvatarView;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

import de.greenrobot.event.EventBus;

public class FriendsListHolder extends ItemBinder<FriendsFollowsJson.ListEntity> {

    public TextView nameView;
    public TextView descView;
    public FollowUnFollowButtonView followButton;
    UserIdentityAvatarView avatarView;

    /**
     * This flag lives on the holder instance, so the not-logged-in toast appears at most once per
     * holder, not once per bind.
     */
    private boolean warnedNotLoggedIn;
    /**
     * Sent with each OrderHolder event so that receivers can tell which list the change came from.
     */
    private int listIndex;
    private Activity activity;
    public FriendsListHolder(int listIndex, Activity activity) {
        this.listIndex = listIndex;
        this.activity = activity;
    }

    @Override
    public void inflateView() {
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_myfriends, null);
        nameView = (TextView) rootView.findViewById(R.id.tv_myfrinds_name);
        descView = (TextView) rootView.findViewById(R.id.tv_myfrinds_desc);
        followButton = (FollowUnFollowButtonView) rootView.findViewById(R.id.tv_myfrinds_isattention);
        avatarView = (UserIdentityAvatarView) rootView.findViewById(R.id.iv_avatar);
    }

    @Override
    public void onBind(final Activity activity, final FriendsFollowsJson.ListEntity info) {
        if (info != null) {
            avatarView.setAvatarUrlAndTag(info.avatar, info.showRole + "");
            nameView.setText(info.nickname);
            if (!TextUtils.isEmpty(info.signature)) {
                descView.setText(info.signature);
            } else {
                descView.setText("当前用户没有设置签名哦");
            }
            int isFollow = info.isFollow;
            // The button is set up with the activity stored by the constructor, not the one passed
            // to onBind.
            followButton.setup(info.uid + "", isFollow, this.activity);
            followButton.setOnStateChangListener(new FollowUnFollowButtonView.StateChangeListener() {
                @Override
                public void onStateChanged(boolean followed, String uid) {
                    if (followed) {
                        // Writing 1 or 0 back into the item keeps a later rebind of this row in
                        // step with the button.
                        info.isFollow = 1;
                    } else {
                        info.isFollow = 0;
                    }
                    EventBus.getDefault().post(new OrderHolder(listIndex));
                }
            });

            if (TextUtils.isEmpty(UiUtils.getToken())) {//没有登录的时候 关注 将无可用
                if (!warnedNotLoggedIn) {
                    warnedNotLoggedIn = true;
                    ToastUtils.show("没有登录不能对其关注哦");
                }
                followButton.setVisibility(View.GONE);
            } else {//登录了 你可以关注，不能关注自己
                // The uid is compared as a string, so uid 42 matches a session key of "42".
                if ((info.uid + "").equals(UiUtils.getSessionKey())) {//不能对自己关注
                    followButton.setVisibility(View.GONE);
                } else {
                    followButton.setVisibility(View.VISIBLE);
                }
            }
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { //进入个人主页  需要type 和id
                    Navigator.openUserProfile(activity, info.showRole + "", info.uid + "");
                }
            });

        }
    }
}
