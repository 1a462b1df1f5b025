/*
 * Draws a rounded track with a white knob at the end matching the on flag, and routes taps through
 * an optional listener. setState, also reached through setChecked, is the only way the flag
 * changes, and it always calls invalidate so onDraw repaints.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap does not flip it: it asks the listener (onStateOn when it is off,
 * onStateOff when it is on), and the listener sets the state once the change is done. Without a
 * listener a tap flips it.
 */
public class SwitchView extends View {

    public interface OnStateChangedListener {
        void onStateOn(View v);

        void onStateOff(View v);
    }

    private boolean on;
    private OnStateChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener the flag does not change until the listener calls setState. If
                // the listener never calls it, the switch stays as it was.
                if (listener == null) setState(!on);
                else if (on) listener.onStateOff(SwitchView.this);
                else listener.onStateOn(SwitchView.this);
            }
        });
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    public void setState(boolean on) {
        this.on = on;
        invalidate();
    }

    public void setChecked(boolean checked) {
        setState(checked);
    }

    public boolean isOn() {
        return on;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // The wanted size is 52 by 30 dp, e.g. 104 by 60 px at density 2. resolveSize lets an
        // exact parent size win and caps the size at an at-most limit.
        setMeasuredDimension(resolveSize((int) (52 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height gives round ends. The knob is inset by 3 px and
        // centred r from the left when off or from the right when on. For example, a 104 by 60
        // view puts its knob at x 30 or 74 with radius 27.
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(on ? 0xFF2EB5A8 : 0xFFCCCCCC);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        canvas.drawCircle(on ? w - r : r, r, r - 3, paint);
    }
}
