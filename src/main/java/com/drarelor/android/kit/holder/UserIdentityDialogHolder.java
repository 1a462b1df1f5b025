/*
 * Binds a UserIdentityInfo into one row of an identity selection dialog, built on ItemBinder and
 * using the item_useridentity_dialog layout. The tag image starts from the identity's clickImage
 * flag. Each click flips isImageClickChander and the tag, then posts a StatusPair with the new
 * state and the row position on the default EventBus. Unlike IdentityHolder, there is no check
 * that an identity was already chosen, so every click toggles.
 */
package com.drarelor.android.kit.holder;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.UserIdentityInfo;
import com.drarelor.android.kit.event.StatusPair;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.mytoppack.adapter.ItemBinder;

import de.greenrobot.event.EventBus;

public class UserIdentityDialogHolder extends ItemBinder<UserIdentityInfo> {
    @Bind(R.id.iv_identity)
    SimpleDraweeView ivIdentity;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.ll_useridentity)
    RelativeLayout llUseridentity;
    @Bind(R.id.iv_tag)
    ImageView ivTag;

    public UserIdentityDialogHolder() {
        super();
    }


    @Override
    public void inflateView() {
        rootView = (ViewGroup) View.inflate(
                UiUtils.getAppContext(),
                R.layout.item_useridentity_dialog,
                null);
        // Binding happens right after inflation so the @Bind fields are ready before
        // onBindPosition runs.
        ButterKnife.bind(this, rootView);
    }

    @Override
    public void onBindPosition(Activity context, final UserIdentityInfo identity, final int position) {
        // On each bind isImageClickChander is reset from clickImage, so a toggle that was never
        // written back to clickImage is lost when the row is bound again.
        if (identity.clickImage) {
            ivTag.setSelected(true);
            identity.isImageClickChander = true;
        } else {
            ivTag.setSelected(false);
            identity.isImageClickChander = false;
        }

        // 加载图片
        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(identity.srcId))
                .build();
        // The res-scheme uri built above loads the image from the app resource whose id is srcId.
        ivIdentity.setImageURI(uri);
        tvName.setText(identity.name);

        // The listener captures identity and position from this bind, and a rebind replaces it.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, a click when the flag is false sets it to true, marks the tag and
                // posts StatusPair(true, position). The next click posts false.
                if (!identity.isImageClickChander) {
                    ivTag.setSelected(true);
                    identity.isImageClickChander = true;
                    EventBus.getDefault().post(new StatusPair(true, position));
                } else {
                    identity.isImageClickChander = false;
                    ivTag.setSelected(false);
                    EventBus.getDefault().post(new StatusPair(false, position));
                }
            }
        });


    }


}
