/*
 * Centres a left compound drawable and its text together as one block. Before drawing, onDraw
 * measures the text, adds the drawable's intrinsic width and the drawable padding, and shifts the
 * canvas right by half the space left over. Top, right and bottom drawables are not counted.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可在中间居中图片的TextView
 */
public class DrawableCenterTextView extends TextView
{

	public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public DrawableCenterTextView(Context context)
	{
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		Drawable[] drawables = getCompoundDrawables();
		if (drawables != null)
		{
			Drawable drawableLeft = drawables[0];
			if (drawableLeft != null)
			{
				float textWidth = getPaint().measureText(getText().toString());
				int drawablePadding = getCompoundDrawablePadding();
				int drawableWidth = 0;
				drawableWidth = drawableLeft.getIntrinsicWidth();
				float bodyWidth = textWidth + drawableWidth + drawablePadding;
				// For example, view width 200, text 80, icon 24 and padding 6 give a body of 110
				// and a shift of 45. The shift is added to wherever gravity already places the
				// content, so the block is centred only when the content starts at the left edge.
				canvas.translate((getWidth() - bodyWidth) / 2, 0);
			}
		}
		super.onDraw(canvas);
	}
}
