/*
 * Passes bitmap requests straight to ImageLoader2.loadBitmap with no resizing. Both methods behave
 * the same, and the subscriber receives its result on the main thread.
 */
package com.drarelor.newpack.image;

import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;

/** Decoded bitmaps through Fresco's pipeline (see ImageLoader2.loadBitmap). */
public class BitmapLoader {

    public static void load(String url, Object callerContext, BaseBitmapDataSubscriber subscriber) {
        ImageLoader2.loadBitmap(url, callerContext, subscriber);
    }

    public static void loadBitmap(String url, Object callerContext, BaseBitmapDataSubscriber subscriber) {
        ImageLoader2.loadBitmap(url, callerContext, subscriber);
    }
}
