/*
 * Opens a file picker for names ending in .txt. When the result comes back through onFilePicked,
 * it reports either the picked path or that no usable file was picked. Both methods share
 * REQUEST_FILE, which is how a returned result is recognised.
 */
package com.drarelor.android.kit.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;
import java.util.regex.Pattern;

public class FilePickerHelper {
    /**
     * Must match the request code given to the picker, because onFilePicked ignores any other
     * code.
     */
    private static final int REQUEST_FILE = 1;

    public static void openTxtFilePicker(Activity activity) {
        new com.nbsp.materialfilepicker.b_2()
                .a(activity)
                .a(REQUEST_FILE)
                .a(Pattern.compile(".*\\.txt$"))
                .a(true)
                .b(true)
                .a();
    }

    public static void onFilePicked(int requestCode, int resultCode, Intent data, FilePickCallback callback) {
        // A result with another request code or a non-OK result is dropped without a callback.
        // Otherwise exactly one callback runs: onFileSelected for a path that exists, and onNoFile
        // for an empty path or a missing file.
        if (requestCode == REQUEST_FILE && resultCode == Activity.RESULT_OK) {
            String filePath = data.getStringExtra("result_file_path");
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    callback.onFileSelected(filePath);
                } else {
                    callback.onNoFile();
                }
            } else {
                callback.onNoFile();
            }
        }
    }

    interface FilePickCallback {
        void onFileSelected(String filePath);

        void onNoFile();
    }
}
