/*
 * Drawable wrapper handed out by the HTML image getters. It starts as a box as wide as the display
 * and three quarters as tall, showing the small launcher icon. draw forwards to whatever Drawable
 * is currently in the placeholder field, which the loading tasks replace once an image arrives.
 */
package com.drarelor.android.kit.account;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.WindowManager;

import com.drarelor.android.R;

public class PlaceholderDrawable extends BitmapDrawable {

    protected Drawable placeholder;

    /**
     * The context must be an Activity, since computeBounds casts it to read the display width.
     */
    public PlaceholderDrawable(Context context) {
        setBounds(computeBounds(context));
        placeholder = context.getResources().getDrawable(R.drawable.ic_launcher_small);
        placeholder.setBounds(computeBounds(context));
    }

    @Override
    public void draw(Canvas canvas) {
        if (placeholder != null) {
            placeholder.draw(canvas);
        }
    }

    public Rect computeBounds(Context context) {
        WindowManager wm = ((Activity) context).getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = (3 * width) / 4;
        Rect bounds = new Rect(0, 0, width, height);
        return bounds;
    }

}
