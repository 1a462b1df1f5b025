/*
 * Gives the screens several names for the same three operations, each handing its arguments
 * unchanged to ImageLoader2: the remote-url test, the base image url, and a url sized to w x h
 * with the processed and crop flags.
 */
package com.drarelor.newpack.image;

/** Remote-url test and server-scaled urls (see ImageLoader2). */
public class ImageUrlChecker {

    public static boolean isNetUrl(String url) {
        return ImageLoader2.isRemote(url);
    }

    public static boolean isRemoteUrl(String url) {
        return ImageLoader2.isRemote(url);
    }

    /**
     * buildUrl and resolveUrl make the same call.
     */
    public static String buildUrl(String url, boolean processed) {
        return ImageLoader2.buildUrl(url, processed);
    }

    public static String resolveUrl(String url, boolean processed) {
        return ImageLoader2.buildUrl(url, processed);
    }

    public static String buildSizedUrl(String url, int w, int h, boolean processed, boolean crop) {
        return ImageLoader2.buildSizedUrl(url, w, h, processed, crop);
    }

    public static String getSizedUrl(String url, int w, int h, boolean processed, boolean crop) {
        return ImageLoader2.buildSizedUrl(url, w, h, processed, crop);
    }
}
