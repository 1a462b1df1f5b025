/*
 * Combines an edit field and a text label into one comment box. initChildViews inflates both into
 * the shared container, and initAttributes copies raw XML attributes onto them. getCommentText
 * reads the input and setCommentUser sets the label. Attribute handling writes to the child views,
 * so the child fields must already be filled when it runs.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;

public class CommentEditext extends BaseCustomView{

	EditText commentEditText;
	TextView commentTextView;
	
	public CommentEditext(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommentEditext(Context context) {
		super(context);
	}
	@Override
	protected void initData(Context context) {	}
	
	/**
	 * 获取输入内容
	 */
	public String getCommentText(){
		// The text is trimmed, so input made only of spaces comes back as an empty string.
		return commentEditText.getText().toString().trim();
	}
	
	/**
	 * 设置评论给谁
	 */
	public void setCommentUser(String commentUser){
		commentTextView.setText(commentUser);
	}

	@Override
	protected void initAttributes(Context context,AttributeSet attrs) {
		// Attributes are matched by their raw name, not through a styleable, so the namespace is
		// ignored. If a name appears twice, the later value overwrites the earlier one.
		for(int i=0; i<attrs.getAttributeCount();i++){
			if("commentTextView".equals(attrs.getAttributeName(i))){
				String string = attrs.getAttributeValue(i);
				commentTextView.setText(string);
			}
			if("commentEditext".equals(attrs.getAttributeName(i))){
				String string = attrs.getAttributeValue(i);
				commentEditText.setHint(string);
			}
			if("conmmentELine".equals(attrs.getAttributeName(i))){
				String string = attrs.getAttributeValue(i);
				// parseInt throws NumberFormatException unless the value is a plain integer; for
				// example, "3" gives three lines.
				commentEditText.setLines(Integer.parseInt(string));
			}
			if("conmentRBackGround".equals(attrs.getAttributeName(i))){
				// Resource id 0 is used when the attribute is not a resource reference.
				int id = attrs.getAttributeResourceValue(i, 0);
				container.setBackgroundResource(id);
				container.setEnabled(true);
			}	
		}
		
	}

	@Override
	protected void initChildViews() {
		container = (FrameLayout) View.inflate(getContext(), R.layout.view_commenteditext, null);
		commentEditText = (EditText) container.findViewById(R.id.et_content);
		commentTextView = (TextView) container.findViewById(R.id.tv_textcount);		
	}
}
