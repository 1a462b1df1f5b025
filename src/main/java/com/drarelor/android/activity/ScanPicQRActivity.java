package com.drarelor.android.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseCropPicActivity;
import com.drarelor.android.kit.lib.libPhotoCroper.PhotoCropResultHandler;
import com.drarelor.android.kit.util.UiUtils;
import com.yalantis.ucrop.util.BitmapLoadUtils;

public class ScanPicQRActivity extends BaseCropPicActivity {
    @Bind(R.id.iv_pic)
    SimpleDraweeView ivPic;
    @Bind(R.id.btn_chosepic)
    Button btnChosepic;

    @OnClick(R.id.btn_chosepic)
    void chosePic() {
        PhotoCropResultHandler.pickPhoto(this, 0);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_scan_qr_pic);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    private void decodeQRCode(final Bitmap bitmap, final String message) {
        QRCodeDecoder.decodeQRCode(bitmap, new QRCodeDecoder.Delegate() {
            @Override
            public void onDecodeQRCodeSuccess(String result) {
                Toast.makeText(ScanPicQRActivity.this, result, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onDecodeQRCodeFailure() {
                Toast.makeText(ScanPicQRActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected CropCallback createCropCallback() {
        return new CropCallback() {

            @Override
            public void onCropSuccess(Uri croppedUri) {
                ivPic.setImageURI(croppedUri);
                Bitmap bitmap = null;
                int size = UiUtils.dp2px(150);
                try {
                    bitmap = BitmapLoadUtils.decode(ScanPicQRActivity.this, croppedUri, size, size);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (bitmap != null) {
                    decodeQRCode(bitmap, "不是二维码？？？？");
                }


            }

            @Override
            public void onCropFailed(String message) {

            }
        };
    }

}
