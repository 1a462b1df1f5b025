/*
 * Shows a type label and a name, held in two TextViews from the
 * view_identityproposer_result_profile layout that ButterKnife binds into tvType and tvName.
 * initChildViews inflates the layout and binds the fields. initAttributes then writes to tvType,
 * so it depends on that binding having already happened. Both public setters skip null or empty
 * input, which keeps the text shown before.
 */
package com.drarelor.android.kit.view;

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
import com.drarelor.android.kit.util.UiUtils;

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
	protected void initData(Context context) {
	}

	@Override
	protected void initAttributes(Context context, AttributeSet attrs) {
		// Attributes are matched by their plain name, so the XML namespace prefix does not matter.
		// An empty value leaves the layout's own text in place.
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			if ("tvType".equals(attrs.getAttributeName(i))) {
				String resourceValue = attrs.getAttributeValue(i);
				if (!TextUtils.isEmpty(resourceValue))
					tvType.setText(resourceValue);
			}
		}
	}

	@Override
	protected void initChildViews() {
		container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_identityproposer_result_profile, null);
		ButterKnife.bind(this, container);
	}

	public void setTvType(String content) {
		if (!TextUtils.isEmpty(content)) {
			tvType.setText(content);
		}
	}

	public void setData(String name) {
		if (!TextUtils.isEmpty(name)) {
			tvName.setText(name);
		}
	}

}
