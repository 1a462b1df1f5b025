/*
 * Implementations modify the given Bitmap directly and return nothing.
 */
package com.drarelor.newpack.image;

import android.graphics.Bitmap;

/** One step of a MultiPostProcessor: changes the bitmap in place. */
public interface BitmapProcessor {
    void process(Bitmap bitmap);
}
