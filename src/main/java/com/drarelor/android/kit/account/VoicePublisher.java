/*
 * Uploads a recorded audio file to Qiniu storage, then publishes it as a voice post and reports
 * each stage to a caller-supplied UploadListener. upload clears the flags and requests a token
 * bound to the key, and doUpload starts a 300 ms TotalHolder loop and the SDK put. On success,
 * publish sends the metadata and removeClickedItem deletes the saved draft. A CancelUploadEvent
 * sets cancelled, which the SDK sees through its cancellation signal and the completion and
 * progress callbacks also check. Progress goes out twice: to the listener on each SDK callback and
 * on EventBus on each tick.
 */
package com.drarelor.android.kit.account;

import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.cache2.AudioDraftDao;
import com.drarelor.android.kit.event.CancelUploadEvent;
import com.drarelor.android.kit.event.UploadFailedEvent;
import com.drarelor.android.kit.event.TotalHolder;
import com.drarelor.android.kit.util.SharedPrefsHelper;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.part.audio.AudioSubmitActivity;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VoicePublisher {
    private static VoicePublisher instance = null;
    /**
     * Static and created together with the instance, so every upload goes through one Qiniu client
     * configured by QiniuUploader.
     */
    private static UploadManager uploadManager = null;
    /**
     * Volatile because it is set on the main thread by the event handler and read by SDK
     * callbacks. It is reset when a new upload starts.
     */
    private volatile boolean cancelled = false;
    /**
     * Set once an upload succeeds without a cancel. Together with cancelled and failed, it ends
     * the progress loop.
     */
    private boolean uploaded = false;
    private boolean failed = false;
    /**
     * Whole-number percentage written by the SDK progress callback and read by each loop tick.
     */
    private int progress = 0;

    public UploadManager getUploadManager() {
        return uploadManager;
    }

    private VoicePublisher() {
        // Registering here lets onEventMainThread receive CancelUploadEvent.
        EventBus.getDefault().register(this);
    }

    public static VoicePublisher getInstance() {
        // Double-checked creation is locked on UserAccountManager.class, the lock the other
        // singletons here also use.
        if (instance == null) {
            synchronized (UserAccountManager.class) {
                if (instance == null) {
                    instance = new VoicePublisher();
                    uploadManager = new UploadManager(com.drarelor.newpack.netpack.qiniu.QiniuUploader.configuration());
                }
            }
        }
        return  instance;
    }

    private String currentTimestamp() {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        return formatter.format(date);
    }

    public String createFileName() {
        // Keys take the form audio_, then a UUID, then /MP3File.mp3, so unlike AudioUploader's
        // keys they contain a slash. The capacity of 50 is only the builder's initial size.
        return new StringBuilder(50).append("audio_").append(StringUtils.generateUuid()).append("/MP3File.mp3").toString();
    }

    // 上传入口
    public void upload(final AudioSubmitActivity.UploadInfo uploadInfo, final UploadListener listener) {
        // Clearing the flags left by the previous upload lets the new progress loop run and lets
        // the new success reach publish.
        cancelled = false;
        uploaded = false;
        failed = false;
        requestToken(uploadInfo, createFileName(), listener);
    }

    private void requestToken(final AudioSubmitActivity.UploadInfo uploadInfo, final String key, final UploadListener listener) {
        // With a null uploadInfo nothing happens and the listener is never told. A missing file
        // shows a toast but also leaves the listener uncalled.
        if (uploadInfo != null) {
            if (uploadInfo.file != null && uploadInfo.file.exists()) {
                final Map<String, String> params = new HashMap<String, String>();
                params.put("key", key);
                NetFacade.request(ApiEndpoints2.uploadSingleToken, "getQiuToken", params, true, new ResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json, String date) {
                        try {
                            // A response without data makes jsonObject null. The exception on the
                            // next line is caught below and dropped, so the listener hears
                            // nothing.
                            JSONObject jsonObject = json.optJSONObject("data");
                            String token = jsonObject.optString("token");
                            doUpload(uploadInfo, key, token, listener);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onEmpty() {
                        // An empty response and an error both send the same message to the
                        // listener.
                        super.onEmpty();
                        listener.onError("图片上传失败,请重新点击上传!");
                    }

                    @Override
                    public void onError(String info) {
                        super.onError(info);
                        listener.onError("图片上传失败,请重新点击上传!");
                    }
                });
            } else {
                ToastUtils.show("上传文件不存在!");
            }
        }
    }

    private void doUpload(final AudioSubmitActivity.UploadInfo uploadInfo, final String key, String token, final UploadListener listener) {
        scheduleProgressUpdate();
        // Set before the put so coverPath already holds the storage key, which publish later sends
        // as url.
        uploadInfo.coverPath = key;
        VoicePublisher.getInstance().getUploadManager().put(
                uploadInfo.file, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String responseKey, ResponseInfo info, JSONObject response) {
                        com.j.prettylogger.Logger.info(responseKey + ",\r\n " + info + ",\r\n " + response, new Object[0]);
                        // An SDK-reported cancellation only shows a toast, and onCancelled is not
                        // called on this branch.
                        if (info.isCancelled()) {
                            ToastUtils.show("已取消上传");
                        } else {
                            if (info.isOK()) {
                                uploadInfo.coverPath = key;
                                // A cancel that lands after the bytes are stored still counts. The
                                // listener gets onCancelled and nothing is published.
                                if (!cancelled) {
                                    uploaded = true;
                                    // upload finished, now publish the voice
                                    publish(uploadInfo, listener);

                                } else {
                                    listener.onCancelled();
                                }
                            } else {
                                // Setting failed stops the loop, and the listener receives the
                                // ResponseInfo text as its message.
                                failed = true;
                                listener.onError(info.toString());
                            }
                        }
                    }
                }, new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    public void progress(String key, double percent) {
                        // For example 0.456 becomes 45 after truncation. Each progress callback
                        // after a cancel also calls onCancelled, so a listener can get onCancelled
                        // more than once for one upload.
                        progress = (int) (100 * percent);
                        listener.onProgress(progress);
                        if (cancelled) {
                            listener.onCancelled();
                        }
                        com.j.prettylogger.Logger.info(key + ": " + percent, new Object[0]);
                    }
                }, new UpCancellationSignal() {
            public boolean isCancelled() {
                // The SDK polls this during the transfer, and returning true makes it abort the
                // put.
                return cancelled;
            }
        }
        ));
    }

    public void onEventMainThread(CancelUploadEvent event) {
        cancel();
    }

    private void cancel() {
        cancelled = true;
    }

    /**
     * EventBus subscribers receive TotalHolder progress on each tick, alongside the listener's
     * onProgress calls.
     */
    private void scheduleProgressUpdate() {
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                TotalHolder totalHolder = new TotalHolder();
                totalHolder.total = progress;
                EventBus.getDefault().post(totalHolder);
                // Reschedules every 300 ms until the upload has finished, failed or been cancelled.
                if (!uploaded && !cancelled && !failed) {
                    scheduleProgressUpdate();
                }
            }
        }, 300);
    }


    /**
     * onSuccess fires only after publish succeeds and onProgress receives 0 to 100. onError
     * receives either a fixed message or the server's error text.
     */
    public interface UploadListener {
        void onSuccess();

        void onProgress(int progress);

        void onError(String errorMsg);

        void onCancelled();
    }

    /**
     * Static and uses no instance state, so it needs only uploadInfo and listener. The fields are
     * remapped: uploadedUrl goes out as coverUrl, coverPath (the storage key) as url, coverUrl as
     * desc, and length as a decimal string, so 42 becomes "42".
     */
    public static void publish(final AudioSubmitActivity.UploadInfo uploadInfo, final UploadListener listener) {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("title", uploadInfo.title);
        params.put("coverUrl", uploadInfo.uploadedUrl);
        params.put("url", uploadInfo.coverPath);
        params.put("desc", uploadInfo.coverUrl);
        params.put("length", uploadInfo.length+"");
        String url = "/api/voice/publishVoice/v1.json";
        NetFacade.request(url , "", params, true, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result, String date) {
                ToastUtils.showSuccess("发布成功!");
                // The draft is deleted before onSuccess runs, so the listener sees it already
                // gone.
                removeClickedItem(uploadInfo.dbId);
                listener.onSuccess();
            }

            @Override
            public void onError(String errorMsg) {
                super.onError(errorMsg);
                listener.onError(errorMsg.toString());
            }

            @Override
            public void onLoginRequired() {
                // A login-required response posts UploadFailedEvent and also reports "Unlogin" to
                // the listener.
                super.onLoginRequired();
                EventBus.getDefault().post(new UploadFailedEvent());
                listener.onError("Unlogin");

            }
        });
    }

    private static void removeClickedItem(int clickItemDbId) {
        // A value of -1 marks an item with no saved draft. Otherwise the id is looked up as a
        // string, so 7 becomes "7". Only when a row id comes back is the preference keyed by
        // clickItemDbId plus the session key set to empty and the draft deleted.
        if (clickItemDbId != -1) {
            String id = AudioDraftDao.getInstance().queryId(clickItemDbId + "");
            if (!TextUtils.isEmpty(id)) {
                SharedPrefsHelper.setStringPref(UiUtils.getAppContext(), "clickItemDbId" + UiUtils.getSessionKey(), "");
                AudioDraftDao.getInstance().deleteById(id);
            }
        }
    }

}
