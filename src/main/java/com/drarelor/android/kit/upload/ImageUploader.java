package com.drarelor.android.kit.upload;

import android.net.Uri;
import android.os.Handler;

import com.drarelor.android.kit.util.UiUtils;

/**
 * Uploads one local image (an audio's cover) through kit.account.ImageUploader; when it is stored the
 * handler gets message 10 with the stored key.
 */
public class ImageUploader {
    private static final ImageUploader instance = new ImageUploader();

    public static ImageUploader getInstance() {
        return instance;
    }

    public void uploadLocalImage(Uri uri, Handler handler, int type) {
        String key = "image/" + UiUtils.getSessionKey() + "_" + System.currentTimeMillis() + "_" + type + ".jpg";
        com.drarelor.android.kit.account.ImageUploader.getInstance().requestUploadToken(uri, handler, key, 10);
    }
}
