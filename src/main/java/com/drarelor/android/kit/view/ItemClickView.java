/*
 * A row that shows left text, an optional icon, and right-hand text that can be turned into a
 * small message dot. initChildViews inflates view_click_item_in and looks up the three children.
 * initAttributes then applies the raw XML attributes to them, so it relies on those lookups having
 * happened. At runtime, setRightText hides or shows the dot and setIcon swaps the icon.
 */
package com.drarelor.android.kit.view;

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
import com.drarelor.android.kit.util.UiUtils;

/**
 *节选代码
 * <com.drarelor.android.kit.view.ItemClickView
 * android:layout_width="match_parent"
 * android:layout_height="wrap_content"
 * android:layout_marginTop="@dimen/space_m"
 * drarelor:isRightMsg="true"
 * drarelor:leftText="帖子" />
 *
 *
 * **TextView:**消息数
 <pre>
 属性：
 leftText 左方文字
 rightTextContent 右方文字
 isRightMsg="true" //右方显示为消息提示点
 LeftDwrable 左边的图标
 iconPic 图标
 </pre>
 方法参数：
 <pre>
 {@link #setRightText(String)} //"0"时不可见,否则显示提示点
 {@link #setIcon(int)}
 </pre>
 *
 */

public class ItemClickView extends BaseCustomView {

	private TextView leftText;
	private TextView rightText;
	private ImageView icon;

	public ItemClickView(Context context) {
		super(context);
	}

	public ItemClickView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void initData(Context context) {
	}

	@Override
	protected void initAttributes(Context context, AttributeSet attrs) {
		// Attributes are matched by their plain name, so the XML namespace prefix does not matter,
		// and unrecognised names are skipped.
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			if ("leftText".equals(attrs.getAttributeName(i))) {
				leftText.setText(attrs.getAttributeValue(i));
			} else if ("rightTextContent".equals(attrs.getAttributeName(i))) {
				rightText.setText(attrs.getAttributeValue(i));
			} else if ("isRightMsg".equals(attrs.getAttributeName(i))) {
				// When true, the right text becomes a 10dp square with white 5sp text on the
				// message_textview_remind background. False or absent leaves it plain.
				if (attrs.getAttributeBooleanValue(i, false)) {
					rightText.setTextColor(Color.WHITE);
					rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 5);
					rightText.setBackgroundResource(R.drawable.message_textview_remind);
					rightText.setWidth(UiUtils.dp2px(10));
					rightText.setHeight(UiUtils.dp2px(10));
					rightText.setGravity(Gravity.CENTER);
				}
			} else if ("LeftDwrable".equals(attrs.getAttributeName(i))) {
				// A missing resource falls back to 0, which shows no drawable. The 16 / 2 padding
				// comes out as 8dp.
				leftText.setCompoundDrawablesWithIntrinsicBounds(attrs.getAttributeResourceValue(i, 0), 0, 0, 0);
				leftText.setCompoundDrawablePadding(UiUtils.dp2px(16 / 2));
			} else if ("iconPic".equals(attrs.getAttributeName(i))) {
				icon.setVisibility(VISIBLE);
				icon.setImageResource(attrs.getAttributeResourceValue(i, 0));
			}
		}
	}

	@Override
	protected void initChildViews() {
		container = (ViewGroup) View.inflate(getContext(), R.layout.view_click_item_in, null);
		leftText = (TextView) container.findViewById(R.id.tv_itemclick_left);
		rightText = (TextView) container.findViewById(R.id.tv_righttext);
		icon = (ImageView) container.findViewById(R.id.iv_icon);
	}

	/**
	 * 动态设置右边数据："0"时隐藏,否则显示为提示点
	 */
	public void setRightText(String rightText) {
		// Only the exact string 0 hides the dot. Any other value, null included, shows it with its
		// text cleared, so a count such as 5 appears only as a dot.
		if ("0".equals(rightText)) {
			this.rightText.setVisibility(GONE);
		} else {
			this.rightText.setVisibility(VISIBLE);
			this.rightText.setText("");
		}
	}

	/**
	 * 动态设置图标
	 */
	public void setIcon(int resourse) {
		icon.setVisibility(VISIBLE);
		icon.setImageResource(resourse);
	}

}
