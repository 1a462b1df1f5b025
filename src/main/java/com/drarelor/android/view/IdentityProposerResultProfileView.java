/*
 * A read-only row on the review screen that shows a data type label and its value. initView
 * inflates the layout and binds both text views, and initAttrs copies the tvType XML attribute
 * into the label. setTvType and setData change the label and the value later.
 */
package com.drarelor.android.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.utils.UIUtils;

/***
 * 审核界面图文的资料类型
 */
public class IdentityProposerResultProfileView extends BaseCustomView {
	@Bind(R.id.tv_type)
	TextView tvType;
	@Bind(R.id.tv_name)
	TextView tvName;

	public IdentityProposerResultProfileView(Context context) {
		super(context);
	}

	public IdentityProposerResultProfileView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initListener(Context context) {
		
	}

	@Override
	protected void initAttrs(Context context, AttributeSet attrs) {
		// Only the tvType attribute is read; an empty value keeps the label from the layout.
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			if ("tvType".equals(attrs.getAttributeName(i))) {
				String type = attrs.getAttributeValue(i);
				if(!TextUtils.isEmpty(type)) {
					tvType.setText(type);
				}
				
			}
		}
	}

	@Override
	protected void initView() {
		rootView = (ViewGroup) View.inflate(UIUtils.getContext(),
				R.layout.view_identityproposer_result_profile, null);
		ButterKnife.bind(this, rootView);
	}

	public void setTvType(String type) {
		if (!TextUtils.isEmpty(type)) {
			tvType.setText(type);
		}
	}

	/**
	 * A null or empty name is ignored, so the previous value stays shown and the row can't be
	 * blanked through this method.
	 */
	public void setData(String name) {
		if (!TextUtils.isEmpty(name)) {
			tvName.setText(name);
		}
	}
	
}
