/*
 * checkSoAndDownload points mFilePath at the app's private "facesdk" directory and reports 100 at
 * once when every name in LIBS is already there. Otherwise it asks MsdkSoUpdate for a file list,
 * using the cached app token, and hands that list to download on a new thread. download copies
 * each entry's url into a ".tmp" file, renames it to the entry's name, posts progress after each
 * file, and then posts a final 100 or -100. Every report from download goes through a Handler on
 * the main looper.
 */
package com.fendetia.facesdk.soloader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.net.MsdkSoUpdate;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the face engine's native libraries when the app does not carry them. They are kept in
 * mFilePath; progress goes to the callback on the main thread: 0-100, 100 when all are there,
 * -100 on failure.
 */
public class SoDownloadManager {
    /**
     * Set on every checkSoAndDownload call and empty until then, so download and any reader of
     * this path depend on that call having run first.
     */
    public static String mFilePath = "";

    public interface ProgressCallback {
        void getProgress(int progress);
    }

    /**
     * Only whether these names exist decides if a download is needed; their contents are not
     * checked.
     */
    static final String[] LIBS = {"libfacesdk.so", "libface-jni.so"};

    public static void checkSoAndDownload(final Activity activity, final ProgressCallback callback) {
        mFilePath = activity.getDir("facesdk", Context.MODE_PRIVATE).getPath();
        boolean all = true;
        for (String lib : LIBS) {
            // &= keeps scanning the list, but any one missing file makes all false.
            all &= new File(mFilePath, lib).exists();
        }
        if (all) {
            // This report is made directly on the caller's thread, unlike the posted updates from
            // download.
            callback.getProgress(100);
            return;
        }
        new MsdkSoUpdate(activity, Cache.getCached(activity, "app_token"), new MsdkSoUpdate.SuccessCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                // A missing data object and a missing or empty files array both count as failure.
                final JSONArray files = json.optJSONObject("data") == null ? null : json.optJSONObject("data").optJSONArray("files");
                if (files == null || files.length() == 0) {
                    callback.getProgress(-100);
                    return;
                }
                // The downloads use blocking streams, so they run on their own thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        download(files, callback);
                    }
                }).start();
            }
        }, new MsdkSoUpdate.FailCallback() {
            @Override
            public void onFail() {
                callback.getProgress(-100);
            }
        });
    }

    private static void download(JSONArray files, final ProgressCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        int result = 100;
        try {
            // Any failure stops the loop at that file and the final report is -100: a missing url
            // or name, an HTTP error thrown by getInputStream, or a write error. Files already
            // renamed stay in place.
            for (int i = 0; i < files.length(); i++) {
                JSONObject f = files.getJSONObject(i);
                HttpURLConnection conn = (HttpURLConnection) new URL(f.getString("url")).openConnection();
                InputStream in = conn.getInputStream();
                // Copying into a ".tmp" file and renaming only after the copy completes means a
                // half-written file never has the final name that the existence check looks for.
                File tmp = new File(mFilePath, f.getString("name") + ".tmp");
                FileOutputStream out = new FileOutputStream(tmp);
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) != -1; ) {
                    out.write(b, 0, n);
                }
                out.close();
                in.close();
                tmp.renameTo(new File(mFilePath, f.getString("name")));
                // Progress tops out at 99 so that only the final post reports 100. With 2 files it
                // posts 49, then 99, then 100.
                final int progress = (i + 1) * 99 / files.length();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.getProgress(progress);
                    }
                });
            }
        } catch (Exception e) {
            result = -100;
        }
        // The last post is 100 after every listed file has been fetched or -100 after a failure;
        // the LIBS names are not checked again.
        final int end = result;
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.getProgress(end);
            }
        });
    }
}
