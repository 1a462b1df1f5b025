/*
 * Turns an image url into a Uri by delegating to ImageLoader2.toUri.
 */
package com.drarelor.newpack.image;

import android.net.Uri;

/** Uri of an image url (see ImageLoader2). */
public class ImageUrlHelper {

    public static Uri buildUri(String url) {
        return ImageLoader2.toUri(url);
    }
}
