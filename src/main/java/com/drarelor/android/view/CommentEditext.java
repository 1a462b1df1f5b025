/*
 * Compound view that inflates a label and an EditText from one layout through BaseCustomView and
 * sets them up from XML attributes. It exposes the trimmed comment text and a setter for the
 * label. readAttributes writes into both views, so initView must already have run.
 */
package com.drarelor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;

public class CommentEditext extends BaseCustomView{
	TextView commentTextView;
	EditText commentEditText;

	public CommentEditext(Context context) {
		super(context);
	}

	public CommentEditext(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void initContext(Context context) {
		
	}
	
	public String getCommentText() {
		return commentEditText.getText().toString().trim();
	}

	public void setCommentUser(String CommentUser) {
		commentTextView.setText(CommentUser);
	}
	
	@Override
	protected void readAttributes(Context context, AttributeSet attrs) {
		// Attributes are found by their plain names rather than through a styleable, and the loop
		// needs a non-null attrs.
		for(int i=0;i<attrs.getAttributeCount();i++){
			if("commentTextView".equals(attrs.getAttributeName(i))){
				String textFromAttrs=attrs.getAttributeValue(i);
				commentTextView.setText(textFromAttrs);
			}
			if("commentEditext".equals(attrs.getAttributeName(i))){
				String hintFromAttrs=attrs.getAttributeValue(i);
				commentEditText.setHint(hintFromAttrs);
			}
			if("conmmentELine".equals(attrs.getAttributeName(i))){
				String lineFromAttrs=attrs.getAttributeValue(i);
				// The value must be a plain integer string; anything else makes Integer.parseInt
				// throw NumberFormatException.
				commentEditText.setLines(Integer.parseInt(lineFromAttrs));
			}
			if ("conmentRBackGround".equals(attrs.getAttributeName(i))) {
				// A missing resource yields id 0, which clears the background. The root is also
				// enabled, so a state-based background can show its enabled look.
				int RbackgroundResource = attrs.getAttributeResourceValue(i, 0);
				rootView.setBackgroundResource(RbackgroundResource);
				rootView.setEnabled(true);
			}
		}
	}
	
	
	@Override
	protected void initView() {
		rootView=(FrameLayout) View.inflate(getContext(), R.layout.view_commenteditext, null);
		commentEditText=(EditText) rootView.findViewById(R.id.et_content);
		commentTextView=(TextView) rootView.findViewById(R.id.tv_textcount);
	}
	

	

}
