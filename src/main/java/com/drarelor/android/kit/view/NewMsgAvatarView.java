/*
 * Avatar image with an identity tag badge, built from an inflated container whose views are bound
 * with ButterKnife. The XML constructor reads layout_width and layout_height; when a width is
 * given, it sizes the avatar and either shrinks the tag into the top-right corner or moves it to a
 * computed position. setData then loads the image, sets the tag text and, when asked, binds a tap
 * that opens chat through Navigator.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.image.ImageLoader2;

/**
 * 带小红点的头像，可跳转聊天
 */
public class NewMsgAvatarView extends BaseCustomView {


    @Bind(R.id.ll_avatar)
    RelativeLayout llAvatar;
    @Bind(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;

    public NewMsgAvatarView(Context context) {
        super(context);
    }

    /**
     * Holds layout_width and, on the next line, layout_height in pixels, or -1 when the attribute
     * is absent.
     */
    private int widthAttr;
    private int heightAttr;
    private int tagWidth;
    private int tagHeight;
    /**
     * The tag's width over height, taken from its background; it stays 0 when that height is not
     * positive, which makes a resized tag square.
     */
    private float tagAspectRatio;
    @Bind(R.id.iv_identity_tag)
    TextView ivIdentityTag;

    public NewMsgAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indices 2 and 3 below pick layout_width and layout_height out of this four-entry array.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.id, android.R.attr.background, android.R.attr.layout_width, android.R.attr.layout_height});
        widthAttr = array.getDimensionPixelSize(2, -1);
        heightAttr = array.getDimensionPixelSize(3, -1);
        array.recycle();

        // Requires ivIdentityTag to be bound and to have a background by the time super returns.
        tagWidth = ivIdentityTag.getBackground().getIntrinsicWidth();
        tagHeight = ivIdentityTag.getBackground().getIntrinsicHeight();

        if (tagHeight > 0) {
            // A 40x20 background, for example, gives a ratio of 2.0.
            tagAspectRatio = (float) tagWidth / tagHeight;
        }

        // 根据头像尺寸调整身份标签的大小和位置
        if (widthAttr > 0) {
            RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The avatar becomes a square one pixel smaller than the declared width.
            relParams.height = widthAttr - 1;
            relParams.width = widthAttr - 1;
            ivAvatar.setLayoutParams(relParams);
            // Since √2−1 ≈ 0.414, a width of 100 gives 41 and a width of 40 gives 16.
            int offsetFromBottom = (int) ((Math.sqrt(2) - 1) * widthAttr);

            // With width 40 and a 40x20 tag, 16 ≤ 20, so target = (int)(16×0.9) = 14, giving a tag
            // 14 high and (int)(14×2.0) = 28 wide, pinned top-right.
            if (offsetFromBottom <= (tagHeight * 0.5) || (offsetFromBottom <= (tagWidth * 0.5))) {
                RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                int target = (int) (offsetFromBottom * 0.9);
                tagParams.height = target;
                if (tagAspectRatio != 0) {
                    tagParams.width = (int) (target * tagAspectRatio);
                } else {
                    tagParams.width = target;
                }

                tagParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                tagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                ivIdentityTag.setLayoutParams(tagParams);

            } else {
                // With width and height 100 and a 40x20 tag, 41 exceeds both halves, so top =
                // (int)(1 − 141.42 − 10) = −150 and left = (int)(141.42 − 20) = 121.
                int top = (int) (1 - Math.sqrt(2) * heightAttr - tagHeight * 0.5);
                int left = (int) (Math.sqrt(2) * heightAttr - tagWidth * 0.5);
                ivIdentityTag.setTop(top);
                ivIdentityTag.setLeft(left);
            }
        }
    }

    private void setTagSize(int target) {
        RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        tagParams.height = target;
        if (tagAspectRatio != 0) {
            tagParams.width = (int) (target * tagAspectRatio);
        } else {
            tagParams.width = target;
        }

        tagParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        tagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        ivIdentityTag.setLayoutParams(tagParams);
    }

    private int measuredWidth;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first nonzero measured width is kept; later measure passes leave it unchanged.
        if (measuredWidth == 0) {
            measuredWidth = getMeasuredWidth();
            com.j.prettylogger.Logger.debug("widthMeasureSpec:" + measuredWidth);
        }
    }

    public void setIdentityTagVisibility(boolean isShow) {
        // INVISIBLE keeps the tag's space, so the layout does not shift when it is hidden.
        ivIdentityTag.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    private String avatarTag;
    private String userId;
    private Activity activity;

    /**
     * The avatar argument becomes the tag text and identityTag is loaded as the image URL; chat
     * binding happens only when canJump is true.
     */
    public void setData(Activity activity, String avatar, String userId, String identityTag, int width, boolean canJump) {
        this.activity = activity;
        this.userId = userId;
        this.avatarTag = avatar;
        setAvatarSize(width, width);
        setAvatarTag(avatarTag);
        setAvatarUrl(identityTag);
        if (canJump) {
            initData(this.activity);
        }
    }

    @Override
    protected void initData(Context context) {
        // Binding needs avatarTag and userId to pass StringUtils.isDigits and userId to parse as a
        // positive int; a digit string beyond int range makes parseInt throw
        // NumberFormatException. container comes from initChildViews.
        if (StringUtils.isDigits(avatarTag)) {
            if (StringUtils.isDigits(userId) && Integer.parseInt(userId) > 0) {
                Navigator.bindChatClick(activity, avatarTag, userId, container);
            }
        }
    }


    @Override
    public void setOnClickListener(View.OnClickListener l) {

        // Only taps on the avatar image reach l.
        ivAvatar.setOnClickListener(l);
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {

    }


    @Deprecated
    public void setAvatar(String url, String text) {
        setAvatarUrl(url);
        setAvatarTag(text);
    }

    public void setAvatarTag(String text) {
        avatarTag = text;
        // The tag is hidden for null, empty or "0", so a zero count shows no badge.
        boolean show = !TextUtils.isEmpty(text) && !text.equals("0");
        if (show) {
            setIdentityTagVisibility(true);
            ivIdentityTag.setText(text);
        } else {
            setIdentityTagVisibility(false);
        }
    }

    public void setAvatarUrl(String url) {
        // A null or empty url keeps whatever image is already shown.
        if (!TextUtils.isEmpty(url)) {
            ivAvatar.setImageURI(ImageLoader2.getImageUri(url));
        }
    }


    public void setAvatarSize(int width, int heigth) {
    }

    @Override
    protected void initChildViews() {
        // Inflates with the application context, then binds the annotated fields against the
        // inflated container.
        container = (ViewGroup) inflate(UiUtils.getAppContext(), R.layout.avatar_view_unreadmsg, null);
        ButterKnife.bind(this, container);
    }
}
