/*
 * Holds the look of one swipe button. setIcon resolves the resource id at once through the stored
 * context.
 */
package com.drarelor.android.kit.domain;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** One button of a row's swipe menu: background, icon and width in px. */
public class SwipeMenuItem {
    private final Context context;
    private Drawable background;
    private Drawable icon;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) { this.background = background; }
    public Drawable getBackground() { return background; }
    /**
     * The id must name a drawable resource, or getDrawable throws.
     */
    public void setIcon(int resId) { this.icon = context.getResources().getDrawable(resId); }
    public Drawable getIcon() { return icon; }
    /**
     * The width is stored exactly as given; no dp conversion happens here.
     */
    public void setWidth(int width) { this.width = width; }
    public int getWidth() { return width; }
}
