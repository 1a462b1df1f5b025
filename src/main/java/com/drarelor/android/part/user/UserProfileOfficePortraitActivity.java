/*
 * Lets the user pick, crop and upload an office background picture, then records its URL on the
 * server and locally. initData shows the current picture from the "url" extra, stored prefs or the
 * in-memory profile. Tapping the layout opens a PhotoPickDialog, and its result comes back through
 * onActivityResult to cropHandler, which stores croppedUri. The titlebar's right click uploads
 * croppedUri with ImageUploader2, then saveBackgroundImg posts the resulting URL. Once that save
 * succeeds or returns empty, the profile and prefs are updated and a BgImgChangedEvent is posted.
 */
package com.drarelor.android.part.user;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.kit.account.AppPrefs;
import com.drarelor.android.kit.account.ImageUploader2;
import com.drarelor.android.kit.event.BgImgChangedEvent;
import com.drarelor.android.kit.lib.libPhotoCroper.PhotoCropResultHandler;
import com.drarelor.android.kit.util.LoadingDialogHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.android.kit.view.PhotoPickDialog;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.yalantis.ucrop.CropPickHandler;
import com.yalantis.ucrop.UCrop;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改资料
 */
public class UserProfileOfficePortraitActivity extends BaseActivity {
    /**
     * Used as the request tag for both the image upload and the save request.
     */
    private static final String TAG = "UserProfileOfficePortraitActivity";
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.iv_choose_officePortait)
    SimpleDraweeView ivChooseOfficePortait;
    @Bind(R.id.iv_icon_choose_officeortrait2)
    ImageView ivIconChooseOfficeortrait2;
    @Bind(R.id.ll_officepostait)
    LinearLayout llOfficepostait;
    @Bind(R.id.tv_example)
    TextView tvExample;

    private PhotoPickDialog portraitDialog;

    /**
     * Set only by cropHandler when the crop output is non-null; null means nothing has been picked
     * yet, which the upload click checks.
     */
    public Uri croppedUri;


    /**
     * Receives crop outcomes forwarded from onActivityResult by PhotoCropResultHandler.
     */
    CropPickHandler cropHandler = new CropPickHandler() {

        @Override
        public void handleCropResult(Intent result) {
            Uri uri = UCrop.getOutput(result);
            if (uri != null) {
                // Hides the placeholder icon and shows the drawee; initData uses the same swap
                // whenever it has a URL.
                ivIconChooseOfficeortrait2.setVisibility(View.GONE);
                ivChooseOfficePortait.setVisibility(View.VISIBLE);
                ivChooseOfficePortait.setImageURI(uri);
                // Stored after display so the upload click reads the latest crop; a later crop
                // replaces it.
                croppedUri = uri;
            }
        }

        @Override
        public void handleCropError(Intent result) {
            // A failed crop leaves croppedUri unchanged, so an earlier crop can still be uploaded.
            ToastUtils.showToast("获取失败,请重试");
        }
    };


    @Override
    protected void initViews() {
        // ButterKnife.bind must come after setContentView, since the binder looks up views in the
        // content just set.
        setContentView(R.layout.activity_user_officeportait);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Sources in order of priority: the "url" extra, then AppPrefs' office image, then the
        // profile's bgImg. For example, with no extra, empty prefs and a profile bgImg set, the
        // third branch shows bgImg. If all are empty, the placeholder icon stays visible.
        String imgUrl = getIntent().getStringExtra("url");
        if (imgUrl != null && !TextUtils.isEmpty(imgUrl)) {
            ivIconChooseOfficeortrait2.setVisibility(View.GONE);
            ivChooseOfficePortait.setVisibility(View.VISIBLE);
            ivChooseOfficePortait.setImageURI(Uri.parse(imgUrl));
        } else {
            String officeurl = AppPrefs.getOfficeBgImg();
            if (!TextUtils.isEmpty(officeurl)) {
                ivIconChooseOfficeortrait2.setVisibility(View.GONE);
                ivChooseOfficePortait.setVisibility(View.VISIBLE);
                ivChooseOfficePortait.setImageURI(Uri.parse(officeurl));
            } else if (BaseApplication.getUserProfile() != null) {
                String bgImgUrl = BaseApplication.getUserProfile().bgImg;
                if (!TextUtils.isEmpty(bgImgUrl)) {
                    ivIconChooseOfficeortrait2.setVisibility(View.GONE);
                    ivChooseOfficePortait.setVisibility(View.VISIBLE);
                    ivChooseOfficePortait.setImageURI(Uri.parse(bgImgUrl));
                }
            }
        }
    }

    @Override
    protected void initListeners() {
        llOfficepostait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is created on the first click and reused on later ones.
                if (portraitDialog == null) {
                    portraitDialog = new PhotoPickDialog(UserProfileOfficePortraitActivity.this, 2);

                }
                portraitDialog.showPicker();
            }
        });

        titlebar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upload needs a crop first; otherwise only a toast asks the user to choose a
                // picture.
                if (croppedUri == null) {
                    ToastUtils.showToast("请选择图片再上传");
                } else {
                    LoadingDialogHelper.showLoading(UserProfileOfficePortraitActivity.this, "正在上传中,请稍后");
                    // The key is computed once and captured, so the uploaded object and the saved
                    // URL refer to the same key.
                    final String key = ImageUploader2.getInstance().buildOfficePortraitKey(croppedUri);
                    ImageUploader2.getInstance().requestTokenAndUpload(croppedUri, TAG, key, new ResultCallback() {
                        @Override
                        public void onSuccess(Object res, String info) {
                            // Built by plain concatenation of the socket URL and the key, with no
                            // separator added.
                            String url = BaseApplication.getSocketUrl() + key;
                            // saveBackgroundImg writes to the profile in its callbacks, so it is
                            // only called when a profile exists.
                            if (BaseApplication.getUserProfile() != null) {
                                saveBackgroundImg(url);
                            }
                        }

                        // Empty, paused and error outcomes all dismiss the loading dialog and show
                        // the same failure toast; croppedUri is kept so the user can retry.
                        @Override
                        public void onEmpty() {
                            super.onEmpty();
                            LoadingDialogHelper.dismissLoading();
                            ToastUtils.showToast("图片上传失败,请重试");
                        }

                        @Override
                        public void onPaused() {
                            super.onPaused();
                            LoadingDialogHelper.dismissLoading();
                            ToastUtils.showToast("图片上传失败,请重试");
                        }

                        @Override
                        public void onError(String error) {
                            super.onError(error);
                            LoadingDialogHelper.dismissLoading();
                            ToastUtils.showToast("图片上传失败,请重试");
                        }
                    });
                }
            }
        });
    }


    /**
     * Sends the session key as "uid" together with imgUrl; the loading dialog opened before the
     * upload is dismissed in every callback here.
     */
    private void saveBackgroundImg(final String imgUrl) {
        Map<String, String> p = new HashMap<String, String>();
        p.put("uid", UiUtils.getSessionKey());
        p.put("imgUrl", imgUrl);
        NetFacade.request("/api/user/setBackgroundImg/v1.json", TAG, p, true, new ResultCallback() {
            @Override
            public void onSuccess(Object res, String info) {
                LoadingDialogHelper.dismissLoading();
                // Updates the in-memory profile first, so listeners handling the event can read
                // the new bgImg; prefs are saved so the next initData shows it.
                BaseApplication.getUserProfile().bgImg = imgUrl;
                EventBus.getDefault().post(new BgImgChangedEvent());
                AppPrefs.setOfficeBgImg(imgUrl);
                ToastUtils.showSuccess("上传成功");

            }

            @Override
            public void onError(String error) {
                super.onError(error);
                LoadingDialogHelper.dismissLoading();
                ToastUtils.showError("上传失败,请重试");
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                LoadingDialogHelper.dismissLoading();
                BaseApplication.getUserProfile().bgImg = imgUrl;
                AppPrefs.setOfficeBgImg(imgUrl);
                EventBus.getDefault().post(new BgImgChangedEvent());
                ToastUtils.showSuccess("上传成功");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the parent's handling, every result is passed with its codes and cropHandler to
        // PhotoCropResultHandler.
        PhotoCropResultHandler.handleResult(this, cropHandler, requestCode, resultCode, data);
    }


}
