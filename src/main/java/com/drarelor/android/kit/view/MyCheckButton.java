/*
 * A text view that flips a checked flag on every tap and shows that flag through its selected
 * state and one of two text colours. The int value is stored with it so callers can read back what
 * the choice stands for.
 */
package com.drarelor.android.kit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** A labelled choice that a tap checks or unchecks; value is what the choice stands for. */
public class MyCheckButton extends TextView {
    private boolean checked;
    private int value;

    public MyCheckButton(Context context) {
        this(context, null);
    }

    public MyCheckButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going through setChecked rather than writing the field keeps the flag, the
                // selected state and the colour in step.
                setChecked(!checked);
            }
        });
    }

    public void setup(String text, boolean checked, int value) {
        setText(text);
        this.value = value;
        setChecked(checked);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // The selected state lets a state-list background drawable follow the checked flag.
        setSelected(checked);
        setTextColor(checked ? 0xFF2EB5A8 : 0xFF666666);
    }

    public boolean getChecked() {
        return checked;
    }

    public int getValue() {
        return value;
    }
}
