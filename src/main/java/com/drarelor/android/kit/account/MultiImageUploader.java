package com.drarelor.android.kit.account;

import android.net.Uri;
import android.os.Handler;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.domain.MultiImageToNetBean;
import com.drarelor.android.kit.event.UploadFailedEvent;
import com.drarelor.android.kit.util.BitmapUtils;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import cn.finalteam.galleryfinal.b.b_2;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MultiImageUploader {
    public static final int SUCCESS_WHAT = 10;
    public static final int FAILURE_WHAT = 11;
    private static MultiImageUploader instance;

    private MultiImageUploader() {
    }

    public static MultiImageUploader getInstance() {
        if (instance == null) {
            synchronized (UserAccountManager.class) {
                if (instance == null) {
                    instance = new MultiImageUploader();
                }
            }
        }
        return instance;
    }

    int completedCount;
    List<MultiImageToNetBean> uploadedImages;

    // Requests the upload tokens for the photos first, then uploads each photo.
    public void uploadImages(final String url, final String tag, final Map params, final Handler handler, final List<b_2> photos) {
        completedCount = 0; // 重置计数器
        uploadFailed = false;
        uploadedImages = new ArrayList<MultiImageToNetBean>();
        NetFacade.request(url, tag, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object obj, String msg) {
                com.alibaba.fastjson.JSONArray mJsonUtils = com.alibaba.fastjson.JSON.parseArray(msg);//图片的七牛key
                for (int i = 0; i < mJsonUtils.size(); i++) {
                    String token = mJsonUtils.getJSONObject(i).getString("token");
                    String keys = mJsonUtils.getJSONObject(i).getString("key");
                    int size = photos.size();
                    if (!uploadFailed) {//防止其中一张图片上传失败,后面的图片的上传请求在下面继续请求导致回调还是上传失败的执行
                        b_2 info = photos.get(i);
                        currentImage = new MultiImageToNetBean();
                        currentImage.url = keys;
                        currentImage.width = BitmapUtils.getImageSize(Uri.parse(info.c()))[0];
                        currentImage.height = BitmapUtils.getImageSize(Uri.parse(info.c()))[1];
                        uploadedImages.add(currentImage);
                        uploadLocalImage(info, keys, token, handler, size);
                    } else {
                        ToastUtils.show("图片上传失败,请重新上传");
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                com.j.prettylogger.Logger.log(error.toString(), new Object[0]);
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                ToastUtils.showMessage("empty");
            }

            @Override
            public void onLoginRequired() {
                super.onLoginRequired();
                AccountHelper.autoLogin();
                UiUtils.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (UserAccountManager.isLoggedIn()) {
                            uploadImages(url, tag, params, handler, photos);
                        }
                    }
                }, 3000);
            }
        });
    }

    private void uploadFile(Uri uri, final String key, String token, final Handler handler, final int what) {
        String path = uri.toString().substring(uri.toString().indexOf("///") + 2);
        File file = new File(path);
        UploadManager uploadManager = new UploadManager();
        uploadManager = AudioUploader.getInstance().getUploadManager();
        uploadManager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                if (responseInfo.isCancelled()) {
                    ToastUtils.show("已取消上传");
                } else if (responseInfo.isOK()) {
                    if (handler != null)
                        handler.obtainMessage(SUCCESS_WHAT, key).sendToTarget();
                } else {
                    ToastUtils.show("图片上传失败,请重试");
                    if (handler != null)
                        handler.obtainMessage(FAILURE_WHAT, key).sendToTarget();
                }
            }
        }, null);
    }

    private MultiImageToNetBean currentImage;
    private boolean uploadFailed;

    private void uploadLocalImage(final b_2 info, final String key, String token, final Handler handler, final int photoSize) {
        Uri uri = Uri.parse(info.c());
        String path = uri.toString().substring(uri.toString().indexOf("///") + 2);
        File file = new File(path);
        UploadManager uploadManager = new UploadManager();
        uploadManager = AudioUploader.getInstance().getUploadManager();
        uploadManager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {

                if (responseInfo.isOK()) {
                    completedCount++;
                    if (completedCount == photoSize) {
                        handler.obtainMessage(SUCCESS_WHAT, com.alibaba.fastjson.JSON.toJSONString(uploadedImages)).sendToTarget();
                        completedCount = 0;
                    }
                } else {
                    ToastUtils.show("图片上传失败,请重试");
                    if (handler != null) {
                        uploadFailed = true;
                    }
                    handler.obtainMessage(FAILURE_WHAT, key).sendToTarget();
                }
            }
        }, null);
    }

    private void clearUri(Uri uri) {
    }

    private String buildKey(Uri uri) {
        return buildPrefixedKey("", uri);
    }

    public void uploadAvatar(Uri uri, Handler handler, int what) {
        requestUploadToken(uri, buildKey(uri), handler, what);
    }

    /**
     * 上传图片第一步
     */
    private void requestUploadToken(final Uri uri, final String key, final Handler handler, final int what) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("key", key);
        NetFacade.request(ApiEndpoints2.uploadToken, "getQiuToken", params, true, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data, String msg) {
                try {
                    JSONObject jsonData = data.optJSONObject("data");
                    String token = jsonData.optString("token");
                    uploadFile(uri, key, token, handler, what);
                } catch (Exception e) {
                }
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                ToastUtils.show("图片上传失败,请重新点击上传!");
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                EventBus.getDefault().post(new UploadFailedEvent());
                ToastUtils.show("图片上传失败,请重新点击上传!");
            }
        });
    }

    private String buildPathPrefix(String pathPrefix, Uri uri) {
        return StringUtils.generateUuid();
    }

    // The storage key is a generated id plus the file extension; the prefix is not used.
    private String buildPrefixedKey(String pathPrefix, Uri uri) {
        return StringUtils.generateUuid() + extensionOf(uri);
    }

    public String avatarKey(Uri uri) {
        return buildPrefixedKey("avatar", uri);
    }

    public String articleKey(Uri uri) {
        return buildPrefixedKey("article", uri);
    }

    public String articleKeyWithPrefix(Uri uri) {
        return buildPathPrefix("article", uri);
    }

    public String defaultKey(Uri uri) {
        return buildPrefixedKey("", uri);
    }

    public String defaultKeyE(Uri uri) {
        return buildPrefixedKey("", uri);
    }

    public String defaultKeyF(Uri uri) {
        return buildPrefixedKey("", uri);
    }

    public String defaultKeyG(Uri uri) {
        return buildPrefixedKey("", uri);
    }

    public String defaultKeyH(Uri uri) {
        return buildPrefixedKey("", uri);
    }

    public String defaultKeyI(Uri uri) {
        return buildPrefixedKey("", uri);
    }

    public String officePortraitKey(Uri uri) {
        return buildPrefixedKey("officePortrait", uri);
    }

    private String timestampSeconds() {
        Date time = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        return format.format(time);
    }

    private String timestampMillis() {
        Date time = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS");
        return format.format(time);
    }

    private String extensionOf(Uri uri) {
        String uris = uri.toString();
        int dot = uris.lastIndexOf(".");
        return dot < 0 ? "" : uris.substring(dot);
    }
}
