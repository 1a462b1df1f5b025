/*
 * A custom row view for the user page with a left icon and a name, inflated from a layout. The XML
 * attributes itemName and LeftPic set its text and image.
 */
package com.drarelor.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;

public class UserpageItemClickView extends BaseCustomView {
	private TextView nameView;
	private ImageView leftPic;

	public UserpageItemClickView(Context context) {
		super(context);
	}

	public UserpageItemClickView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init(Context context) {}

	@Override
	protected void parseAttributes(Context context, AttributeSet attrs) {
		// Attributes are matched by name alone. nameView and leftPic are assigned in initView, so
		// initView must already have run when this method is called.
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			if ("itemName".equals(attrs.getAttributeName(i))) {
				nameView.setText(attrs.getAttributeValue(i));
			} else if ("LeftPic".equals(attrs.getAttributeName(i))) {
				// A LeftPic value that is not a resource reference yields 0.
				int src = attrs.getAttributeResourceValue(i, 0);
				leftPic.setImageResource(src);
			}
		}
	}

	@Override
	protected void initView() {
		rootView = (ViewGroup) View.inflate(getContext(), R.layout.view_click_item_in_userpage, null);
		leftPic=(ImageView) rootView.findViewById(R.id.iv_left);
		nameView=(TextView) rootView.findViewById(R.id.tv_name);
	}

}
