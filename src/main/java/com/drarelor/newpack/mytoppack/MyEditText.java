/*
 * EditText subclass that adds nothing of its own; all four constructors forward straight to
 * EditText so it can be built in code or inflated from layouts.
 */
package com.drarelor.newpack.mytoppack;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class MyEditText extends EditText {

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * TargetApi(21) marks that this four-argument EditText constructor exists only from API 21.
     */
    @TargetApi(21)
    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
