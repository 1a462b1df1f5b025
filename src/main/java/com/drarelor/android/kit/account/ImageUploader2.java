/*
 * Uploads images to Qiniu storage in two steps: it fetches an upload token from the app server
 * through NetFacade, then puts the file with the shared UploadManager from AudioUploader. For a
 * single image, a storage key is built first and sent with the token request, and success reports
 * that key as the callback message. For several images, their fileNames are joined into one token
 * request whose reply holds one token per image, matched by position. That batch shares the
 * uploadedCount, uploadFailed and pendingImages fields, so callers should run one batch at a time.
 * The key builders give either uuid-based keys or prefixed keys with a session, timestamp and
 * size.
 */
package com.drarelor.android.kit.account;

import android.net.Uri;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.domain.MultiImageToNetBean;
import com.drarelor.android.kit.event.ImageUploadTokenFailedEvent;
import com.drarelor.android.kit.util.BitmapUtils;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 工具类:用于处理图片的一些操作
 */

public class ImageUploader2 {
    public static final int TYPE_SINGLE = 10, TYPE_MULTI = 11;
    private static ImageUploader2 instance;
    /**
     * Set when any upload in the current batch fails; it stops images that have not started yet,
     * and is reset when a batch starts.
     */
    private boolean uploadFailed;
    /**
     * Successful uploads in the current batch; reset when a batch starts and after the success
     * callback fires.
     */
    int uploadedCount;
    /**
     * Its size is the total each completion compares against.
     */
    List<MultiImageToNetBean> pendingImages;
    private MultiImageToNetBean currentImage;
    String lastKey = "";

    public static ImageUploader2 getInstance() {
        if (instance == null) {
            // The second check inside the lock stops two threads that both passed the first check
            // from creating two instances.
            synchronized (UserAccountManager.class) {
                if (instance == null) {
                    instance = new ImageUploader2();
                }
            }
        }
        return instance;
    }

    private ImageUploader2() {
    }

    private void uploadWithToken(Uri uri,final String method, final String keyHolder,
                                 final String token, final ResultCallback callback) {
        String path = uri.toString().substring(uri.toString().indexOf("///") + 2);
        File f = new File(path);
        UploadManager uploadManager = new UploadManager();
        // keyHolder is the storage key; no upload options are passed.
        AudioUploader.getInstance().getUploadManager().put(f, keyHolder, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Cancelling calls onPaused and failure calls onError; on success the callback
                // receives the storage key as its message.
                if (info.isCancelled()) {
                    ToastUtils.showMessage("已取消上传");
                    callback.onPaused();
                } else if (info.isOK()) {
                    callback.onSuccess(null, keyHolder);
                } else {
                    callback.onError("图片上传失败,请重试");
                }
            }
        }, null);
    }

    private void uploadOneImage(final MultiImageToNetBean bean, String token, final ResultCallback callback, final int total) {
        Uri uri = bean.uri;
        String path = uri.toString().substring(uri.toString().indexOf("///") + 2);
        File f = new File(path);
        UploadManager uploadManager = new UploadManager();
        final String fileName = bean.fileNames;
        AudioUploader.getInstance().getUploadManager().put(f, fileName, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // Completions can arrive in any order. When the count reaches total, for example
                // the third of three, one onSuccess fires with the URI of the image that finished
                // last, and the count resets.
                if (info.isOK()) {
                    uploadedCount++;
                    if (uploadedCount == total) {
                        callback.onSuccess(null, bean.uri.toString());
                        uploadedCount = 0;
                    }
                } else {
                    // Each failed image reports its own onError, so a batch can report several
                    // errors.
                    uploadFailed = true;
                    callback.onError("图片上传失败,请重试");
                }
            }
        }, null);
    }

    private void releaseUri(Uri uri) {
    }

    /**
     * 构建键: {uuid}id{sessionKey}{后缀}
     */
    private String buildSessionIdKey(Uri uri) {
        // For example, uuid "ab12", session key "S" and a URI ending ".jpg" give "ab12idS.jpg".
        return StringUtils.generateUuid() + "id" + UiUtils.getSessionKey() + fileExtension(uri);
    }

    /**
     * 上传到网络,默认单张图片
     */
    public void uploadImage(final Uri uri, final String method, final ResultCallback callback) {
        // 网络取得token
        requestTokenAndUpload(uri, method, buildSessionIdKey(uri), callback);
    }

    /**
     * The caller supplies the key; the server receives it as "key" and returns data.token.
     */
    public void requestTokenAndUpload(final Uri uri, final String method, final String
            keyHolder, final ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("key", keyHolder);
        NetFacade.request(ApiEndpoints2.uploadSingleToken, "getQiuToken", params, true, new
                ResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object, String message) {
                        try {
                            // If data is missing, the exception is caught and neither the upload
                            // nor the callback runs.
                            String token = object.optJSONObject("data").optString("token");
                            uploadWithToken(uri, method, keyHolder, token, callback);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onEmpty() {
                        super.onEmpty();
                        ToastUtils.showMessage("图片上传失败,请重新点击上传!");
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        // A failed token request posts ImageUploadTokenFailedEvent and shows a
                        // toast, but the caller's callback is not called.
                        EventBus.getDefault().post(new ImageUploadTokenFailedEvent());
                        ToastUtils.showMessage("图片上传失败,请重新点击上传!");
                    }
                });
    }

    /**
     * 上传文章图片
     */
    public void uploadArticleImage(final Uri uri, final String method, final ResultCallback callback) {
        String key = buildArticleKey(uri);
        requestTokenAndUpload(uri, method, key, callback);
    }

    /**
     * 上传身份认证图片
     */
    public void uploadIdentityImage(final Uri uri, final String method, final ResultCallback callback) {
        String key = buildIdentityProposerKey(uri);
        requestTokenAndUpload(uri, method, key, callback);
    }

    public String buildIdentityProposerKey(Uri uri) {
        return buildPrefixedIdKey("IdentityProposer", uri);
    }


    /**
     * 处理一个Key，用户官员头像
     * {uuid}id{imageExt}
     */
    public String buildOfficePortraitKey(Uri uri) {
        return buildPrefixedIdKey("OfficePortrait", uri);
    }

    /**
     * 多张图片上传,所有文件名用逗号拼接后取得token
     */
    public void uploadMultiImages(final List<MultiImageToNetBean> images, final String method, final ResultCallback callback) {
        // Joins the names with commas: "a.jpg" and "b.jpg" give "a.jpg,b.jpg"; an empty list sends
        // "".
        StringBuilder keys = new StringBuilder();
        for (int i = 0; i < images.size(); i++) {
            if (i == images.size() - 1) {
                keys.append(images.get(i).fileNames);
            } else {
                keys.append(images.get(i).fileNames).append(",");
            }
        }
        requestMultiUploadToken(images, method, keys.toString(), callback);
    }

    private void requestMultiUploadToken(final List<MultiImageToNetBean> images, final String
            method, final String keys, final ResultCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("keys", keys);
        // 图片计数
        pendingImages = images;
        uploadFailed = false;
        uploadedCount = 0;
        NetFacade.request("/api/storage/uploadToken/v1.json", method, params, true, new
                ResultCallback() {
                    @Override
                    public void onSuccess(Object result, String message) {
                        // Tokens are read from the message string as an array of {token, key}. The
                        // i-th token goes with images.get(i), which is uploaded under its own
                        // fileNames.
                        com.alibaba.fastjson.JSONArray tokens = com.alibaba.fastjson.JSON.parseArray(message);
                        for (int i = 0; i < tokens.size(); i++) {
                            String token = tokens.getJSONObject(i).getString("token");
                            String key = tokens.getJSONObject(i).getString("key");
                            int total = pendingImages.size();
                            // Once a failure is recorded, each remaining entry reports
                            // onError("uploadImageError") instead of starting an upload.
                            if (!uploadFailed) {
                                MultiImageToNetBean bean = images.get(i);
                                uploadOneImage(bean, token, callback, total);
                            } else {
                                callback.onError("uploadImageError");
                            }
                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        callback.onError(error);
                    }

                    @Override
                    public void onEmpty() {
                        super.onEmpty();
                        callback.onEmpty();
                    }

                    @Override
                    public void onLoginRequired() {
                        super.onLoginRequired();
                        callback.onLoginRequired();
                    }
                });
    }

    /**
     * 构建Key
     * {prefix}/{session key}_{日期}_{宽}_{高}.{后缀}
     */
    private String buildTimestampedKey(String prefix, Uri uri) {
        // The image size is read from the URI; fileExtension already starts with a dot.
        StringBuilder sb = new StringBuilder(50);
        sb.append(prefix + "/" + UiUtils.getSessionKey() + "_")
                .append(formatMillisStamp() + "_")
                .append(BitmapUtils.getImageSize(uri)[0] + "_")
                .append(BitmapUtils.getImageSize(uri)[1] + ".")
                .append(fileExtension(uri));
        return sb.toString();
    }

    /**
     * 构建键: {uuid}id{后缀}，prefix 不参与拼接
     */
    private String buildPrefixedIdKey(String prefix, Uri uri) {
        String key = StringUtils.generateUuid() + "id" + "" + fileExtension(uri);
        return key;
    }


    /**
     * 处理一个头像，用户iD更换图片而用
     */
    private String buildAvatarKey(Uri uri) {
        return buildPrefixedIdKey("avatar", uri);
    }

    /**
     * 处理一个朋友圈动态
     *
     * @return articleKey
     */
    private String buildArticleKey(Uri uri) {
        return buildPrefixedIdKey("article", uri);
    }

    private String buildArticleTimestampKey(Uri uri) {
        return buildTimestampedKey("article", uri);
    }

    private String buildQuestionKey(Uri uri) {
        return buildTimestampedKey("question", uri);
    }

    private String buildConsultantIdKey(Uri uri) {
        return buildPrefixedIdKey("consultantIdNumber", uri);
    }

    private String buildAptitudeKey(Uri uri) {
        return buildPrefixedIdKey("consultantAptitudeCertificate", uri);
    }

    private String buildProfileCertKey(Uri uri) {
        return buildPrefixedIdKey("consultantuserProfileCertificate", uri);
    }

    private String buildOtherCertKey(Uri uri) {
        return buildPrefixedIdKey("consultantOtherCertificate", uri);
    }

    private String buildHeadPictureKey(Uri uri) {
        return buildPrefixedIdKey("HeadPicture", uri);
    }

    /**
     * 构建吐槽直播封面照片页面的Key
     */
    public String buildTucaoCoverKey(Uri uri) {
        return buildPrefixedIdKey("TucaoCover", uri);
    }

    private String formatSecondsStamp() {
        Date date = new Date();
        // A new formatter for each call, since SimpleDateFormat is not thread-safe; it uses the
        // default locale and time zone.
        SimpleDateFormat sdfFmt = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        String sDate = sdfFmt.format(date);
        return sDate;
    }

    private String formatMillisStamp() {
        Date date = new Date();
        // Adds milliseconds, so two keys made in the same second still differ.
        SimpleDateFormat sdfFmt = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS");
        String sDate = sdfFmt.format(date);
        return sDate;
    }

    // 后缀
    private String fileExtension(Uri uri) {
        String suffix = uri.toString();
        int dot = suffix.lastIndexOf(".");
        return dot < 0 ? "" : suffix.substring(dot);
    }

}
