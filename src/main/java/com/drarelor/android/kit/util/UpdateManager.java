/*
 * Checks the server for a newer app version, downloads the APK when one exists, verifies it by
 * MD5, and then offers or forces installation. checkUpdate parses the response into the shared
 * updateInfo and derives the apkFile and tmpApkFile paths. It then either reuses a matching local
 * APK through promptInstall, or goes through downloadWithNetworkCheck, which may ask before using
 * a non-Wi-Fi connection, and performDownload, which runs the transfer and repeats the MD5 check.
 * All state lives in static fields that persist between checks, so every completion, failure or
 * pause must reset them. checkUpdate must run first, because the other methods read updateInfo and
 * apkFile.
 */
package com.drarelor.android.kit.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.activity.AppSettingsActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.AppPrefs.RejectPrefs;
import com.drarelor.android.kit.domain.UpdateInfo;
import com.drarelor.android.kit.event.VisibleFlag;
import com.drarelor.newpack.dialog.ConfirmDialogs;
import com.drarelor.newpack.mytoppack.json.InputDialogListener;
import com.drarelor.newpack.mytoppack.json.NotificationHelper;
import com.drarelor.newpack.mytoppack.json.Notifications;
import com.drarelor.newpack.netpack.DownloadHelper;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class UpdateManager {

    /**
     * Last parsed server response. It is replaced on every successful check and read by the
     * install and download steps.
     */
    private static UpdateInfo updateInfo;
    /**
     * Expected final APK in the download directory, named after the reported version, so version
     * "2.1" gives "drarelor-2.1.apk". It is only assigned when apkSource is non-empty.
     */
    private static File apkFile;
    /**
     * Companion path with the ".apk.tmp" suffix. It is only deleted here, when the server reports
     * no newer version.
     */
    private static File tmpApkFile;
    /**
     * Value from AppInstallChecker. When it is empty, the whole file handling and update decision
     * are skipped.
     */
    private static String apkSource;

    /**
     * Set just before a transfer starts and cleared on success, error, pause or exhausted retries.
     * checkUpdate reads it so a second download is not started while the APK file does not exist
     * yet.
     */
    private static boolean downloading;// 标示是否开始下载了
    /**
     * Shared by checkUpdate and the download callback. It resets to 0 on an MD5 match or once
     * maxRetries is reached.
     */
    private static int retryCount = 0;// MD5 校验失败后的重新下载次数
    /**
     * Highest percentage shown so far, so updates lower than it are dropped. It returns to 0 after
     * every finish, error or pause.
     */
    private static int lastProgress = 0;
    /**
     * Id returned by DownloadHelper for the running transfer, used by the cancel button. It is 0
     * when no transfer is tracked.
     */
    private static int downloadId = 0;
    /**
     * True only after the user moves the download to the background and a notification exists. It
     * gates the progress updates sent to the notification.
     */
    private static boolean notified = false;
    private static NotificationHelper progressNotification = null;

    private static final String updateTag = "UPDATE";
    /**
     * Since retryCount starts at 0, at most three extra downloads follow MD5 mismatches before the
     * manager gives up.
     */
    private static final int maxRetries = 3;

    /**
     * 检测更新
     *
     * @param activity
     * @param showResult 是否提示检测结果
     */
    public static void checkUpdate(final Activity activity,
                                   final boolean showResult) {
        // Without a network nothing is requested; a silent check (showResult false) ends without
        // any message.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            if (showResult) {
                ToastUtils.show("请先设置网络");
            }
        } else {
            // showResult 为 true 或在设置页时显示加载框
            if (showResult || activity instanceof AppSettingsActivity) {
                // Both callbacks dismiss this dialog first, so it closes whatever the outcome.
                LoadingDialogHelper.showLoading(activity, "正在获取版本信息");
            }
            NetFacade.requestWithSession("/api/version/latestVersion/v1.json",
                    updateTag, true, new HashMap<String, String>(),
                    new ResultCallback<JSONObject>() {

                        @Override
                        public void onSuccess(JSONObject result, String tag) {
                            LoadingDialogHelper.dismissLoading();
                            // The response's "data" field holds JSON text that fastjson maps onto
                            // UpdateInfo.
                            String data = result.optString("data");
                            updateInfo = JSON.parseObject(
                                    data,
                                    UpdateInfo.class);
                            apkSource = AppInstallChecker.getApkSource();
                            int oldVersionCode = AppInstallChecker
                                    .getCurrentVersionCode();
                            // With an empty apkSource the callback ends here after parsing: no
                            // update flag or event is posted, and apkFile keeps whatever a
                            // previous check set.
                            if (!TextUtils.isEmpty(apkSource)) {
                                apkFile = new File(
                                        FileUtils.getDownloadDir(UiUtils
                                                .getAppContext()), "drarelor"
                                        + "-" + updateInfo.version + ".apk");
                                tmpApkFile = new File(
                                        FileUtils.getDownloadDir(UiUtils
                                                .getAppContext()), "drarelor"
                                        + "-" + updateInfo.version
                                        + ".apk.tmp");
                                // 版本号比客户端大,软件有更新
                                if (oldVersionCode < updateInfo.code) {
                                    // Update branch: for example, a server code of 120 against an
                                    // installed code of 118 lands here, while equal codes take the
                                    // no-update branch.
                                    LoadingDialogHelper.dismissLoading();
                                    // Availability is published both as a static flag on
                                    // BaseApplication and as a VisibleFlag event for EventBus
                                    // subscribers.
                                    BaseApplication.updateAvailable = true;
                                    EventBus.getDefault().post(new VisibleFlag(true));
                                    // An APK left by an earlier run is reused only if its MD5
                                    // equals the server value, ignoring case. An empty server md5
                                    // always counts as a mismatch.
                                    if (apkFile.exists()) {
                                        String apkMd5 = Md5Util
                                                .fileMd5(apkFile
                                                        .getAbsolutePath());
                                        Logger.d(apkMd5);
                                        // 文件md5值相同
                                        if ((!TextUtils.isEmpty(updateInfo.md5))
                                                && updateInfo.md5
                                                .equalsIgnoreCase(apkMd5)) {
                                            retryCount = 0;
                                            promptInstall(activity, showResult);
                                        } else {
                                            // 不同重新下载
                                            if (retryCount < maxRetries) {
                                                // The stale file is deleted before downloading
                                                // again. On a fourth mismatch retryCount is already
                                                // 3, so nothing downloads and the counter resets,
                                                // which lets a later check try again.
                                                retryCount++;
                                                // 删除下载的apk
                                                apkFile.delete();
                                                // 下载
                                                downloadWithNetworkCheck(
                                                        updateInfo.url,
                                                        activity, showResult);
                                            } else {
                                                // 置0
                                                retryCount = 0;
                                            }
                                        }
                                    } else {
                                        // 判断是否下载中，如果下载中提示稍后
                                        if (downloading) {
                                            // The downloading flag lives only in memory, so this
                                            // message appears only within the same process as the
                                            // running transfer.
                                            ToastUtils.show("正在下载中，请稍后");
                                        } else {
                                            // 非下载状态，可以下载
                                            downloadWithNetworkCheck(
                                                    updateInfo.url, activity,
                                                    showResult);
                                        }
                                    }
                                    // 没有更新
                                } else {
                                    // Not newer: any APK or temporary file left from an earlier
                                    // download is removed so it cannot be installed later.
                                    LoadingDialogHelper.dismissLoading();
                                    BaseApplication.updateAvailable = false;
                                    EventBus.getDefault().post(new VisibleFlag(false));
                                    if (showResult) {
                                        ToastUtils.show("已是最新版");
                                        LoadingDialogHelper.dismissLoading();
                                    }
                                    if (apkFile.exists()) {
                                        Logger.d("删除上次下载的apk文件 "
                                                + apkFile.getAbsolutePath());
                                        apkFile.delete();
                                    }
                                    if (tmpApkFile.exists()) {
                                        tmpApkFile.delete();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(String error) {
                            // The base handler runs before the dialog is dismissed; the error text
                            // is shown only for explicit checks.
                            super.onError(error);
                            LoadingDialogHelper.dismissLoading();
                            if (showResult) {
                                ToastUtils.showError(error);
                            }
                        }

                    });
        }
    }

    /**
     * Requires updateInfo and apkFile from checkUpdate. With forceUpdate equal to 1 the installer
     * opens immediately with no choice. Otherwise a delayed confirmation dialog shows the version
     * and description. Cancelling increments the stored rejection count and confirming resets it;
     * performDownload reads that count to decide whether to prompt again.
     */
    private static void promptInstall(final Activity activity,
                                      final boolean showResult) {
        if (updateInfo != null && updateInfo.forceUpdate == 1) {
            AppInstallChecker.installApk(UiUtils.getAppContext(), apkFile);
            ToastUtils.showLong("新版本解决重大bug，强烈建议您更新");
        } else {
            // 非强制更新 弹框
            ConfirmDialogs.showConfirmDialogDelayed("新版本"
                            + updateInfo.version + "已下载完成,是否更新?",
                    updateInfo.description, "更新", "算了,下次吧",
                    new InputDialogListener() {
                        @Override
                        public void onCancel(final DialogInterface dialog) {
                            // Each refusal adds one to the stored count; performDownload stops
                            // showing this prompt once the count reaches 6.
                            RejectPrefs.incrementRejectTime();
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            AppInstallChecker.installApk(
                                    UiUtils.getAppContext(), apkFile);
                            // 重置拒绝更新次数
                            RejectPrefs.resetRejectTime();
                            dialog.dismiss();
                        }

                        @Override
                        public void onNeutral(DialogInterface dialog) {

                        }

                        @Override
                        public void onShown() {

                        }
                    });
        }
    }

    /**
     * The URL is passed through WebUtils.stripEscapedSlashes before any check. Without a network a
     * toast may appear. On Wi-Fi the download starts at once. On any other connection the download
     * needs the user's consent, so a silent check (showResult false) never downloads over mobile
     * data.
     */
    private static void downloadWithNetworkCheck(final String url,
                                                 final Activity activity, final boolean showResult) {
        final String uri = WebUtils.stripEscapedSlashes(url);
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            if (showResult) {
                ToastUtils.show("没有网络,请设置");
            }
        } else if (!NetworkUtils.isWifi(activity)) {
            if (showResult) {
                // The dialog is built on the current top activity from BaseApplication, not on the
                // activity passed in.
                new AlertDialog.Builder(BaseApplication.getTopActivity())
                        .setTitle("下载")
                        .setMessage("当前网络不是wifi,确定要下载?")
                        .setPositiveButton("确定下载",
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        performDownload(uri, activity, showResult);
                                        dialog.dismiss();
                                    }
                                })
                        .setNegativeButton("去切换到wifi",
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        Intent intent = null;
                                        // Above API level 10 the general settings screen opens; on
                                        // older levels the wireless settings activity is started
                                        // by its class name.
                                        if (Build.VERSION.SDK_INT > 10) {
                                            intent = new Intent(
                                                    Settings.ACTION_SETTINGS);
                                        } else {
                                            intent = new Intent();
                                            intent.setClassName(
                                                    "com.android.settings",
                                                    "com.android.settings.WirelessSettings");
                                        }
                                        BaseApplication.getTopActivity()
                                                .startActivity(intent);
                                        dialog.dismiss();
                                    }
                                })
                        .create().show();
            }
        } else {
            // On Wi-Fi the download starts without asking, even for silent checks.
            performDownload(uri, activity, showResult);
        }
    }

    /**
     * 下载安装包
     *
     * @param showResult 展示结果
     */
    private static void performDownload(String url, final Activity activity,
                                        final boolean showResult) {
        // An empty URL, or one ending in ".php", is replaced with a fixed path on the primary host
        // from BaseApplication.
        if (TextUtils.isEmpty(url) || url.endsWith(".php")) {
            url = "http://" + BaseApplication.getPrimaryUrl()
                    + "/download/drarelor.apk";
        }

        // 初始化通知状态
        notified = false;
        // Notification state from any earlier download is cleared so its callbacks cannot update a
        // stale notification.
        progressNotification = null;
        final ProgressDialog progressDialog;
        // A progress dialog appears only for explicit checks. It cannot be dismissed with the back
        // key, only through its buttons.
        if (showResult) {
            progressDialog = new ProgressDialog(
                    BaseApplication.getTopActivity());
            progressDialog.setTitle("应用下载");
            progressDialog.setCancelable(false);
            progressDialog.setMessage("下载中");
            // "Background download" closes the dialog and creates a simple notification, then sets
            // notified so onProgress updates that notification instead.
            progressDialog.setButton(ProgressDialog.BUTTON_POSITIVE, "后台下载",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent contentIntent = new Intent(
                                    UiUtils.getAppContext(),
                                    PendingIntent.class);
                            contentIntent
                                    .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            PendingIntent pendingIntent = PendingIntent
                                    .getActivity(UiUtils.getAppContext(), 6,
                                            contentIntent,
                                            PendingIntent.FLAG_UPDATE_CURRENT);
                            progressNotification = Notifications
                                    .createSimpleNotification(pendingIntent,
                                            R.drawable.ic_launcher_small, "apk下载中",
                                            "安装包下载", "drarelor"
                                                    + updateInfo.version);
                            notified = true;
                        }
                    });


            // Only non-forced updates get a cancel button. It cancels by the downloadId stored
            // when the transfer started.
            if (updateInfo != null && updateInfo.forceUpdate != 1) {
                progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "取消下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        DownloadHelper.cancelDownload(downloadId);
                    }
                });
            }

            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setMax(100);
            progressDialog.show();
        } else {
            progressDialog = null;
        }
        // downloading is set before the transfer starts, and the returned id is kept for
        // cancelling and reset to 0 in every callback.
        downloading = true;
        downloadId = DownloadHelper.downloadApk(url, updateInfo.version,
                new ResultCallback() {
                    @Override
                    public void onSuccess(Object result, String tag) {
                        // The tracking state is reset first, then the MD5 of apkFile is compared
                        // with the server value, exactly as checkUpdate does for an existing file.
                        ToastUtils.showError("下载完成");
                        downloading = false;
                        downloadId = 0;
                        lastProgress = 0;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        String apkMd5 = Md5Util.fileMd5(apkFile
                                .getAbsolutePath());
                        Logger.d(apkMd5);
                        // 文件md5值相同
                        if ((!TextUtils.isEmpty(updateInfo.md5))
                                && updateInfo.md5.equalsIgnoreCase(apkMd5)) {
                            retryCount = 0;
                            // 显式下载时直接打开安装界面，否则弹框提示
                            if (showResult && apkFile != null && apkFile.exists()) {
                                AppInstallChecker.installApk(UiUtils.getAppContext(), apkFile);
                                RejectPrefs.resetRejectTime();
                                return;
                            } else {
                                // 如果拒绝更新次数小于6
                                if (RejectPrefs.getRejectTime() < 6) {
                                    promptInstall(activity, showResult);
                                }
                            }
                        } else {
                            // A retry goes back through downloadWithNetworkCheck, so on a
                            // non-Wi-Fi connection the user is asked again, and a silent check
                            // will not retry.
                            if (retryCount < maxRetries) {
                                retryCount++;
                                if (showResult) {
                                    ToastUtils.show("文件下载出错，正在重新下载");
                                }
                                apkFile.delete();
                                downloadWithNetworkCheck(updateInfo.url,
                                        activity, showResult);
                            } else {
                                retryCount = 0;
                                // After maxRetries mismatches the counter resets and downloading
                                // is cleared, so the next check can start fresh.
                                ToastUtils.show("文件下载出错");
                                downloading = false;
                            }
                        }
                        // The progress notification is cancelled and forgotten, then notified is
                        // cleared for the next download.
                        if (progressNotification != null) {
                            Notifications
                                    .cancelNotification(29);
                            progressNotification = null;
                        }
                        notified = false;
                    }

                    @Override
                    public void onProgress(long fileSize, long downloadedSize) {
                        super.onProgress(fileSize, downloadedSize);
                        Logger.d("downloadedSize:"
                                + FileUtils.formatSize(downloadedSize)
                                + "--fileSize:" + fileSize);
                        // For example, 2,500,000 of 10,000,000 bytes gives 25, which is shown as
                        // 26 because one is added before display.
                        int progress = (int) ((downloadedSize * 100) / fileSize);
                        Logger.d(progress + "---progress");
                        // Only values at or above the last shown percentage pass, so a late or
                        // out-of-order callback never moves the bar backwards.
                        if (progress >= lastProgress) {
                            lastProgress = progress;
                        } else {
                            return;
                        }
                        if (progressDialog != null && showResult) {
                            progressDialog.setMax(100);
                            progressDialog.setProgress(progress + 1);
                        }
                        if (progressNotification != null && notified) {
                            progressNotification.updateProgress(
                                    progress + 1, "下载完成");
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        ToastUtils.showError("下载失败");
                        // 重置下载id
                        downloadId = 0;

                        if (progressNotification != null) {
                            progressNotification.cancelAll();
                            progressNotification = null;
                        }
                        lastProgress = 0;
                        downloading = false;
                        notified = false;
                    }

                    @Override
                    public void onPaused() {
                        super.onPaused();
                        if (progressNotification != null) {
                            progressNotification.cancelAll();
                            progressNotification = null;
                        }
                        lastProgress = 0;
                        downloading = false;
                        notified = false;
                        downloadId = 0;
                    }
                });
    }
}
