/*
 * Builds a composite avatar: a SimpleDraweeView image with an identity badge ImageView, inside a
 * RelativeLayout. initChildViews inflates the layout into container and binds the fields with
 * ButterKnife, so the setters need that step to have run. setAvatar loads the image URL and picks
 * a badge from the user-level string. initData and initAttributes do nothing here.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.image.ImageLoader2;

/**
 * 用户自定义带身份标签的头像
 */
public class UserIdentityAvatarView110px extends BaseCustomView {

    @Bind(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;

    @Bind(R.id.iv_identity_tag)
    ImageView ivIdentityTag;

    @Bind(R.id.ll_avatar)
    RelativeLayout llAvatar;

    private String avatarUrl;

    public UserIdentityAvatarView110px(Context context) {
        super(context);
    }

    public UserIdentityAvatarView110px(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * INVISIBLE keeps the badge's space in the layout, so hiding it does not move the avatar.
     */
    public void setIdentityTagVisibility(boolean visible) {
        ivIdentityTag.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void initData(Context context) {

    }

    /**
     * The listener is attached to the avatar image rather than to this view, so only taps on the
     * image trigger it.
     */
    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        ivAvatar.setOnClickListener(clickListener);
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {

    }

    public void setAvatar(String imgUrl, String userLevel) {
        setAvatarUrl(imgUrl);
        setAvatarTag(userLevel);
    }

    /**
     * Hides the badge when the level is null, empty, "0", or not a staff level according to
     * AccountHelper. Staff levels "2" to "4" show the consultant icon; "5", "6", "7" and "8" map
     * to doctor, teacher, work and student. For any other staff level iconResId stays -1, and the
     * badge keeps whatever it showed before. For example, "5" shows the doctor icon.
     */
    public void setAvatarTag(String userLevel) {
        int iconResId = -1;
        if (TextUtils.isEmpty(userLevel) || userLevel.equals("0")) {
            setIdentityTagVisibility(false);
        } else if (!AccountHelper.isStaffLevel(userLevel)) {
            setIdentityTagVisibility(false);
        } else {
            switch (userLevel) {
                case "2":
                case "3":
                case "4":
                    iconResId = R.drawable.icon_identity_tag_consultant;
                    break;
                case "5":
                    iconResId = R.drawable.icon_identity_tag_doctor;
                    break;
                case "6":
                    iconResId = R.drawable.icon_identity_tag_teacher;
                    break;
                case "7":
                    iconResId = R.drawable.icon_identity_tag_work;
                    break;
                case "8":
                    iconResId = R.drawable.icon_identity_tag_student;
                    break;
            }
            if (iconResId != -1) {
                setIdentityTagVisibility(true);
                ivIdentityTag.setImageResource(iconResId);
            }
        }
    }

    /**
     * An empty or null URL leaves the previously loaded image in place.
     */
    public void setAvatarUrl(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            ivAvatar.setImageURI(ImageLoader2.toUri(imgUrl));
        }
    }

    @Override
    protected void initChildViews() {
        // Inflates with the application context into the container field inherited from
        // BaseCustomView.
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_useridentity_avatar_view_110px, null);
        ButterKnife.bind(this, container);
    }
}
