/*
 * A frame holding an inflated icon and count label whose state is set from outside: setHaveOppose
 * stores the flag and mirrors it in the icon's selected state, and setOpposeCount stores the text
 * and shows it. Both constructors inflate the children first, so the setters work however the view
 * was created.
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

public class QuestionOpposeButton extends FrameLayout {

	ImageView opposeIcon;
	boolean haveOppose;
	TextView opposeCountText;
	private String opposeCount;
	LinearLayout container;

	public QuestionOpposeButton(Context context) {
		// This constructor builds the child views without any attributes.
		super(context);
		initView();
	}

	public QuestionOpposeButton(Context context, AttributeSet attrs) {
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
		container = (LinearLayout) View.inflate(getContext(), R.layout.view_question_oppose, null);
		opposeIcon = (ImageView) container.findViewById(R.id.iv_disagree);
		opposeIcon.setSelected(false);
		opposeCountText =  (TextView) container.findViewById(R.id.tv_disagreecount);
		addView(container);
	}

	private void initAttributes(Context context, AttributeSet attrs) {

	}

	private void init(Context context) {

	}

	public void setHaveOppose(boolean haveOppose) {
		this.haveOppose = haveOppose;
		opposeIcon.setSelected(haveOppose);
	}
	public boolean isHaveOppose() {
		return haveOppose;
	}
	
	public void setOpposeCount(String opposeCount){
		this.opposeCount = opposeCount;
		opposeCountText.setText(opposeCount);
	}
	
	public String getOpposeCount() {
		return opposeCount;
	}
}
