/*
 * Shows an avatar image with an identity badge in its top right corner. The constructor with
 * attributes sizes the avatar from the declared layout width, and sizes or places the badge from
 * the badge background's own dimensions. setAvatar loads the image, picks the badge from the
 * identity code and, through initData, binds a chat click on the container with
 * Navigator.bindChatClick when both the code and the user id are numeric. initChildViews inflates
 * the layout and binds the three view fields, and the constructor relies on them already existing.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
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
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.image.ImageLoader2;

/**
 * 用户身份头像控件
 */
public class UserIdentityAvatarView extends BaseCustomView {
	@Bind(R.id.iv_avatar)
	SimpleDraweeView ivAvatar;
	@Bind(R.id.iv_identity_tag)
	ImageView ivIdentityTag;
	@Bind(R.id.ll_avatar)
	RelativeLayout llAvatar;
	/**
	 * Captured on the first measure pass that gives a non-zero width.
	 */
	private int avatarWidth;
	private String avatarTag;
	private String avatarUrl;
	private int tagHeight;
	private int iconWidth;
	private int iconHeight;
	/**
	 * Badge width divided by height. It stays 0 when the background has no positive height, and
	 * the badge sizing then falls back to a square.
	 */
	private float tagAspectRatio;// 宽高比
	private int tagWidth;
	private Activity activity;

	public UserIdentityAvatarView(Context context) {
		super(context);
	}

	public UserIdentityAvatarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The indices 2 and 3 used below read layout_width and layout_height from this array, so
		// the order must stay as it is. An absent value gives -1, which skips the sizing below.
		int[] STYLES = new int[] { android.R.attr.id, android.R.attr.background, android.R.attr.layout_width,
				android.R.attr.layout_height };
		TypedArray a = context.obtainStyledAttributes(attrs, STYLES);
		iconWidth = a.getDimensionPixelSize(2, -1);// 头像原始宽度
		iconHeight = a.getDimensionPixelSize(3, -1); // 头像原始高度
		a.recycle();

		// ivIdentityTag must already be bound and have a background drawable, or these calls
		// throw.
		tagWidth = ivIdentityTag.getBackground().getIntrinsicWidth();

		tagHeight = ivIdentityTag.getBackground().getIntrinsicHeight();

		if (tagHeight > 0) {
			// For example, a badge 40 wide and 20 high gives 2.0.
			tagAspectRatio = (float) tagWidth / tagHeight;
		}

		if (iconWidth > 0) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// Both sides come from the width, one pixel short of it, so the avatar is square even
			// if the declared height differs.
			params.height = iconWidth - 1;
			params.width = iconWidth - 1;
			ivAvatar.setLayoutParams(params);

			// For example, iconWidth 40 gives (int) 16.57 = 16. With a 40 by 20 badge, 16 is at
			// most half the badge width, so the first branch runs.
			int tagOffsetY = (int) ((Math.sqrt(2) - 1) * iconWidth); // 头像的右上角距离标签顶端边距
			if (tagOffsetY <= tagHeight * 0.5 || tagOffsetY <= tagWidth * 0.5) {

				RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

				// 提前布局ivIdentity标签大小
				int height = (int) (tagOffsetY * 0.9);
				// Continuing the example, height is (int) 14.4 = 14 and width is 14 * 2.0 = 28,
				// pinned to the top right.
				int width = height;
				if (tagAspectRatio != 0) {
					width = (int) (height * tagAspectRatio);
				}
				tagParams.width = width;
				tagParams.height = height;
				tagParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				tagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				ivIdentityTag.setLayoutParams(tagParams);

			} else {
				// Here the badge is placed by position from iconHeight instead of being resized.
				// For example, iconHeight 100 with a 40 by 20 badge gives top (int) -150.42 = -150
				// and left (int) 121.42 = 121.
				int top = (int) (1 - Math.sqrt(2) * iconHeight - tagHeight * 0.5);
				int left = (int) (Math.sqrt(2) * iconHeight - tagWidth * 0.5);
				ivIdentityTag.setTop(top);
				ivIdentityTag.setLeft(left);

			}

		}

	}

	/**
	 * 提前布局ivIdentity标签大小
	 * 
	 * @param tagHeight 标签高度
	 */
	private void layoutIdentityTag(int tagHeight) {
		// Uses the same sizing as the constructor's first branch, but for a given height: 14 with
		// a ratio of 2.0 gives a width of 28.
		int width = tagHeight;
		RelativeLayout.LayoutParams tagParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		if (tagAspectRatio != 0) {
			width = (int) (tagHeight * tagAspectRatio);
		}
		tagParams.width = width;
		tagParams.height = tagHeight;
		tagParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		tagParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		ivIdentityTag.setLayoutParams(tagParams);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (avatarWidth == 0) {
			avatarWidth = getMeasuredWidth();
		}
	}

	public void setIdentityTagVisibility(boolean visibility) {
		// Hiding uses INVISIBLE, so the badge keeps its space in the layout.
		ivIdentityTag.setVisibility(visibility ? VISIBLE : INVISIBLE);
	}

	public void setAvatar(Activity activity, String avatarTag, String userId, String avatarUrl, int avatarSize) {
		this.activity = activity;
		// The avatarUrl field receives userId here, and the avatarUrl argument goes only to the
		// image load. initData then reads the field as the numeric id.
		this.avatarUrl = userId;
		setAvatarSize(avatarSize, avatarSize);
		setAvatarTag(avatarTag);
		setAvatarUrl(avatarUrl);
		// Runs after setAvatarTag, so initData sees the new tag.
		initData(this.activity);
	}

	@Override
	protected void initData(Context context) {
		// A digit string beyond int range makes parseInt throw NumberFormatException, and an id of
		// 0 binds no chat click.
		if (StringUtils.isDigits(avatarTag) && StringUtils.isDigits(avatarUrl)
				&& (Integer.parseInt(avatarUrl) > 0)) {
			Navigator.bindChatClick(activity, avatarTag, avatarUrl, container);
		}
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		// Listeners go to the avatar image, not to this view, so clicks outside the image do not
		// reach them.
		ivAvatar.setOnClickListener(listener);
	}

	@Override
	protected void initAttributes(Context context, AttributeSet attrs) {

	}

	@Deprecated
	public void setAvatarUrlAndTag(String urlStr, String tagStr) {
		setAvatarUrl(urlStr);
		setAvatarTag(tagStr);
	}

	/**
	 * 标签为非0 状态码的时候显示，否则隐藏
	 */
	public void setAvatarTag(String tagStr) {
		this.avatarTag = tagStr;
		// Null, empty and "0" hide the badge, and codes that AccountHelper does not count as staff
		// also hide it.
		if (!TextUtils.isEmpty(tagStr) && !tagStr.equals("0")) {
			if (!AccountHelper.isStaffLevel(tagStr)) {
				setIdentityTagVisibility(false);
			} else {
				int resId = -1;
				switch (tagStr) {
				case "1":// 普通用户
					resId = -1;
					break;
				case "2":// 注册咨询师
					resId = R.drawable.icon_identity_tag_consultant;
					break;
				case "3":// 学生咨询师
					resId = R.drawable.icon_identity_tag_consultant;
					break;
				case "4":// 高级咨询师
					resId = R.drawable.icon_identity_tag_consultant;
					break;
				case "5":// 精神科医生
					resId = R.drawable.icon_identity_tag_doctor;
					break;
				case "6":// 高校老师
					resId = R.drawable.icon_identity_tag_teacher;
					break;
				case "7":// 职场名家
					resId = R.drawable.icon_identity_tag_work;
					break;
				case "8":// 青葱学生
					resId = R.drawable.icon_identity_tag_student;
					break;
				}
				// For code 1, or a code not listed above, the badge keeps its current visibility
				// and image.
				if (resId != -1) {
					setIdentityTagVisibility(true);
					ivIdentityTag.setImageResource(resId);
				}
			}

		} else {
			setIdentityTagVisibility(false);
		}
	}

	public void setAvatarUrl(String urlStr) {
		// A null or empty string leaves the current image in place.
		if (!TextUtils.isEmpty(urlStr)) {
			ivAvatar.setImageURI(ImageLoader2.toUri(urlStr));
		}
	}

	public void setAvatarSize(int width, int height) {
	}

	@Override
	protected void initChildViews() {
		// The layout is inflated with the application context, then ButterKnife fills ivAvatar,
		// ivIdentityTag and llAvatar through the generated binder.
		container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_useridentity_avatar_view, null);
		ButterKnife.bind(this, container);
	}

	public void setAvatarUri(Uri uri) {
		// A null uri leaves the current image in place.
		if (uri != null) {
			ivAvatar.setImageURI(uri);
		}
	}

}
