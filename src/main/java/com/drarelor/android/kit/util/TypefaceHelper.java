/*
 * Applies the ArialBlack.ttf font from the app's assets to a TextView, loading it through the
 * application context from UiUtils.
 */
package com.drarelor.android.kit.util;

import android.graphics.Typeface;
import android.widget.TextView;

public class TypefaceHelper {
    public static void applyArialBlack(TextView textView) {
        // Creates a new Typeface from the asset on every call. The file name is case-sensitive and
        // must exist in assets.
        Typeface font = Typeface.createFromAsset(UiUtils.getAppContext().getAssets(), "ArialBlack.ttf");
        textView.setTypeface(font);
    }
}
