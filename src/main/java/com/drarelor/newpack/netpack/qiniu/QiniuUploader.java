/*
 * Uploads local files to Qiniu storage in two steps per file. First, uploadFile asks the app
 * server for an upload token bound to the file's server name. Then putToQiniu passes the file,
 * name and token to the shared UploadManager. uploadImages starts one such upload per path at
 * once, gives each a generated server name, and tallies the outcomes in lists shared by all its
 * callbacks to choose the per-item and final callbacks. getInstance lazily creates the singleton
 * together with the UploadManager from configuration(), and every upload shares the instance's
 * cancelled flag and progress field.
 */
package com.drarelor.newpack.netpack.qiniu;

import android.content.Context;

import com.j.prettylogger.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.domain.QiniuUploadBean;
import com.drarelor.android.kit.util.Md5Util;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import top.zibin.luban.Luban;

/**
 * 七牛上传封装
 */

public class QiniuUploader {

    public static final String TAG = "QiniuUploader";
    private static QiniuUploader instance;
    /**
     * Assigned only inside getInstance together with instance, so an instance reached through
     * getInstance always finds it set.
     */
    private static UploadManager uploadManager;
    /**
     * One flag for every upload in flight: both the cancellation signal and the progress handler
     * built in putToQiniu read it.
     */
    private volatile boolean cancelled = false;
    /**
     * Holds the last percentage (0 to 100) reported by any upload, so with several uploads running
     * it reflects whichever reported last.
     */
    private int progress = 0;

    private QiniuUploader() {

    }

    public static QiniuUploader getInstance() {
        if (null == instance) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each creating an instance and an UploadManager.
            synchronized (QiniuUploader.class) {
                if (null == instance) {
                    instance = new QiniuUploader();
                    uploadManager = new UploadManager(configuration());
                }
            }
        }
        return instance;
    }

    /**
     * 多张上传，每张单独请求 token
     */
    public void uploadImages(final Context context, final List<String> paths, final UploadCallback callback) {

        final List<QiniuUploadBean> successList = new ArrayList<>();
        int size = paths.size();
        final ArrayList<String> serverNames = new ArrayList<>();
        final List<String> failedList = new ArrayList<>();
        // With an empty paths list no upload starts and no callback fires at all.
        for (int i = 0; i < size; i++) {
            // Copied on each iteration so each anonymous callback reports its own position in
            // paths.
            final Integer index = i;
            final QiniuUploadBean bean = new QiniuUploadBean();
            bean.file = new File(paths.get(index));
            bean.fileNameInServer = buildServerFileName(bean.file);
            bean.serverUrl = ApiEndpoints.qiniuBaseUrl;
            uploadFile(bean, new SingleUploadCallback() {
                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onSuccess(QiniuUploadBean bean) {
                    successList.add(bean);
                    serverNames.add(bean.fileNameInServer);
                    callback.onItemSuccess(index, paths.get(index), bean.fileNameInServer);
                    callback.onCountChanged(successList.size(), failedList.size(), paths.size());
                    // When every upload succeeds, only onAllSuccess fires and onPartialResult does
                    // not. When some fail, onPartialResult fires once, here or in onError, whichever
                    // finishes last.
                    if (successList.size() == paths.size()) {
                        //全部成功，删除压缩缓存
                        Luban.getPhotoCacheDir(context).delete();
                        callback.onAllSuccess(successList, serverNames);
                    } else if (successList.size() + failedList.size() == paths.size()
                            && failedList.size() > 0) {
                        //全部结束，部分失败
                        callback.onPartialResult(successList, failedList,serverNames);
                    }
                }

                @Override
                public void onError(String errorInfo) {
                    // Failures are recorded by source path, while successes keep the whole bean.
                    failedList.add(paths.get(index));
                    callback.onItemFailure(index, paths.get(index), errorInfo);
                    callback.onCountChanged(successList.size(), failedList.size(), paths.size());
                    // When every file fails, only onAllFailed fires; when some succeeded,
                    // onPartialResult fires.
                    if (failedList.size() == paths.size()) {
                        callback.onAllFailed("\u5168\u90e8\u4e0a\u4f20\u5931\u8d25", paths);
                    } else if (successList.size() + failedList.size() == paths.size()) {
                        //全部结束，部分失败
                        callback.onPartialResult(successList, failedList,serverNames);
                    }
                }

                // A cancelled file lands in neither list, so after any cancellation the counts
                // cannot reach paths.size() and no final callback fires.
                @Override
                public void onCancelled() {

                }
            });
        }
    }

    /**
     * The server name is an MD5 of a random UUID plus the source extension. For example, "a.jpg"
     * becomes "<md5>..jpg", because substring(index) keeps the dot and another dot is appended. A
     * name without a dot gets an empty extension.
     */
    private static String buildServerFileName(File file) {
        String fileName = file.getName();
        // The first dot is used, so "a.tar.gz" yields the extension ".tar.gz".
        int index = fileName.indexOf(".");
        String extension = index < 0 ? "" : fileName.substring(index, fileName.length());

        String random;

        random = Md5Util.stringMd5(UUID.randomUUID().toString());
        StringBuilder sb = new StringBuilder(50);
        sb
                .append(random)
                .append(".")
                .append(extension);

        return sb.toString();
    }


    /**
     * 只处理一个，每一次请求一个token
     */
    public void uploadFile(final QiniuUploadBean bean, final SingleUploadCallback singleUploadCallback) {

        // Invalid input fails synchronously, before any token request is made.
        if (null == bean) {
            singleUploadCallback.onError("null");
            return;
        }

        if (null == bean.file || !bean.file.exists()) {
            singleUploadCallback.onError("\u4e0a\u4f20\u6587\u4ef6\u4e0d\u5b58\u5728!");
            return;
        }

        Map<String, String> params = new HashMap<>();
        // Replaces any serverUrl the caller set, including the one uploadImages assigns.
        bean.serverUrl = ApiEndpoints2.uploadSingleToken;
        // The server name goes to the token endpoint as "key", so the token is requested for that
        // exact object name, which putToQiniu later uses as the upload key.
        params.put("key", bean.fileNameInServer);
        NetFacade.request(ApiEndpoints2.uploadSingleToken, "getQiuToken", params, true, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result, String responseCode) {
                try {
                    // A missing "data" object throws inside the try block and is reported as an
                    // error for that file.
                    bean.uploadToken = result.optJSONObject("data").optString("token");
                    putToQiniu(bean, singleUploadCallback);
                } catch (Exception e) {
                    singleUploadCallback.onError(e.toString());
                }
            }

            @Override
            public void onEmpty() {
                // An empty response and a request error both reach the caller as the same failure
                // message.
                super.onEmpty();
                singleUploadCallback.onError("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25,\u8bf7\u91cd\u65b0\u70b9\u51fb\u4e0a\u4f20!");
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                singleUploadCallback.onError("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25,\u8bf7\u91cd\u65b0\u70b9\u51fb\u4e0a\u4f20!");
            }
        });
    }

    private void putToQiniu(final QiniuUploadBean bean, final SingleUploadCallback singleUploadCallback) {
        // UploadOptions gets no custom params, no MIME type and CRC checking off; its progress
        // handler and cancellation signal both read the shared cancelled flag.
        uploadManager.put(bean.file, bean.fileNameInServer, bean.uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                //response包含hash、key等信息，具体字段取决于上传策略的设置
                Logger.info(key + ",\r\n " + info + ",\r\n " + response);
                // Cancellation is checked before isOK, so a cancelled upload reports onCancelled
                // rather than onError.
                if (info.isCancelled()) {
                    ToastUtils.show("\u5df2\u53d6\u6d88\u4e0a\u4f20");
                    singleUploadCallback.onCancelled();
                } else {
                    if (info.isOK()) {
                        singleUploadCallback.onSuccess(bean);
                    } else {
                        singleUploadCallback.onError(info.toString());
                    }
                }
            }
        }, new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    public void progress(String key, double percent) {
                        // percent runs from 0.0 to 1.0, and the cast truncates, so 0.456 gives 45.
                        progress = (int) (100 * percent);
                        singleUploadCallback.onProgress(progress);
                        // While the flag is set, every progress tick calls onCancelled, besides
                        // the call made from complete once the library reports the cancellation.
                        if (cancelled) {
                            singleUploadCallback.onCancelled();
                        }
                        Logger.info(key + ": " + percent);
                    }
                }, new UpCancellationSignal() {
            public boolean isCancelled() {
                // Polled by the upload library; returning true asks it to stop this upload.
                return cancelled;
            }
        }));

    }

    /**
     * Reports the per-file outcome of uploadFile; uploadImages adapts these into UploadCallback
     * events.
     */
    public interface SingleUploadCallback {
        void onProgress(int progress);

        void onSuccess(QiniuUploadBean bean);

        void onError(String errorInfo);

        void onCancelled();
    }


    /**
     * Carries batch events from uploadImages; index is the position in the paths list and resPath
     * is the local path at that position.
     */
    public interface UploadCallback {

        void onItemSuccess(int index, String resPath, String serverName);

        void onCountChanged(int success, int failed, int total);

        void onAllFailed(String msg, List<String> resList);

        void onPartialResult(List<QiniuUploadBean> successList, List<String> failedList, ArrayList<String> serverNames);

        void onItemFailure(int index, String resPath, String msg);

        void onAllSuccess(List<QiniuUploadBean> successList, ArrayList<String> serverNames);


    }

    /** Upload settings: with the server setting (ServerConfig.uploadUrl set from drarelor.server) uploads go there. */
    public static com.qiniu.android.storage.Configuration configuration() {
        String host = com.drarelor.android.base.BaseApplication.ServerConfig.uploadUrl;
        if (android.text.TextUtils.isEmpty(host)) {
            return new com.qiniu.android.storage.Configuration.Builder().build();
        }
        return new com.qiniu.android.storage.Configuration.Builder().useHttps(host.startsWith("https:")).zone(
                new com.qiniu.android.common.FixedZone(new String[]{host.replaceFirst("^https?://", "")})).build();
    }
}
