/*
 * Shows a praise icon with a count either to its right or above it, and binds a BaseRequest to
 * fill in the count and praised state. Layout attributes choose which text view shows the count,
 * the two text colors and the icon background. bindData then picks the click handler:
 * PraiseClickListener2 with the source when not yet praised, AlreadyPraisedClickListener
 * otherwise. doPraise sends the praise through ApiClient.praise and passes the result to
 * PraiseCallback2.
 */
package com.drarelor.android.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.domain.PraiseInfo;
import com.drarelor.android.request.BaseRequest;
import com.drarelor.android.util.AppUtils;
import com.drarelor.android.util.ToastUtils;
import com.drarelor.newpack.api.ApiClient;

/**
 * 点赞
 */
public class PraiseView extends BaseCustomView {

	/**
	 * Only one of these two is shown and becomes praiseText; the other is set to GONE.
	 */
	private TextView rightPraiseText, upPraiseText;
	/**
	 * Stays null unless tvLocation is present and equals 0 or 1, and bindData then returns right
	 * after storing the source.
	 */
	TextView praiseText;

	ImageView praiseIcon;
	private int location;
	PraiseInfo praiseInfo;
	Activity activity;

	/**
	 * Color resource ids taken from attributes, 0 when the attribute is absent; bindData passes
	 * them straight to getColor.
	 */
	int selectColor;
	int normalColor;
	
	boolean praised;
	BaseRequest praiseSource;

	int count;
	public PraiseView(Context context) {
		super(context);
	}

	public PraiseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init(Context context) {}

	@Override
	protected void initAttributes(Context context, AttributeSet attrs) {
		// The text views and icon are dereferenced here, so initViews must already have inflated
		// them before this loop runs.
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			// 点赞的文字位置
			if ("tvLocation".equals(attrs.getAttributeName(i))) {
				location = attrs.getAttributeIntValue(i, 0);
				if (location == 0) {
					rightPraiseText.setVisibility(View.VISIBLE);
					upPraiseText.setVisibility(View.GONE);
					praiseText = rightPraiseText;
				} else if (location == 1) {
					rightPraiseText.setVisibility(View.GONE);
					upPraiseText.setVisibility(View.VISIBLE);
					praiseText = upPraiseText;
				} else if (location == 2) {
				}
			}
			// 选中后的文字颜色
			if ("tvSelectColor".equals(attrs.getAttributeName(i))) {
				selectColor = attrs.getAttributeResourceValue(i, 0);
			}
			// 未选中时的文字颜色
			if ("tvNormalColor".equals(attrs.getAttributeName(i))) {
				normalColor = attrs.getAttributeResourceValue(i, 0);
			}
			// 点赞按钮的显示
			if ("ivSelector".equals(attrs.getAttributeName(i))) {
				// The selector's selected state is what marks the icon as praised, because
				// bindData only toggles setSelected.
				int selector = attrs.getAttributeResourceValue(i, 0);
				praiseIcon.setBackgroundResource(selector);
			}
		}
	}

	@Override
	protected void initViews() {
		rootView = (ViewGroup) View.inflate(AppUtils.getContext(),
				R.layout.view_praise, null);
		upPraiseText = (TextView) rootView
				.findViewById(R.id.tv_up_praise);
		rightPraiseText = (TextView) rootView
				.findViewById(R.id.tv_right_praise);
		praiseIcon = (ImageView) rootView.findViewById(R.id.iv_praise);
	}

	/**
	 * The source is stored before the null check so doPraise can still reach it when no count text
	 * view was chosen.
	 */
	public void bindData(BaseRequest praiseSource) {
		this.praiseSource = praiseSource;
		if (praiseText == null) {
			return;
		}
		praiseInfo = new PraiseInfo();
		// With a null source the defaults stay: count 0, not praised, and activity null.
		if(praiseSource != null){
			praiseInfo.praiseCount = praiseSource.getPraiseCount();
			praiseInfo.isPraise = praiseSource.getIsPraise();
			praiseInfo.mActivity = praiseSource.getActivity();
		}
		activity = praiseInfo.mActivity;
		// The count branch selects the icon for any non-zero count, but the praise branch below
		// sets the selection again, so the final state follows isPraise alone: count 5 with
		// isPraise 0 ends unselected.
		if (praiseInfo.praiseCount != 0) {
			praiseIcon.setSelected(true);
			count = praiseInfo.praiseCount;
			praiseText.setText(count+"");
		} else {
			praiseIcon.setSelected(false);
			count = 0;
			praiseText.setText("0");
		}

		// 点赞判断
		if (praiseInfo.isPraise == 0) {
			praised = false;
			praiseText.setTextColor(getResources().getColor(
					normalColor));
			rootView.setClickable(true);
			praiseIcon.setSelected(false);
			rootView.setOnClickListener(new PraiseClickListener2(this,praiseSource));
		} else {
			praised = true;
			rootView.setClickable(false);
			// The selected color is resolved through the source's activity, while the normal color
			// above uses this view's own resources.
			praiseText.setTextColor(activity.getResources().getColor(
					selectColor));
			praiseIcon.setSelected(true);
			rootView.setOnClickListener(new AlreadyPraisedClickListener(this));
		}
	}

	//点赞接口
	private void doPraise(final PraiseInfo praiseInfo) {
		if(praised){
			ToastUtils.show("您已经赞过了");
			return;
		}else{
			// praiseSource must be non-null here, since its url, target id, target type and params
			// build the request; the callback receives this view and the given PraiseInfo.
			ApiClient.praise(praiseSource.getUrl(), praiseSource.getTargetId(), praiseSource.getTargetType(),praiseSource.getParams() ,new PraiseCallback2(this,praiseInfo));
		}
	}
}
