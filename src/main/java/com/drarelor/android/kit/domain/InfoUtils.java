/*
 * Two static helpers: one turns a sex code string into a display label, the other an image path
 * into a Uri.
 */
package com.drarelor.android.kit.domain;

import android.net.Uri;

import com.drarelor.android.kit.api.ApiEndpoints;

public class InfoUtils {

    /**
     * Only "0" and "1" get their own labels; "2", null and any other text return the default "保密".
     * Calling equals on the literal keeps null from throwing.
     */
    public static String getSexText(String text) {
        String result = "保密";
        if ("0".equals(text)) {
            result = "男";
        } else if ("1".equals(text)) {
            result = "女";
        } else if ("2".equals(text)) {
            result = "保密";
        }
        return result;
    }

    public static Uri getImageUri(String imagePath) {
        String path = imagePath;
        // paths without "http://" or "https://" are treated as relative and get a server prefix
        if (!(imagePath.contains("http://") || imagePath.contains("https://"))) {
            if (imagePath.startsWith("/")) {
                path = ApiEndpoints.hostUrl + imagePath;
            } else {
                path = ApiEndpoints.baseUrl + imagePath;
            }
        }
        Uri uri = Uri.parse(path);
        return uri;
    }
}
