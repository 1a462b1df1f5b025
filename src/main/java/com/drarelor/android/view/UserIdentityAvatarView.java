/*
 * Shows a user's avatar image with a small identity badge. inflateView inflates the layout and
 * fills the three @Bind fields, which every other method needs. setAvatar loads the picture
 * through ImageUrls.toAvatarUri and chooses the badge from a numeric tag string. Click listeners
 * set on this view are forwarded to the avatar image.
 */
package com.drarelor.android.view;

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
import com.drarelor.android.helper.DisplayUtils;
import com.drarelor.android.util.AppUtils;
import com.drarelor.newpack.image.ImageUrls;

public class UserIdentityAvatarView extends BaseCustomView {
    @Bind(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @Bind(R.id.iv_identity_tag)
    ImageView ivIdentityTag;
    @Bind(R.id.ll_avatar)
    RelativeLayout llAvatar;
    private String avatarUrl;

    public UserIdentityAvatarView(Context context) {
        super(context);
    }

    public UserIdentityAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIdentityTagVisibility(boolean isShow){
        // Uses INVISIBLE rather than GONE, so the badge keeps its space in the layout when hidden.
        ivIdentityTag.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void initListener(Context context) {

    }

    @Override
    public void setOnClickListener(OnClickListener listener){
        // Only the avatar image receives the listener, so taps elsewhere in this view do not call
        // it. ivAvatar must already be bound when this is called.
        ivAvatar.setOnClickListener(listener);
    }

    @Override
    protected void initData(Context context, AttributeSet attrs) {

    }

    public void setAvatar(String url,String tagId){
        setAvatarUrl(url);
        setAvatarTag(tagId);
    }
    public void setAvatarTag(String tagId){
        int identityImageId;
        if(TextUtils.isEmpty(tagId)|| tagId.equals("0")){// 为空或为0 隐藏
            setIdentityTagVisibility(false);
        }else{
            if(!DisplayUtils.isNumeric(tagId)){
                setIdentityTagVisibility(false);
            }else {
                // Matching is on the exact string, so "03" or "1" has no case and hides the badge
                // through the default.
                switch (tagId){
                    case "2":
                    case "3":
                    case "4":
                        identityImageId = R.drawable.icon_identity_tag_consultant;
                        break;
                    case "5":
                        identityImageId = R.drawable.icon_identity_tag_doctor;
                        break;
                    case "6":
                        identityImageId = R.drawable.icon_identity_tag_teacher;
                        break;
                    case "7":
                       identityImageId = R.drawable.icon_identity_tag_work;
                        break;
                    case "8":
                        identityImageId = R.drawable.icon_identity_tag_student;
                        break;
                    default:
                        identityImageId = -1;
                        break;
                }
                // An unknown tag hides the badge, so a badge
                // from an earlier call does not remain.
                if(identityImageId != -1){
                    setIdentityTagVisibility(true);
                    ivIdentityTag.setImageResource(identityImageId);
                }else{
                    setIdentityTagVisibility(false);
                }
            }
        }
    }
    public void setAvatarUrl(String url){

        // A null or empty url leaves the previous image in place.
        if(!TextUtils.isEmpty(url)){
            ivAvatar.setImageURI(ImageUrls.toAvatarUri(url));

        }
    }
    @Override
    protected void inflateView() {
        root= (ViewGroup) View.inflate(AppUtils.getContext(),R.layout.view_useridentity_avatar_view,null);
        ButterKnife.bind(this,root);
    }
}
