/*
 * Uploads a recorded audio file to Qiniu storage and, once it is stored, hands the upload info to
 * VoiceApi.publishVoice. upload clears the state flags and asks the server for an upload token
 * bound to a newly generated key. The token callback calls doUpload, which starts a 300 ms
 * progress loop and the SDK put. The cancelled, uploaded, failed and progress fields are shared
 * between the SDK callbacks, the CancelUploadEvent handler and the progress loop, and the loop
 * ends once any of the three flags is set.
 */
package com.drarelor.android.kit.account;

import android.os.Handler;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.event.CancelUploadEvent;
import com.drarelor.android.kit.event.UploadFailedEvent;
import com.drarelor.android.kit.event.TotalHolder;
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

public class AudioUploader {
    private static AudioUploader instance = null;
    /**
     * Static and created in the same locked block as instance, using the Qiniu configuration from
     * QiniuUploader, so getUploadManager returns the one client that every upload goes through.
     */
    private static UploadManager uploadManager = null;
    /**
     * Written on the main thread by the CancelUploadEvent handler and read from the SDK's
     * cancellation callback, so it is volatile. upload resets it at the start of each upload.
     */
    private volatile boolean cancelled = false;
    /**
     * Set only when the SDK reports success and no cancel was requested. Setting it ends the
     * progress loop.
     */
    private boolean uploaded = false;
    /**
     * Set when the SDK reports a non-OK result. Setting it also ends the progress loop.
     */
    private boolean failed = false;
    /**
     * Whole-number percentage from 0 to 100, written by the SDK progress callback and read by each
     * progress tick.
     */
    private int progress = 0;

    public UploadManager getUploadManager() {
        return uploadManager;
    }

    private AudioUploader() {
        // Registering here is what lets onEventMainThread receive CancelUploadEvent posts.
        EventBus.getDefault().register(this);
    }

    public static AudioUploader getInstance() {
        // Double-checked creation is locked on UserAccountManager.class, the same lock
        // QuestionManager and VoicePublisher use.
        if (instance == null) {
            synchronized (UserAccountManager.class) {
                if (instance == null) {
                    instance = new AudioUploader();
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
        // Produces keys such as audio_ followed by a UUID and then MP3File.mp3, with no separator
        // between them. The same key is sent for the token and used for the put.
        return new StringBuilder(100).append("audio_").append(StringUtils.generateUuid()).append("MP3File.mp3").toString();
    }

    // 上传入口
    public void upload(final AudioSubmitActivity.UploadInfo uploadInfo, final Handler handler) {
        // The flags keep their values from the previous upload, so clearing them here is what lets
        // the new progress loop run and the new success publish.
        cancelled = false;
        uploaded = false;
        failed = false;
        requestToken(uploadInfo, createFileName(), handler);
    }

    private void requestToken(final AudioSubmitActivity.UploadInfo uploadInfo, final String key, final Handler handler) {
        // A null uploadInfo ends here with no toast or event, and a missing file only shows a
        // toast.
        if (uploadInfo != null) {
            if (uploadInfo.file != null && uploadInfo.file.exists()) {
                final Map<String, String> params = new HashMap<String, String>();
                params.put("key", key);
                NetFacade.request(ApiEndpoints2.uploadSingleToken, "getQiuToken", params, true, new ResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject json, String date) {
                        try {
                            // If the response has no data object, optJSONObject returns null and
                            // the next line throws. The catch below drops that exception, so no
                            // upload starts and no failure event is posted.
                            JSONObject jsonObject = json.optJSONObject("data");
                            String token = jsonObject.optString("token");
                            doUpload(uploadInfo, key, token, handler);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onEmpty() {
                        // An empty token response only shows a toast, and unlike onError it posts
                        // no UploadFailedEvent.
                        super.onEmpty();
                        ToastUtils.show("图片上传失败,请重新点击上传!");
                    }

                    @Override
                    public void onError(String info) {
                        super.onError(info);
                        EventBus.getDefault().post(new UploadFailedEvent());
                        ToastUtils.show("图片上传失败,请重新点击上传!");
                    }
                });
            } else {
                ToastUtils.show("上传文件不存在!");
            }
        }
    }

    private void doUpload(final AudioSubmitActivity.UploadInfo uploadInfo, final String key, String token, final Handler handler) {
        scheduleProgressUpdate();
        uploadInfo.coverPath = key;
        AudioUploader.getInstance().getUploadManager().put(
                uploadInfo.file, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String responseKey, ResponseInfo info, JSONObject response) {
                        com.j.prettylogger.Logger.info(responseKey + ",\r\n " + info + ",\r\n " + response, new Object[0]);

                        if (info.isOK()) {
                            uploadInfo.coverPath = key;
                            // After a cancel the successful upload is not published and nothing
                            // else happens.
                            if (!cancelled) {
                                uploaded = true;
                                VoiceApi.publishVoice(uploadInfo);
                            }
                        } else {
                            failed = true;
                            EventBus.getDefault().post(new UploadFailedEvent());
                        }
                    }
                }, new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    public void progress(String key, double percent) {
                        // The SDK reports a fraction, and the cast truncates. For example 0.456
                        // becomes 45.6 and then 45, so 100 appears only when the fraction is
                        // exactly 1.0.
                        progress = (int) (100 * percent);
                        com.j.prettylogger.Logger.info(key + ": " + percent, new Object[0]);
                    }
                }, new UpCancellationSignal() {
            public boolean isCancelled() {
                // The SDK polls this signal during the transfer, so setting cancelled through
                // cancel() stops the put.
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
     * Reposts the current progress every 300 ms. It keeps rescheduling until the upload is
     * published, fails or is cancelled.
     */
    private void scheduleProgressUpdate() {
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The stop check comes after the post, so the tick that first sees a finished,
                // failed or cancelled state still posts the latest progress once.
                TotalHolder totalHolder = new TotalHolder();
                totalHolder.total = progress;
                EventBus.getDefault().post(totalHolder);
                if (!uploaded && !cancelled && !failed) {
                    scheduleProgressUpdate();
                }
            }
        }, 300);
    }

}
