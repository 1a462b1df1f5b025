/*
 * Lets the user pick and crop a picture, shows it, and tries to decode a QR code from it. The
 * result is a toast with either the decoded text or a fallback message. The button starts the
 * pick-and-crop flow, and the crop callback loads a down-sampled bitmap from the cropped Uri.
 * decodeQRCode then reads that bitmap synchronously.
 */
package com.drarelor.android.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

    /**
     * Unlike the scanner screen's version, this one neither recycles the bitmap nor acts on the
     * text; it only toasts it.
     */
    private void decodeQRCode(final Bitmap bitmap, final String message) {
        // the served decoder answers at once (null when the picture holds no QR code)
        String result = QRCodeDecoder.syncDecodeQRCode(bitmap);
        if (result != null) {
                Toast.makeText(ScanPicQRActivity.this, result, Toast.LENGTH_SHORT).show();

        } else {
                Toast.makeText(ScanPicQRActivity.this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected CropCallback createCropCallback() {
        return new CropCallback() {

            @Override
            public void onCropSuccess(Uri croppedUri) {
                // The cropped image is shown before decoding, so the picture appears even when no
                // code is found or loading fails.
                ivPic.setImageURI(croppedUri);
                Bitmap bitmap = null;
                // The decode target is 150dp, using the same bounds-then-sample two-pass load. A
                // failure leaves bitmap null, and nothing is toasted.
                int size = UiUtils.dp2px(150);
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(getContentResolver().openInputStream(croppedUri), null, options);
                    options.inSampleSize = BitmapLoadUtils.calculateInSampleSize(options, size, size);
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(croppedUri), null, options);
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
