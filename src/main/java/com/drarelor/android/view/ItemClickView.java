/*
 * A clickable row with left text, right text and an optional icon. createView inflates the layout
 * and looks up the three views. parseAttributes then uses them to apply text, a red-dot style for
 * the right text, a left drawable and an icon from the layout attributes. setRightText and setIcon
 * change the right text and icon afterwards.
 */
package com.drarelor.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.util.AppUtils;

public class ItemClickView extends BaseCustomView {
	private TextView leftText, rightText;
	private ImageView icon;

	public ItemClickView(Context context) {
		super(context);
	}

	public ItemClickView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void init(Context context) {
	}

	@Override
	protected void parseAttributes(Context context, AttributeSet attrs) {
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			// Matched by bare attribute name, not through a styleable; attribute names with no
			// branch here are ignored.
			if ("leftText".equals(attrs.getAttributeName(i))) {
				leftText.setText(attrs.getAttributeValue(i));
			} else if ("rightTextContent".equals(attrs.getAttributeName(i))) {
				rightText.setText(attrs.getAttributeValue(i));
			}else if ("isRightMsg".equals(attrs.getAttributeName(i))) {//右边是否有个红点
				boolean isMsg = attrs.getAttributeBooleanValue(i, false);
				if (isMsg) {
					// Turns the right text into a 10dp round badge with white text; the 5sp size
					// keeps any text small inside it.
					rightText.setTextColor(Color.WHITE);
					rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 5);
					rightText.setBackgroundResource(R.drawable.message_textview_remind);
					rightText.setWidth(AppUtils.dp2px(10));
					rightText.setHeight(AppUtils.dp2px(10));
					rightText.setGravity(Gravity.CENTER);
				}
			}else if("LeftDwrable".equals(attrs.getAttributeName(i))){
				// The value is a drawable resource id placed left of the text, with 8dp padding; 0
				// shows no drawable.
				leftText.setCompoundDrawablesWithIntrinsicBounds(attrs.getAttributeResourceValue(i, 0), 0, 0, 0);
				leftText.setCompoundDrawablePadding(AppUtils.dp2px(8));
			}else if ("iconPic".equals(attrs.getAttributeName(i))) {
				//是否让图标显示
				icon.setVisibility(View.VISIBLE);
				icon.setImageResource(attrs.getAttributeResourceValue(i, 0));
			}
		}
	}

	@Override
	protected void createView() {
		rootView = (ViewGroup) View.inflate(getContext(), R.layout.view_click_item_in, null);
		leftText = (TextView) rootView.findViewById(R.id.tv_itemclick_left);
		rightText = (TextView) rootView.findViewById(R.id.tv_righttext);
		icon = (ImageView) rootView.findViewById(R.id.iv_icon);
	}

	public void setRightText(String text) {
		// Only the exact string "0" hides the badge. Any other value, null included, shows the
		// badge with empty text.
		if ("0".equals(text)) {
			rightText.setVisibility(GONE);
		} else {
			rightText.setVisibility(VISIBLE);
			rightText.setText("");
		}

	}
	/****设置固定的图片*/
	public void setIcon(int id){
		icon.setVisibility(View.VISIBLE);
		icon.setImageResource(id);
	}
}
