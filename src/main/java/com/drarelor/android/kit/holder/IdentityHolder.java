/*
 * Builds one identity row from the item_useridentity layout and binds a UserIdentityInfo to it.
 * The row shows a tag image marked selected, and a click on the row toggles that mark. The
 * constructor inflates and binds the views at once, so bindIdentity can be called on a fresh
 * instance. Selection state lives on the identity object in isImageClickChander, and each toggle
 * posts a StatusPair with the row position on the default EventBus. When identityId holds a real
 * id, a click only shows a toast.
 */
package com.drarelor.android.kit.holder;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.kit.domain.UserIdentityInfo;
import com.drarelor.android.kit.event.StatusPair;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;

import de.greenrobot.event.EventBus;

public class IdentityHolder {
    @Bind(R.id.iv_identity)
    SimpleDraweeView ivIdentity;
    @Bind(R.id.tv_name)
    TextView tvName;

    @Bind(R.id.iv_tag)
    ImageView ivTag;
    public ViewGroup rootView;

    /**
     * Inflation happens here, so the bound fields are set before any bindIdentity call.
     */
    public IdentityHolder() {


        inflateView();
    }


    public void inflateView() {

        // The row is inflated with the application context and no parent, so rootView stays
        // detached until a caller adds it to a layout.
        rootView = (ViewGroup) View.inflate(
                UiUtils.getAppContext(),
                R.layout.item_useridentity,
                null);
        // Fills the @Bind fields from rootView, so this call must come after the inflation above.
        ButterKnife.bind(this, rootView);
    }

    /**
     * @param identityId id of the identity the user already has; empty or "0" if none was chosen yet
     */
    public void bindIdentity(final Activity context, final UserIdentityInfo identity, final int position, final String identityId) {
        Logger.log(identityId + "identityId");
        // An empty id or "0" means no identity has been chosen. The tag then follows
        // identity.clickImage, and isImageClickChander is set to match so that clicks toggle from
        // that state.
        if (TextUtils.isEmpty(identityId) || identityId.equals("0")) {
            if (identity.clickImage) {
                ivTag.setSelected(true);
                identity.isImageClickChander = true;
            } else {
                ivTag.setSelected(false);
                identity.isImageClickChander = false;
            }
        } else {
            Logger.log(identity.id + "---------" + identityId);
            // The id is concatenated with "" so it can be compared as a string. For example, id 3
            // matches an identityId of "3".
            if ((identity.id + "").equals(identityId)) {
                ivTag.setSelected(true);
                Logger.log("------FA---");
            }
        }

        // 加载图片
        Uri uri = new Uri.Builder()
                .scheme("res")
                .path(String.valueOf(identity.srcId))
                .build();
        // The uri built above has the res scheme and srcId as its path, so Fresco loads the image
        // from an app resource with that id.
        ivIdentity.setImageURI(uri);
        tvName.setText(identity.name);

        // The listener captures identityId, identity and position from this call. A later
        // bindIdentity replaces it.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(identityId) || identityId.equals("0")) {
                    // On the first click from the unselected state, the flag and tag become true
                    // and StatusPair(true, position) is posted. A second click reverses both and
                    // posts false.
                    if (!identity.isImageClickChander) {
                        ivTag.setSelected(true);
                        identity.isImageClickChander = true;
                        EventBus.getDefault().post(new StatusPair(true, position));
                    } else {
                        identity.isImageClickChander = false;
                        ivTag.setSelected(false);
                        EventBus.getDefault().post(new StatusPair(false, position));
                    }
                } else {
                    // When an identity is already set, the row's selection is left as it is and no
                    // event is posted.
                    ToastUtils.show("你已经选择过身份了，用户身份不可修改。");
                }
            }
        });


    }


}
