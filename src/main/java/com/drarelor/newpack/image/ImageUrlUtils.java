/*
 * Builds a server-scaled image url by passing every argument unchanged to
 * ImageLoader2.buildSizedUrl.
 */
package com.drarelor.newpack.image;

/** Server-scaled image urls (see ImageLoader2). */
public class ImageUrlUtils {

    public static String buildSizedUrl(String url, int w, int h, boolean processed, boolean crop) {
        return ImageLoader2.buildSizedUrl(url, w, h, processed, crop);
    }
}
