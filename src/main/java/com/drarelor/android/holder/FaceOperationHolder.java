/*
 * Shows one operator entry. The row is inflated with an avatar and a nickname, both filled from
 * the bound record. Separate click listeners go on the avatar and on the whole row, and each
 * listener receives this holder, the activity and the record.
 */
package com.drarelor.android.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.domain.FaceOperationInfo;
import com.drarelor.android.util.AppUtils;
import com.drarelor.newpack.image.ImageUrls;
import com.drarelor.newpack.mytoppack.BaseHolder;

public class FaceOperationHolder extends BaseHolder<FaceOperationInfo> {
    @Bind(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;

    @Override
    public void initView() {
        rootView = (ViewGroup) View.inflate(AppUtils.getContext(), R.layout.item_face_operation, null);
    }

    @Override
    public void bindData(Activity activity, FaceOperationInfo data) {
        super.bindData(activity, data);
        ivAvatar.setImageURI(ImageUrls.toUri(data.avatar));
        tvName.setText(data.nickname);

        // Listeners are set again on every bind, so a reused row's clicks act on the record it now
        // shows.
        ivAvatar.setOnClickListener(new OperationAvatarListener(this, activity, data));
        rootView.setOnClickListener(new OperationItemListener(this, activity, data));
    }
}
