/*
 * Draws the 26 letters stacked evenly down the view and maps each touch's vertical position to one
 * of them. While a finger moves, the touched letter is kept in mChoose and redrawn in blue; each
 * newly touched letter is reported to the listener once and shown in the bound text view. Lifting
 * the finger clears the selection and hides that view.
 */
package com.fendetia.facesdk.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The A-Z index beside the country list: touching a letter reports it to the listener and shows it
 * in the bound text view.
 */
public class SideBar extends View {
	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	private OnTouchingLetterChangedListener mListener;
	private TextView mTextView;
	/**
	 * -1 means no letter is selected, so onDraw paints every letter gray.
	 */
	private int mChoose = -1;
	private final Paint mPaint = new Paint();

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setAntiAlias(true);
		mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	public void setTextView(TextView textView) {
		mTextView = textView;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		mListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Integer division gives each letter a band of height/26 pixels, and each letter's
		// baseline sits at the bottom of its band.
		int singleHeight = getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			mPaint.setColor(i == mChoose ? Color.BLUE : Color.GRAY);
			float x = getWidth() / 2 - mPaint.measureText(LETTERS[i]) / 2;
			canvas.drawText(LETTERS[i], x, singleHeight * (i + 1), mPaint);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The index is the touch's share of the height, e.g. y=130 on a 260-pixel bar gives
		// 130/260*26 = 13, the letter N; an index below 0 or above 25 is dropped by the range
		// check below, and a zero height skips the division entirely.
		int c = getHeight() == 0 ? 0 : (int) (event.getY() / getHeight() * LETTERS.length);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			mChoose = -1;
			if (mTextView != null) mTextView.setVisibility(View.INVISIBLE);
		} else if (c != mChoose && c >= 0 && c < LETTERS.length) {
			mChoose = c;
			if (mListener != null) mListener.onTouchingLetterChanged(LETTERS[c]);
			if (mTextView != null) {
				mTextView.setText(LETTERS[c]);
				mTextView.setVisibility(View.VISIBLE);
			}
		}
		invalidate();
		// Returning true claims the gesture, so its later moves and the final up also arrive here.
		return true;
	}
}
