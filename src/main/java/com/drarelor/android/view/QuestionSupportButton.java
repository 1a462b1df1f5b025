/*
 * A FrameLayout wrapping an inflated support icon and count text. The icon's selected state marks
 * a given support, and the count is kept as the given string.
 */
package com.drarelor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarelor.android.R;

public class QuestionSupportButton extends FrameLayout{

	ImageView supportIcon;
	TextView supportCountText;
	boolean haveSupport;
	private String supportCount;
	LinearLayout container;
	public QuestionSupportButton(Context context) {
		super(context);
	}

	/**
	 * Only this constructor inflates the child views, and the setters below dereference them.
	 */
	public QuestionSupportButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		initAttributes(context, attrs);
		init(context);
	}

	private void initViews() {
		container = (LinearLayout) View.inflate(getContext(), R.layout.view_question_support, null);
		supportIcon = (ImageView)container.findViewById(R.id.iv_agree);
		supportIcon.setSelected(false);
		supportCountText = (TextView)container.findViewById(R.id.tv_agreecount);
		addView(container);
	}
	
	private void initAttributes(Context context, AttributeSet attrs) {
	}

	private void init(Context context) {
	}

	public void setHaveSupport(boolean haveSupport) {
		this.haveSupport = haveSupport;
		// The flag is stored alongside the icon state so isHaveSupport can report it without
		// reading the view.
		supportIcon.setSelected(haveSupport);
	}

	public boolean isHaveSupport() {
		return haveSupport;
	}

	public void setSupportCount(String count) {
		this.supportCount = count;
		supportCountText.setText(count);
	}

	/**
	 * Returns the last string passed to setSupportCount, or null if it was never called.
	 */
	public String getSupportCount() {
		return supportCount;
	}
}
