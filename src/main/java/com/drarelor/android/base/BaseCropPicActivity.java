/*
 * Base activity for screens that crop a picture. onActivityResult passes each result, together
 * with cropPickHandler, to PhotoCropResultHandler. The handler reads the crop output or the crop
 * error from the result intent and reports it through the CropCallback the subclass supplies,
 * showing a toast on each failure.
 */
package com.drarelor.android.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.drarelor.android.kit.lib.libPhotoCroper.PhotoCropResultHandler;
import com.drarelor.android.kit.util.ToastUtils;
import com.yalantis.ucrop.CropPickHandler;
import com.yalantis.ucrop.UCrop;

/**
 * 裁剪图片界面基类
 */
public abstract class BaseCropPicActivity extends BaseActivity {

    public interface CropCallback {
        void onCropSuccess(Uri resultUri);
        void onCropFailed(String reason);
    }

    protected BaseCropPicActivity.CropCallback cropCallback;

    protected Uri cropResultUri;
    protected abstract BaseCropPicActivity.CropCallback createCropCallback();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // createCropCallback runs before super.onCreate, so the callback already exists during any
        // setup the parent's onCreate performs.
        cropCallback = createCropCallback();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (cropPickHandler != null) {
            PhotoCropResultHandler.handleResult(this, cropPickHandler, requestCode, resultCode, data);
        }
    }

    protected CropPickHandler cropPickHandler = new CropPickHandler() {
        @Override
        public void handleCropResult(Intent result) {
            Uri resultUri = UCrop.getOutput(result);
            // The uri is stored in cropResultUri only when a callback is set; with no callback the
            // result is dropped.
            if(null != resultUri) {
                if (cropCallback != null) {
                    cropResultUri = resultUri;
                    cropCallback.onCropSuccess(resultUri);
                }
            } else {
                ToastUtils.showToast("resultUri is null !");
                if (cropCallback != null) {
                    cropCallback.onCropFailed("返回数据为空");
                }
            }
        }

        @Override
        public void handleCropError(Intent result) {
            // Every failure shows a toast, either with the error's message or with fixed text when
            // the intent carries no error, and a set callback receives the same text.
            final Throwable cropError = UCrop.getError(result);
            if (cropError != null) {
                ToastUtils.showToast(cropError.getMessage());
                if (cropCallback != null) {
                    cropCallback.onCropFailed(cropError.getMessage());
                }
            } else {
                if (cropCallback != null) {
                    cropCallback.onCropFailed("unknow error");
                }
                ToastUtils.showToast("unknow error");
            }
        }
    };

}
