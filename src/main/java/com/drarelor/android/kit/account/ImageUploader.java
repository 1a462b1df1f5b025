package com.drarelor.android.kit.account;

import android.net.Uri;
import android.os.Handler;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.event.UploadFailedEvent;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ImageUploader {
    private static ImageUploader instance;

    private ImageUploader() {

    }

    public static ImageUploader getInstance() {
        if (instance == null) {
            synchronized (UserAccountManager.class) {
                if (instance == null) {
                    instance = new ImageUploader();
                }
            }
        }
        return instance;
    }

    public void requestUploadToken(final Uri uri, final Handler handler, final String key, final int what) {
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

    public void uploadFile(Uri uri, final String key, String token, final Handler handler, final int what) {
        String path = uri.toString().substring(uri.toString().indexOf("///") + 2);
        File file = new File(path);
        UploadManager uploadManager = new UploadManager(com.drarelor.newpack.netpack.qiniu.QiniuUploader.configuration());
        uploadManager.put(file, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String s, ResponseInfo responseInfo, JSONObject jsonObject) {
                if (responseInfo.isOK()) {
                    handler.obtainMessage(what, key).sendToTarget();
                    com.j.prettylogger.Logger.debug(responseInfo.toString() + "--" + jsonObject.toString(), new Object[0]);
                } else {
                    ToastUtils.show("照片上传失败,请选择图片再次上传");
                }
            }
        }, null);
    }
}
