/*
 * A follow button for one user whose look switches between "follow" and "following". configure
 * stores the user id, the followed flag, the activity and whether icons are shown, then draws the
 * matching state. showFollow and showFollowing set the text, colour, gravity and left drawable.
 * changeState flips both followType and following and redraws, except inside
 * ConsultantHomeActivity. Clicks on root go to FollowClickListener3, which is built with this
 * button, and initData reads the XML attributes bgselector and showWhatImage.
 */
package com.drarelor.android.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.util.AppUtils;
import com.drarelor.newpack.simplelist.ConsultantHomeActivity;

public class UserFollowUnFollowButton extends BaseCustomView {

	DrawableCenterTextView followText;

	private int followType;

	String userId;

	boolean following;
	Drawable drawable;
	OnStateChangeListener stateListener;
	Activity activity;
	private boolean showImage = false;
	private Dialog dialog;
    private String label;
    private ImageView iconView;
    private TextView titleView;
	BaseAdapter adapter;
	ListView listView;
	String message;
	boolean requesting;
	Context context;

	public UserFollowUnFollowButton(Context context) {
		this(context, null);
	}

	public UserFollowUnFollowButton(Context context, AttributeSet attrs) {
		super(context, attrs);
        // Assigned after super returns, so any code run inside the superclass constructor sees
        // this field as null.
        this.context = context;

	}
	public void setContent(String content){
		followText.setText(content);
	}

	@Override
	protected void initListener(Context context) {

		root.setOnClickListener(new FollowClickListener3(this));
	}

	@Override
	protected void initData(Context context, AttributeSet attrs) {
		int count = attrs.getAttributeCount();
		for (int i = 0; i < count; i++) {
			// Names are compared without a namespace, so any attribute named bgselector matches. A
			// missing resource value yields id 0.
			if ("bgselector".equals(attrs.getAttributeName(i))) {
				int id = attrs.getAttributeResourceValue(i, 0);
				root.setBackgroundResource(id);
			}
			if ("showWhatImage".equals(attrs.getAttributeName(i))) {
				// configure later overwrites this with its own showImage argument.
				showImage = attrs.getAttributeBooleanValue(i, false);
			}

		}

	}

	@Override
	protected void inflateView() {
		root = (ViewGroup) View
				.inflate(getContext(), R.layout.view_userfollowbutton, null);
		followText = (DrawableCenterTextView) root
				.findViewById(R.id.tv_followornot);
	}

	/**
	 * 显示 关注
	 */
	public void showFollow() {
		following = false;
		followText.setText("关注");
		if (showImage) {
		// With showImage set, activity is read here, so configure, which sets it, must be called
		// before showFollow.
		followText.setTextColor(activity.getResources().getColor(R.color.oriange));
		}else{
		followText.setTextColor(Color.WHITE);
		}
		followText.setGravity(Gravity.CENTER_VERTICAL);
		//设置为false, 就根据使用填加值 默认 +
		if (showImage) {
			// When showImage is set, icons are drawn as a fixed 20dp square; the plus icon instead
			// uses its own minimum width and height.
			drawable = getResources().getDrawable(R.drawable.icon_dofollow);
			drawable.setBounds(0, 0, AppUtils.dip2px(20), AppUtils.dip2px(20));
		}else{
			drawable = getResources().getDrawable(R.drawable.icon_plus);
			drawable.setBounds(0, 0,drawable.getMinimumWidth(), drawable.getMinimumHeight());
		}
		followText.setCompoundDrawables(drawable, null, null,
				null);
		followText.setCompoundDrawablePadding(AppUtils.dip2px(5));
		followText.setSelected(false);
	}

	/**
	 * 显示已关注
	 */
	public void showFollowing() {
		following = true;
		followText.setSelected(true);
		followText.setGravity(Gravity.CENTER);
		if (showImage) {
		// With showImage, the button offers to unfollow and shows an end-follow icon. Without it,
		// the button simply reads as followed, with white text and no icon.
		followText.setText("取消关注");
		drawable = getResources().getDrawable(
				R.drawable.icon_endfollow);
		drawable.setBounds(0, 0, AppUtils.dip2px(20), AppUtils.dip2px(20));
		followText.setTextColor(activity.getResources().getColor(R.color.oriange));
		followText.setCompoundDrawables(drawable, null,
				null,
				null);
		followText.setCompoundDrawablePadding(AppUtils.dip2px(5));
		}else{
			followText.setText("已关注");
			followText.setCompoundDrawables(null, null, null,null);
			followText.setTextColor(Color.WHITE);
		}
	}

	@Override
	public void changeState() {
		// In ConsultantHomeActivity the display and both state fields are left unchanged.
		if (activity instanceof ConsultantHomeActivity ) {
			return;
		}
		// Only 0 and 1 are swapped; any other followType stays as it is. For example, followType 1
		// with following true becomes 0 and false, and showFollow redraws the button.
		if(followType == 1){
			followType = 0;
		}else if(followType == 0){
			followType = 1;
		}
		following = !following;
		if (following) {
			showFollowing();
		} else {
			showFollow();
		}


	}

	public void configure(String followedId, int followed, Activity activity,boolean showImage) {
		this.followType = followed;
		this.userId = followedId;
		this.activity = activity;
		this.showImage = showImage;
		
		// Values other than 0 and 1 set neither state, leaving following and the display as they
		// were.
		if (followed == 0) {
			following = false;
			showFollow();
		} else if (followed == 1) {
			following = true;
			showFollowing();
		}
	}

	public interface OnStateChangeListener {
		public void onStateChanged(boolean following);
	}

	public void setOnStateChangListener(OnStateChangeListener listener) {
		this.stateListener = listener;
	}
	
	public boolean isFollowing(){
		return following;
	}
	
	@Override
	public void restoreState() {
		super.restoreState();
		if(followType == 0){
			followType = 0;
		}else if(followType == 1){
			followType = 1;
		}
		
	}
}
