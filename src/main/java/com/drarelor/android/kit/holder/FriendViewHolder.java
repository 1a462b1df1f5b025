/*
 * Binds one user search result to a list row: avatar with role tag, nickname, a role-dependent
 * description and a follow button, with a tap on the row opening that user's profile. inflateView
 * must run before onBind, since onBind writes into the views it looks up. When the follow button
 * changes state, the row records the new state in the bound item and asks UserAccountManager for
 * the session user's follower list. The reply comes back through messageHandler, which parses the
 * total and hands it to the optional FollowCallback and to EventBus as a TitlePair.
 */
package com.drarelor.android.kit.holder;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.kit.account.UserAccountManager;
import com.drarelor.android.kit.domain.FriendsFollowsJson;
import com.drarelor.android.kit.domain.FriendsSearchJson;
import com.drarelor.android.kit.event.TitlePair;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.FollowUnFollowButtonView;
import com.drarelor.android.kit.view.UserIdentityAvatarView;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

import de.greenrobot.event.EventBus;

/**
 * 搜索出来的单个好友的holder
 *
 */
public class FriendViewHolder extends ItemBinder<FriendsSearchJson> {

    /**
     * Message code sent with the request in fetchFollowCount; messageHandler acts only on messages
     * carrying this what value.
     */
    public static final int MSG_FETCH_FOLLOWS = 1;

    UserIdentityAvatarView avatarView;
    private TextView nameView;
    private TextView descView;
    private FollowUnFollowButtonView followButton;
    public FollowCallback callback;

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that builds the
     * holder. It expects msg.obj to be the JSON text; a null parse result drops the reply without
     * any callback or event.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_FETCH_FOLLOWS:
                    String jsonStr = (String) msg.obj;
                    FriendsFollowsJson results = com.alibaba.fastjson.JSON.parseObject(jsonStr, FriendsFollowsJson.class);
                    if (results != null) {
                        // The total becomes the displayed count: e.g. total 12 gives the text "12"
                        // to the callback and to the TitlePair, whose second part is left empty.
                        // onFollowChanged is always reported as true here.
                        int friendCount = results.total;
                        if (callback != null) {
                            callback.onCountChanged(friendCount + "");
                            callback.onFollowChanged(true);
                        }
                        EventBus.getDefault().post(new TitlePair(friendCount + "", ""));
                    }
                    break;
            }
        }
    };

    /**
     * Passes messageHandler and MSG_FETCH_FOLLOWS so the result can arrive back as that message;
     * the literal "1" is forwarded unchanged.
     */
    public void fetchFollowCount(String uid) {
        UserAccountManager.getInstance().loadFollowerList(messageHandler, "1", uid, MSG_FETCH_FOLLOWS);
    }

    @Override
    public void inflateView() {
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_myfriends, null);
        avatarView = (UserIdentityAvatarView) rootView.findViewById(R.id.iv_avatar);
        nameView = (TextView) rootView.findViewById(R.id.tv_myfrinds_name);
        descView = (TextView) rootView.findViewById(R.id.tv_myfrinds_desc);
        followButton = (FollowUnFollowButtonView) rootView.findViewById(R.id.tv_myfrinds_isattention);
    }

    @Override
    public void onBind(final Activity activity, final FriendsSearchJson info) {

        // A null item leaves the row unbound, so the views keep whatever they showed before.
        if (info != null && info instanceof FriendsSearchJson) {

            com.j.prettylogger.Logger.info(String.valueOf(info));

            avatarView.setAvatarUrlAndTag(info.avatar128, info.show_role);
            nameView.setText(info.nickname);

            int status = info.isFollow;
            followButton.setup(info.uid, status, activity);

            followButton.setOnStateChangListener(new FollowUnFollowButtonView.StateChangeListener() {
                @Override
                public void onStateChanged(boolean isFollow, String followStatus) {
                    // 更新关注
                    fetchFollowCount(UiUtils.getSessionKey());
                    if (isFollow)
                        info.isFollow = 1;
                    else
                        info.isFollow = 0;
                }
            });

            // An empty token means not logged in: the button is hidden and a toast is shown on
            // every bind of such a row. The button is also hidden on the user's own entry, matched
            // by uid against the session key.
            if (TextUtils.isEmpty(UiUtils.getToken())) {
                ToastUtils.show("没有登录不能对其关注哦");
                followButton.setVisibility(View.GONE);
            } else if (info.uid.equals(UiUtils.getSessionKey())) {
                followButton.setVisibility(View.GONE);
            } else {
                followButton.setVisibility(View.VISIBLE);
            }
            // Role "1" shows the signature, any other non-empty role shows the description, each
            // with a fallback text when empty; an empty role leaves descView unchanged.
            if (!TextUtils.isEmpty(info.show_role)) {
                if (info.show_role.equals("1")) {
                    if (!TextUtils.isEmpty(info.signature)) {
                        descView.setText(info.signature);
                    } else {
                        descView.setText("该用户没有设置签名");
                    }
                } else {
                    if (!TextUtils.isEmpty(info.description)) {
                        descView.setText(info.description);
                    } else {
                        descView.setText("该咨询师没有写简介");
                    }
                }
            }

            bindClick(activity, info);
        }

    }

    private void bindClick(final Activity activity, final FriendsSearchJson info) {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.openUserProfile(activity, info.show_role, info.uid);
            }
        });
    }

    /**
     * Optional; while it is null, follow count replies reach only EventBus.
     */
    public void setCallback(FollowCallback callback) {
        this.callback = callback;
    }

    /**
     * Receiver for follow count results; onError is never called by the code in this holder.
     */
    public interface FollowCallback {

        void onCountChanged(String countText);

        void onFollowChanged(boolean isFollow);

        void onError(String errorMessage);
    }

}
