/*
 * A FrameLayout wrapping an inflated oppose icon and count text. The icon's selected state shows
 * whether the user has opposed, and the count is kept as the given string.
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

public class QuestionOpposeButton extends FrameLayout{

	ImageView opposeIcon;
	TextView opposeCountText;
	boolean haveOppose;
	private String opposeCount;
	LinearLayout container;
	public QuestionOpposeButton(Context context) {
		super(context);
	}

	/**
	 * Only this constructor inflates the child views, and the setters below dereference them.
	 */
	public QuestionOpposeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
		initAttributes(context, attrs);
		init(context);
	}

	private void initViews() {
		container = (LinearLayout) View.inflate(getContext(), R.layout.view_question_oppose, null);
		opposeIcon = (ImageView)container.findViewById(R.id.iv_disagree);
		opposeIcon.setSelected(false);
		opposeCountText = (TextView)container.findViewById(R.id.tv_disagreecount);
		addView(container);
	}

	private void initAttributes(Context context, AttributeSet attrs) {
	}

	private void init(Context context) {
	}

	public void setHaveOppose(boolean haveOppose) {
		this.haveOppose = haveOppose;
		// The flag is stored alongside the icon state so isHaveOppose can report it without
		// reading the view.
		opposeIcon.setSelected(haveOppose);
	}

	public boolean isHaveOppose() {
		return haveOppose;
	}

	public void setOpposeCount(String count) {
		this.opposeCount = count;
		opposeCountText.setText(count);
	}

	/**
	 * Returns the last string passed to setOpposeCount, or null if it was never called.
	 */
	public String getOpposeCount() {
		return opposeCount;
	}
}
