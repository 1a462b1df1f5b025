/*
 * Shows one person's avatar and nickname in a list row and turns taps into navigation. A tap on
 * the avatar opens that user's profile. A tap elsewhere on the row opens a chat with them, but
 * only after the login and network check passes and only while a user profile is loaded.
 */
package com.drarelor.android.kit.holder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.domain.FaceOperationInfo;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.chat2.ChatActivity;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

public class FaceOperationHolder extends ItemBinder<FaceOperationInfo> {
    @Bind(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;

    @Override
    public void inflateView() {
        rootView = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.item_face_operation, null);
    }

    @Override
    public void onBind(final Activity activity, final FaceOperationInfo info) {
        super.onBind(activity, info);
        ivAvatar.setImageURI(ImageLoader2.getAvatarUri(info.avatar));
        tvName.setText(info.nickname);

        // Both listeners are set again on every bind and capture this call's info, so a reused row
        // acts on the item it currently shows.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showRole and uid are passed as strings by concatenating each with an empty
                // string.
                Navigator.openUserProfile(activity, info.showRole + "", info.uid + "");
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Navigator.checkLoginAndNetwork(activity)){
                    // Even after the check passes, no chat opens while the stored user profile is
                    // null; the tap is simply ignored.
                    if (BaseApplication.getUserProfile() == null) {
                        return;
                    }
                    // The chat screen gets the other user's uid as a string, plus their name and
                    // avatar as extras.
                    Intent intent = new Intent(activity, ChatActivity.class);
                    intent.putExtra("uid", info.uid + "");
                    intent.putExtra("name", info.nickname);
                    intent.putExtra("avatar", info.avatar);
                    activity.startActivity(intent);
                }

            }
        });

    }
}
