/*
 * Uploads a list of local pictures in two stages. upload turns each path into a fresh storage key,
 * asks the server once for tokens for all keys, and hands the parsed token array to a Batch. Batch
 * starts one upload per path, records each outcome in arrays indexed like the paths, and counts
 * the outcomes. When that count reaches the number of paths it splits the results and calls
 * finish, which picks the success, failure or partial callbacks. An empty list or a failed token
 * request goes straight to finish.
 */
package com.drarelor.newpack.image;

import android.app.Activity;
import android.net.Uri;

import com.drarelor.android.kit.account.AudioUploader;
import com.drarelor.android.kit.domain.QiniuUploadBean;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Uploads local pictures to the image host: one token request for all of them, then each file
 * under its new key. The callback hears of each file and, at the end, of success (all uploaded),
 * failure (none) or partial success, with the uploaded files in the order given.
 */
public class ImageUploader {
    private static final String TAG = "ImageUploader";
    static final String TOKEN_PATH = "/api/storage/uploadToken/v1.json";

    /** Every method does nothing unless overridden; the screens name them in several ways. */
    public static abstract class ImageUploadCallback {
        public void onSuccess(List<QiniuUploadBean> results) { }
        public void onUploadSuccess(List<QiniuUploadBean> results) { }
        public void onPartialSuccess(List<QiniuUploadBean> results, List<String> failedPaths) { }
        public void onPartialFailure(List<QiniuUploadBean> results, List<String> failedPaths) { }
        public void onPartialUpload(List<QiniuUploadBean> results, List<String> failedPaths) { }
        public void onFailure(String errorMsg, List<String> failedPaths) { }
        public void onUploadFailed(String errorMsg, List<String> failedPaths) { }
        public void onProgress(int index, int progress, int max) { }
        public void onProgress(int completed, String fileName) { }
        public void onItemProgress(int index, int progress, int total) { }
        public void onChunkProgress(int fileIndex, int chunkIndex, int totalChunks) { }
        public void onItemUploaded(int index, String localPath, String fileKey) { }
        public void onItemResult(int index, String localPath, String fileKey) { }
        public void onItemFailed(int index, String localPath) { }
        public void onItemFailed(int index, String localPath, String error) { }
        public void onItemError(int index, String error) { }
    }

    static String localPath(String path) {
        return path.startsWith("file:") ? Uri.parse(path).getPath() : path;
    }

    static String newKey(String path) {
        int dot = path.lastIndexOf('.');
        // The extension is kept only when the last dot lies after the last slash, so "/pics/a.jpg"
        // keeps ".jpg" while "/pics.v2/a" gets none.
        String ext = dot >= 0 && dot > path.lastIndexOf('/') ? path.substring(dot) : "";
        // The key is the 32 hex digits of a random UUID, then "id", then the extension if any.
        return UUID.randomUUID().toString().replace("-", "") + "id" + ext;
    }

    public static void upload(Activity activity, final List<String> paths, final ImageUploadCallback callback) {
        final List<String> keys = new ArrayList<>();
        StringBuilder joined = new StringBuilder();
        // Keys are made before the empty check; the comma-joined list is the only parameter of the
        // token request.
        for (String path : paths) {
            String key = newKey(localPath(path));
            keys.add(key);
            if (joined.length() > 0) joined.append(',');
            joined.append(key);
        }
        // With no paths both lists are empty, so finish reports success with an empty list and no
        // request is sent.
        if (paths.isEmpty()) {
            finish(callback, new ArrayList<QiniuUploadBean>(), new ArrayList<String>(), "");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("keys", joined.toString());
        NetFacade.request(TOKEN_PATH, TAG, params, true, new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result, String response) {
                // The response is read as a JSON array of one object per path, in path order, each
                // with a token and optionally a key.
                com.alibaba.fastjson.JSONArray tokens = com.alibaba.fastjson.JSON.parseArray(response);
                new Batch(paths, keys, tokens, callback).start();
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                // A failed token request marks every path failed with nothing uploaded, which
                // finish reports as failure with the server's message.
                finish(callback, new ArrayList<QiniuUploadBean>(), new ArrayList<>(paths), message);
            }
        });
    }

    /**
     * The outcome depends only on which list is empty: no failures is success (even when nothing
     * was uploaded), no uploads is failure, anything else is partial; each outcome fires all of
     * its alias callbacks in turn.
     */
    static void finish(ImageUploadCallback callback, List<QiniuUploadBean> done, List<String> failed, String error) {
        if (failed.isEmpty()) {
            callback.onSuccess(done);
            callback.onUploadSuccess(done);
        } else if (done.isEmpty()) {
            callback.onFailure(error, failed);
            callback.onUploadFailed(error, failed);
        } else {
            callback.onPartialSuccess(done, failed);
            callback.onPartialFailure(done, failed);
            callback.onPartialUpload(done, failed);
        }
    }

    /** One upload of several files; results are kept in the order of the paths. */
    static class Batch {
        final List<String> paths;
        final List<String> keys;
        final com.alibaba.fastjson.JSONArray tokens;
        final ImageUploadCallback callback;
        /**
         * uploaded and failed hold per-index outcomes, so results can arrive in any order and
         * still be listed in path order.
         */
        final QiniuUploadBean[] uploaded;
        final boolean[] failed;
        int finished;
        /**
         * Keeps the most recent failure's message, which becomes the error passed to finish.
         */
        String lastError = "";

        Batch(List<String> paths, List<String> keys, com.alibaba.fastjson.JSONArray tokens, ImageUploadCallback callback) {
            this.paths = paths;
            this.keys = keys;
            this.tokens = tokens;
            this.callback = callback;
            uploaded = new QiniuUploadBean[paths.size()];
            failed = new boolean[paths.size()];
        }

        void start() {
            for (int i = 0; i < paths.size(); i++) {
                // A missing token array, or one shorter than paths, fails that index at once
                // without uploading; it still counts toward finished.
                if (tokens == null || i >= tokens.size()) {
                    itemDone(i, null, "no upload token");
                    continue;
                }
                final int index = i;
                final File file = new File(localPath(paths.get(i)));
                // The server's key is preferred; the locally made key is used only when the token
                // object has none.
                final String key = tokens.getJSONObject(i).getString("key") != null
                        ? tokens.getJSONObject(i).getString("key") : keys.get(i);
                final String token = tokens.getJSONObject(i).getString("token");
                AudioUploader.getInstance().getUploadManager().put(file, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String k, ResponseInfo info, JSONObject response) {
                        // On success the bean records the file, its key on the server and the
                        // token used.
                        if (info.isOK()) {
                            QiniuUploadBean bean = new QiniuUploadBean();
                            bean.file = file;
                            bean.fileNameInServer = key;
                            bean.uploadToken = token;
                            itemDone(index, bean, null);
                        } else {
                            // When the response carries no error text, a fixed fallback message is
                            // used instead.
                            itemDone(index, null, info.error == null ? "图片上传失败" : info.error);
                        }
                    }
                }, null);
            }
        }

        void itemDone(int index, QiniuUploadBean bean, String error) {
            String path = paths.get(index);
            // finished is raised first so the progress calls below already count this item.
            finished++;
            if (bean != null) {
                uploaded[index] = bean;
                callback.onItemUploaded(index, path, bean.fileNameInServer);
                callback.onItemResult(index, path, bean.fileNameInServer);
                callback.onItemProgress(index, 100, 100);
            } else {
                failed[index] = true;
                lastError = error;
                callback.onItemFailed(index, path);
                callback.onItemFailed(index, path, error);
                callback.onItemError(index, error);
            }
            // Here the second argument is the number of files done so far, e.g. 2 of 3, not a
            // percentage.
            callback.onProgress(index, finished, paths.size());
            callback.onProgress(finished, path);
            // Only the last outcome triggers finish; the loop rebuilds both lists in path order,
            // so with paths A, B, C where B failed, done is [A, C] and failedPaths is [B].
            if (finished == paths.size()) {
                List<QiniuUploadBean> done = new ArrayList<>();
                List<String> failedPaths = new ArrayList<>();
                for (int i = 0; i < paths.size(); i++) {
                    if (failed[i]) failedPaths.add(paths.get(i));
                    else done.add(uploaded[i]);
                }
                finish(callback, done, failedPaths, lastError);
            }
        }
    }
}
