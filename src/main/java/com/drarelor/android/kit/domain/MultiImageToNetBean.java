/*
 * Holds one image's width, height and url for the request body. The no-argument constructor allows
 * creation before the fields are known.
 */
package com.drarelor.android.kit.domain;

import android.net.Uri;

/**
 * One uploaded image as sent to the server (imgList): its key on the image host and its size.
 * uri and fileNames (local picture, key to upload it under) are kept out of the JSON.
 */
public class MultiImageToNetBean {
    public int width;
    public int height;
    public String url;
    /**
     * Marked transient, so Java serialization skips these fields as well.
     */
    public transient Uri uri;
    public transient String fileNames;

    public MultiImageToNetBean() {
    }

    public MultiImageToNetBean(int width, int height, String url) {
        this.width = width;
        this.height = height;
        this.url = url;
    }
}
