/*
 * Publishes a tucao made of a title and a cover image. The image comes either from the "uri"
 * intent extra or from a later pick and crop, and it is held in croppedImageUri. Pressing the
 * title bar's right button checks the title, then uploads the image through ImageUploader2 under a
 * key built from the URI. Only after the upload succeeds does publishTucao post the title and the
 * full image URL. When that succeeds, the detail screen opens for the returned id and this screen
 * closes. The loading dialog is dismissed on each upload or publish failure and on publish
 * success.
 */
package com.drarelor.android.part.tucao;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.api.ApiEndpoints;
import com.drarelor.android.kit.account.ImageUploader2;
import com.drarelor.android.kit.lib.libPhotoCroper.PhotoCropResultHandler;
import com.drarelor.android.kit.util.LoadingDialogHelper;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.view.PhotoPickDialog;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.yalantis.ucrop.CropPickHandler;
import com.yalantis.ucrop.UCrop;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发布吐槽
 */
public class TucaoWriteActivity extends BaseActivity {


    /**
     * Holds the raw "uri" extra; croppedImageUri holds the parsed form, and that is what gets
     * uploaded.
     */
    private String imageUri;
    private Uri croppedImageUri;
    @Bind(R.id.title_bar)
    RightTextTitlebarView titleBar;
    @Bind(R.id.iv_tucao_bg)
    SimpleDraweeView ivTucaoBg;
    @Bind(R.id.et_tucao_title)
    EditText etTucaoTitle;
    private PhotoPickDialog popupHelper;
    private PopupWindow popupWindow;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_tucao_write);
        ButterKnife.bind(this);
    }


    @Override
    protected void initData() {
        imageUri = getIntent().getStringExtra("uri");
        // A null or empty extra leaves croppedImageUri null until an image is cropped.
        if (imageUri != null && !TextUtils.isEmpty(imageUri)) {
            croppedImageUri = Uri.parse(imageUri);
            ivTucaoBg.setImageURI(croppedImageUri);
        }
    }

    @Override
    protected void initListeners() {
        titleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is trimmed first, so input made only of whitespace counts as empty.
                final String title = etTucaoTitle.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showError("请输入标题");
                    return;
                }
                // Without an image the click stops here, with no upload and no message.
                if (croppedImageUri != null) {
                    // The length limit is checked only when an image is present and counts Java
                    // chars: a 20-character title passes and a 21-character title is rejected.
                    if (title.length() > 20) {
                        ToastUtils.showError("标题长度不能超过20个字");
                        return;
                    }
                    // The key is computed once and used both for the upload and, in publishTucao,
                    // for the image URL, so the published URL names the uploaded object.
                    final String imagePath = ImageUploader2.getInstance().buildTucaoCoverKey(croppedImageUri);
                    LoadingDialogHelper.showLoading(TucaoWriteActivity.this, "发布中,请稍后");
                    ImageUploader2.getInstance().requestTokenAndUpload(croppedImageUri, "TucaoWriteActivity", imagePath, new ResultCallback() {
                        @Override
                        public void onSuccess(Object result, String source) {
                            // The loading dialog stays up through publishing; publishTucao's
                            // callbacks dismiss it.
                            publishTucao(title, imagePath);
                        }

                        @Override
                        public void onError(String source) {
                            super.onError(source);
                            LoadingDialogHelper.dismissLoading();
                            ToastUtils.showError("图片上传失败,请点击确认重新上传");
                        }
                    });
                }
            }
        });
    }

    /**
     * 发布吐槽
     */
    private void publishTucao(String title, String imagePath) {
        // The upload key is appended directly to IMAGE_BASE_URL with no separator added between
        // them.
        String imageUrl = ApiEndpoints.IMAGE_BASE_URL + imagePath;
        Map<String, Object> param = new HashMap<>();
        param.put("name", title);
        param.put("content", "测试");
        param.put("imgUrl", imageUrl);
        NetFacade.request("/api/subject/publishSubject/v1.json", "TucaoWriteActivity", param, true, new ResultCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result, String source) {
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showSuccess("上传成功");
                // Stays 1 when the response has no data object or no integer id, because the
                // exception is caught and ignored.
                int theTucaoId = 1;
                try {
                    JSONObject data = result.getJSONObject("data");
                    theTucaoId = data.getInt("id");
                } catch (Exception e) {
                }
                // The detail screen opens as a non-reply, and this screen then finishes so that
                // going back does not return to the filled form.
                Navigator.openTucaoDetail(TucaoWriteActivity.this, theTucaoId,false);
                finish();
            }

            @Override
            public void onError(String source) {
                super.onError(source);
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showError("吐槽上传失败,请重试");
            }

            @Override
            public void onEmpty() {
                // An empty response is treated like an error: the dialog is dismissed and the same
                // failure toast is shown.
                super.onEmpty();
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showError("吐槽上传失败,请重试");
            }
        });
    }


    @OnClick(R.id.iv_change_image)
    void changeImgae(final View contentView) {
        showImagePicker();

    }

    /**
     * The picker dialog is created once with argument 9 and reused on later clicks.
     */
    private void showImagePicker() {
        if (popupHelper == null) {
            popupHelper = new PhotoPickDialog(this, 9);
        }
        popupWindow = popupHelper.show();
    }


    CropPickHandler cropPickHandler = new CropPickHandler() {

        @Override
        public void handleCropResult(Intent intent) {
            // If UCrop.getOutput returns null, croppedImageUri becomes null and the publish button
            // again stops after the title check.
            croppedImageUri = UCrop.getOutput(intent);
            ivTucaoBg.setImageURI(croppedImageUri);
        }

        @Override
        public void handleCropError(Intent intent) {
            ToastUtils.showError("获取图片失败,请重试");
        }

    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to PhotoCropResultHandler whatever its request code, unlike
        // TucaoCategoryListActivity, which handles UCrop.REQUEST_CROP itself.
        PhotoCropResultHandler.handleResult(this, cropPickHandler, requestCode, resultCode, data);
    }


}
