/*
 * A frame holding an inflated icon and count label that are driven only by the setters:
 * setHaveSupport stores the flag and shows it as the icon's selected state, and setSupportCount
 * stores the text and puts it in the label. The getters return the stored values, and both
 * constructors inflate the children before anything else.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarelor.android.R;

public class QuestionSupportButton extends FrameLayout {

	ImageView supportIcon;
	boolean haveSupport;
	TextView supportCountText;
	private String supportCount;
	LinearLayout container;

	public QuestionSupportButton(Context context) {
		// This constructor inflates the child views so supportIcon and supportCountText are set
		// before the setters are called.
		super(context);
		initView();
	}

	public QuestionSupportButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		// initAttributes and init have empty bodies, so XML attributes on this view have no
		// effect.
		initAttributes(context, attrs);
		init(context);
	}

	private void initView() {
		// Inflating with a null root drops the layout's own root params, so the container is added
		// with FrameLayout's default match-parent params.
		container = (LinearLayout) View.inflate(getContext(), R.layout.view_question_support, null);
		supportIcon = (ImageView) container.findViewById(R.id.iv_agree);
		supportIcon.setSelected(false);
		supportCountText =  (TextView) container.findViewById(R.id.tv_agreecount);
		addView(container);
	}

	private void initAttributes(Context context, AttributeSet attrs) {

	}

	private void init(Context context) {

	}

	/**
	 * The icon starts unselected from initView; this setter is the one place that changes it.
	 */
	public void setHaveSupport(boolean haveSupport) {
		this.haveSupport = haveSupport;
		supportIcon.setSelected(haveSupport);
	}
	public boolean isHaveSupport() {
		return haveSupport;
	}
	
	public void setSupportCount(String supportCount){
		this.supportCount = supportCount;
		supportCountText.setText(supportCount);
	}
	
	public String getSupportCount() {
		return supportCount;
	}
}
