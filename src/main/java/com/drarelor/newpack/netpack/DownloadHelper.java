/*
 * Downloads files with FileDownloader into fixed app directories, one helper per kind of file.
 * Each helper picks a directory and a file name and then hands off to downloadFile, which writes
 * to a ".tmp" sibling and renames it to the final name only when the download completes. Progress,
 * pause, success and error reach the caller through a ResultCallback. downloadAudio supplies its
 * own callback that only shows toasts. The int that downloadFile returns is the FileDownloader
 * task id, which cancelDownload takes to pause that task.
 */
package com.drarelor.newpack.netpack;

import android.text.TextUtils;

import com.j.prettylogger.Logger;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.drarelor.android.kit.util.FileUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadHelper {
    /**
     * Kind tags that downloadFile attaches to each task with setTag.
     */
    public final static String TYPE_AUDIO="download_audio";
    public final static String TYPE_PIC="download_pic";
    public final static String TYPE_WEBVIEW="download_webview";
    public final static String TYPE_APK="download_apk";

    /**
     * Caches the file in the audio cache directory as "<name>_id_<id>.mp3", so name "song" and id
     * "7" give "song_id_7.mp3". The task id is dropped here, so this download cannot be cancelled
     * through cancelDownload.
     */
    public static void downloadAudio(final String name, String id, String url) {
        String audioDir= FileUtils.getCacheDir("audio_Drarelor").getAbsolutePath();
        // Only used for the debug log. The download itself gets the directory and file name as
        // separate values.
        String target=new File(audioDir,name +"_id_"+id+ ".mp3").getAbsolutePath();
       String fileName=name +"_id_"+id+ ".mp3";
        Logger.debug(target,new Object[0]);
        Logger.debug("url:"+url+"  path:"+target,new Object[0]);

       downloadFile(url, audioDir, fileName, TYPE_AUDIO, new ResultCallback() {
           @Override
           public void onSuccess(Object result, String response) {
                ToastUtils.showTip("音频["+name+"]缓存完成!");

           }

           @Override
           public void onError(String s) {
               // The base onError does nothing, so the toast below is the only thing the user
               // sees.
               super.onError(s);
               Logger.debug("下载失败:"+s, new Object[0]);
               ToastUtils.showTip("音频["+name+"]缓存失败!");
           }
       });

    }

    public static  void downloadPic(String url, String fileName,  ResultCallback callback) {
        String picDir= FileUtils.getDir("DrarelorDownload").getAbsolutePath();
        String suffix=".jpg";
        if(url.contains(".jpg")){
            suffix=".jpg";
        }else if(url.contains(".png")){
            suffix=".png";
        }else if(url.contains(".jpeg")){
            suffix=".jpeg";
        }else if(url.contains(".gif")){
            suffix=".gif";
        }
        downloadFile(url, picDir, fileName + suffix,TYPE_PIC,callback);

    }



    /**
     * page is used as the file name exactly as given, with no extension added.
     */
    public static  void downloadWebview(String url,String page,  ResultCallback callback) {
        String pageDir= FileUtils.getDir("download").getAbsolutePath();
        downloadFile(url, pageDir, page, TYPE_WEBVIEW, callback);

    }

    /**
     * Saves as "drarelor-<version>.apk" in the app download directory, so version "1.2" gives
     * "drarelor-1.2.apk". Returns the task id so the caller can stop it with cancelDownload.
     */
    public static int downloadApk(String url, final String version, ResultCallback callback){

        String apkDir= FileUtils.getDownloadDir(UiUtils.getAppContext()).getAbsolutePath();
        String fileName= "drarelor-" + version + ".apk";
        return downloadFile(url, apkDir, fileName, TYPE_APK, callback);
    }



    private static String extractFileName(String url) {
        Pattern p = Pattern.compile("/[^s]*\\.\\w{2,4}[\\s,#,\\?,&]");
        Matcher m = p.matcher(url);
        // 执行搜索
        String name = "";
        while (m.find()) {
            name = m.group();
            Logger.debug("---name:" + name, new Object[0]);
        }
        return name.substring(1, name.length() - 1);
    }

    /**
     * Returns 0 without starting anything when fileName is null or empty. callback must be
     * non-null, because every listener method below calls it without a check.
     */
    public static int downloadFile(final String url, final String fileDir, final String fileName, String tag, final ResultCallback callback) {
        if(TextUtils.isEmpty(fileName)){
            return 0;
        }
        // Writing to "<fileName>.tmp" means a partly downloaded file never sits under the final
        // name. Only completed() moves it there.
        final String tempfilename = fileName + ".tmp";
        final File tempFile = new File(fileDir, tempfilename);
        final int downloadTaskId = FileDownloader.getImpl().create(url).setTag(tag) //tag可以任意指定
                .setPath(tempFile.getAbsolutePath()).setListener(new FileDownloadListener() {
                    @Override
                    protected void blockComplete(BaseDownloadTask task) {
                    }

                    @Override
                    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                        Logger.debug("临时文件下载进度--" + tempFile.getAbsolutePath() + "--progress-- " + soFarBytes + "--total:" + totalBytes, new Object[0]);
                        // The total comes first and the bytes so far second, which is the order of
                        // onProgress's parameters.
                        callback.onProgress(totalBytes, soFarBytes);
                    }


                    @Override
                    protected void warn(BaseDownloadTask task) {

                    }

                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                    }

                    @Override
                    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {

                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        Logger.debug("临时文件下载完成,开始重命名: " + tempFile.getAbsolutePath(), new Object[0]);
                        File targetFile = new File(fileDir, fileName);
                        // renameTo reports failure by returning false rather than throwing, so the
                        // result decides between onSuccess and onError.
                        boolean success = tempFile.renameTo(targetFile);
                        Logger.debug("重命名完成：" + targetFile.getAbsolutePath(), new Object[0]);
                        if (success) {
                            // The File object is the result, and its absolute path is the response
                            // string.
                            callback.onSuccess(targetFile, targetFile.getAbsolutePath());
                        } else {
                            callback.onError("文件重命名失败");
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // cancelDownload pauses the task, so a cancel reaches the caller here as
                        // onPaused rather than through onCancel.
                        callback.onPaused();

                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        callback.onError(e.toString());

                    }

                }).start();
        // The id is assigned by create(), so it is returned at once, while the listener calls
        // arrive later.
        return downloadTaskId;


    }

    /**
     * Pauses the task with this id rather than removing it. Pass the value returned by
     * downloadFile or downloadApk.
     */
    public static void cancelDownload(int downloadId){
        FileDownloader.getImpl().pause(downloadId);
    }

}
