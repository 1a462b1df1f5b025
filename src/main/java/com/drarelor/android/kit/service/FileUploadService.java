/*
 * A bound service that uploads an audio file and then publishes it through the app's API.
 * UploadBinder.startUpload builds an object key and calls requestToken, which fetches an upload
 * token for that key. startUpload then sends the file with UploadManager.put, and on success
 * publishVoice posts the metadata, removes the saved draft and stops the service. The shared
 * progress field is reported in two ways. While no notification is shown, sticky TotalHolder
 * events are posted every 300 ms. After showNotification, updateProgress drives a progress bar
 * instead. The flags cancelled, uploading, uploadDone and notificationShown coordinate these paths
 * and cancellation.
 */
package com.drarelor.android.kit.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.j.prettylogger.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.drarelor.android.R;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.cache2.AudioDraftDao;
import com.drarelor.android.kit.event.DepthHolder;
import com.drarelor.android.kit.event.AudioUploadFailedEvent;
import com.drarelor.android.kit.event.TotalHolder;
import com.drarelor.android.kit.util.SharedPrefsHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.util.FileUtils;
import com.drarelor.android.part.audio.AudioSubmitActivity;
import com.drarelor.newpack.netpack.ResultCallback;
import com.drarelor.newpack.netpack.NetFacade;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FileUploadService extends Service{
    private static  final String UPLOAD_TAG = "FileUpload";
    UploadBinder binder;
    /**
     * Volatile because it is read by the UpCancellationSignal, which the upload manager polls
     * during the upload, and written through the binder.
     */
    private volatile boolean cancelled = false;
    NotificationManager notificationManager;
    NotificationCompat.Builder notificationBuilder;
    private AudioSubmitActivity.UploadInfo uploadInfo;
    private boolean uploadDone = false;
    /**
     * Whole percent from 0 to 100. It only increases during an upload and is reset by
     * onStartCommand and cancelUpload.
     */
    private int progress=0;
    int notificationId;
    UploadManager uploadManager=new UploadManager(com.drarelor.newpack.netpack.qiniu.QiniuUploader.configuration());
    /**
     * Once true, the 300 ms event loop stops rescheduling and progress is shown in the
     * notification instead.
     */
    boolean notificationShown=false;
    private boolean uploading=false;


    @Override
    public @Nullable IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Created in onCreate, so it exists before any bind is delivered.
        binder=new UploadBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only progress is reset here. uploadDone keeps its value from an earlier upload.
        progress=0;
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Only prepares the builder; nothing is posted until the next updateProgress call below 100
     * runs startForeground. Requires uploadInfo, so it must follow UploadBinder.startUpload.
     */
    private void showUploadNotification() {
        notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setContentTitle((CharSequence) uploadInfo.title)
                .setContentText( "正在上传")
                .setTicker((CharSequence) "文件上传中...")
                .setOngoing(true)
                .setSmallIcon(R.drawable.ic_launcher_small);

        notificationId = 4;

        notificationShown = true;
    }

    /**
     * Below 100 the progress bar is reposted, for example 37 shows 37 of 100. At 100 or more the
     * notification is cancelled and the flag cleared.
     */
    private void updateProgress(int c) {
        if (notificationShown) {
            if (c < 100) {
                notificationBuilder.setProgress(100, c, false);
                startForeground(notificationId,notificationBuilder.build());
            } else {
                notificationManager.cancel(notificationId);
                notificationShown = false;
            }
        }
    }

    private String formatTimestamp() {
        Date date = new Date();
        // Produces date and time digits joined by an underscore, to the second.
        return new SimpleDateFormat("yyyyMMdd_HHmmss").format(date);
    }


   /**
    * The key has the form audio/<session key>_<timestamp>/MP3File.mp3, so two uploads from the
    * same session in the same second get the same key.
    */
   public String buildObjectKey(){

        StringBuilder objectKey = new StringBuilder(50)
                .append("audio/").append(UiUtils.getSessionKey()+"_")
                .append(formatTimestamp()).append("/MP3File.mp3");
        return objectKey.toString();
    }



    private void requestToken(final AudioSubmitActivity.UploadInfo info,final String key,final Handler handler) {
        // Stored before the null check so showUploadNotification can read the title. A null info
        // does nothing, and a missing file only shows a toast.
        uploadInfo =info;
        if(info!=null){
            if(info.file!=null&&info.file.exists()){
                Map<String, String> params = new HashMap<>();
                params.put("key", key);
                // Sends the key to the uploadSingleToken endpoint. On success the token is read
                // from the "data" object and the upload starts with the same key, so the token and
                // object key match.
                NetFacade.request(ApiEndpoints2.uploadSingleToken, UPLOAD_TAG, params, true, new ResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject jsonObject, String message) {
                        try {
                            JSONObject data =jsonObject.optJSONObject("data");
                            String token = data.optString("token");

                            startUpload(info, key, token, handler);
                        }catch(Exception e){

                        }
                    }
                    @Override
                    public void onEmpty() {
                        super.onEmpty();
                        ToastUtils.showError("获取失败,请重试");
                    }

                    @Override
                    public void onError(String message) {
                        // Clears uploading and tells subscribers through AudioUploadFailedEvent.
                        // onEmpty only shows a toast.
                        super.onError(message);
                        EventBus.getDefault().post(new AudioUploadFailedEvent());
                        uploading = false;
                    }

                });
            }else{
                ToastUtils.show("上传文件不存在!");
            }
        }

    }

    private void startUpload(final AudioSubmitActivity.UploadInfo info, final String key, final String token, final Handler handler) {
        //每隔300ms 显示当前进度
        scheduleProgressRefresh();
        // The object key is kept in coverPath, which publishVoice later sends as "url".
        info.coverPath=key;
        uploadManager.put(info.file, key, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String k, ResponseInfo responseInfo, JSONObject res) {
                        Logger.log("info" +responseInfo);
                        // There are three outcomes: cancelled only shows a toast, success
                        // publishes unless cancelled was set meanwhile, and any other result ends
                        // the upload and stops the service.
                        if (responseInfo.isCancelled()) {
                            ToastUtils.show("已取消上传");
                        } else if (responseInfo.isOK()) {
                            Logger.log("res" + res);
                            info.coverPath=key;
                            if(!cancelled) {
                                uploadDone=true;
                                publishVoice(info);
                            }
                        } else {
                            uploadDone=true;
                            ToastUtils.show("上传失败,请重新选择上传");
                            if (notificationShown) {
                                notificationManager.cancel(notificationId);
                                notificationShown = false;
                            } else {
                                // When no notification was shown, a sticky DepthHolder carries the
                                // draft id to subscribers.
                                EventBus.getDefault().postSticky(new DepthHolder(info.dbId));
                            }
                            stopSelf();
                        }

                    }
                }, new UploadOptions(null, null,
                false,
                new UpProgressHandler() { //更新进度
                    @Override
                    public void progress(String key, double percent) {
                        // percent runs from 0.0 to 1.0 and is truncated, so 0.456 gives 45.
                        // Smaller or repeated values are ignored, which keeps progress rising.
                        int current = (int) (percent * 100);
                        if(progress<current) {
                            Logger.debug("progress:" + progress);
                            progress = current;
                            updateProgress(progress);
                        }

                        Logger.info(key + ": " + percent);
                    }
                }, new UpCancellationSignal(){
                    @Override
                    public boolean isCancelled() {
                        // Polled by the upload manager. Returning true ends the transfer, after
                        // which the completion handler sees a cancelled response.
                        if(cancelled){
                            uploading = false;
                        }
                        return cancelled;
                    }
                }
        ));
    }

    private void scheduleProgressRefresh() {
      // Every 300 ms a sticky TotalHolder with the current progress is posted. Sticky posting
      // keeps the latest value for subscribers that register later. The loop ends once the upload
      // is done, cancelled or moved to the notification.
      UiUtils.postDelayed(new Runnable() {
          @Override
          public void run() {
              TotalHolder totalHolder = new TotalHolder();
              totalHolder.total = progress;
              EventBus.getDefault().postSticky(totalHolder);

              if (!uploadDone && !cancelled && !notificationShown) {
                  scheduleProgressRefresh();
              }
          }
      }, 300);
    }

    private void removeDraft(int dbId) {
        // -1 means there is no draft. The pref key "clickItemDbId" plus the session key is cleared
        // only when the draft exists.
        if(dbId !=-1) {
            String id = AudioDraftDao.getInstance().queryId("" + dbId);
            if(!TextUtils.isEmpty(id)) {
                SharedPrefsHelper.setStringPref(UiUtils.getAppContext(),"clickItemDbId"+UiUtils.getSessionKey(),"");
                AudioDraftDao.getInstance().deleteById(id);
            }
        }
    }

    private void publishVoice(final AudioSubmitActivity.UploadInfo info) {
        Map<String, String> params = new HashMap<>();
        params.put("title",info.title);
        // The API names do not match the UploadInfo field names: coverUrl carries uploadedUrl, url
        // carries coverPath (the object key set in startUpload), and desc carries coverUrl. Both
        // targets and labelIds are sent ageGroups.
        params.put("coverUrl",info.uploadedUrl);
        params.put("url", info.coverPath);
        params.put("desc", info.coverUrl);
        params.put("length", ""+info.length);
        params.put("category",""+info.categoryId);
        params.put("customTag",""+info.categoryName);
        params.put("targets",""+info.ageGroups);
        params.put("labelIds",""+info.ageGroups);
        NetFacade.request("/api/voice/publishVoice/v1.json","",params,true, new ResultCallback<JSONObject>() {
            @Override
            public void onEmpty() {
                super.onEmpty();
                uploading = false;
            }


            @Override
            public void onSuccess(JSONObject jsonObject, String message) {
              uploading = false;
              ToastUtils.showSuccess("发布成功!");
              // The local file is saved under the title and the draft removed before the service
              // stops.
              FileUtils.savePublishedAudio(info.file, info.title);
              removeDraft(info.dbId);

                // This mirrors the failure path: either the notification is cancelled or a sticky
                // DepthHolder with the draft id goes to subscribers.
                if (notificationShown) {
                    notificationManager.cancel(notificationId);
                    notificationShown = false;
                } else {
                    EventBus.getDefault().postSticky(new DepthHolder(info.dbId));
                }
                stopSelf();
            }

           @Override
           public void onError(String message) {
               uploading = false;
               super.onError(message);
               ToastUtils.show("上传失败,请重新上传!");
               // Unlike success, this path does not call stopSelf, so the service stays alive
               // after a publish error.
               if (!notificationShown){
                   EventBus.getDefault().post(new AudioUploadFailedEvent());
               } else {
                   notificationManager.cancel(notificationId);
                   notificationShown = false;
               }

           }

           @Override
           public void onLoginRequired() {
               uploading = false;
               super.onLoginRequired();
               EventBus.getDefault().post(new AudioUploadFailedEvent());
           }
       });
    }

    public class UploadBinder extends Binder{
        public void startUpload(AudioSubmitActivity.UploadInfo info,Handler handler) {
            // Clears cancelled from any earlier attempt and builds the object key now, so each
            // call gets a key with the current timestamp.
            uploading=true;
            cancelled=false;
            requestToken(info, buildObjectKey(), handler);
        }

        public boolean isUploading(){
            return  uploading;
        }

        public void showNotification() {
            showUploadNotification();
        }

        public int getProgress() {
            return progress;
        }

        public void cancelUpload(){
           // Setting cancelled makes the UpCancellationSignal stop the transfer and ends the 300
           // ms loop. The sticky TotalHolder is removed so new subscribers do not see stale
           // progress.
           cancelled=true;
           uploading=false;
            SharedPrefsHelper.setStringPref(UiUtils.getAppContext(),"clickItemDbId"+UiUtils.getSessionKey(),"");
            if(notificationShown){
                notificationManager.cancel(notificationId);
            }
            progress=0;
            EventBus.getDefault().removeStickyEvent(TotalHolder.class);
            stopSelf();
        }
      public boolean isCancelled(){
         return cancelled;
      }

    }


}
