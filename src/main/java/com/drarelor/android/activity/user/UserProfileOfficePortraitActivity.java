/*
 * Shows and replaces the user's background picture. initData picks the image to display from the
 * "url" extra, then the cached background url, then the logged-in user's avatar_bg_url, and swaps
 * the placeholder icon for the image view when one is found. Tapping the layout triggers a
 * PortraitPickListener and the title bar's right button a PortraitSaveListener, and activity
 * results go to PhotoCropHelper2 with cropCallback. uploadPortrait sends the chosen image url with
 * the user id to the background-image endpoint through ApiClient.
 */
package com.drarelor.android.activity.user;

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
import com.drarelor.android.helper.CacheStore;
import com.drarelor.android.libPhotoCroper.PhotoCropHelper2;
import com.drarelor.android.utils.AppUtils;
import com.drarelor.android.view.ChooseCallback;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.net.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class UserProfileOfficePortraitActivity extends BaseActivity {

    private static final String logTag = "UserProfileOfficePortraitActivity";
    @Bind(R.id.iv_choose_officePortait)
    SimpleDraweeView ivChooseOfficePortait;//显示用户选择的图片
    @Bind(R.id.iv_icon_choose_officeortrait2)
    ImageView ivIconChooseOfficeortrait2;//图片+
    @Bind(R.id.ll_officepostait)
    LinearLayout llOfficepostait;
    @Bind(R.id.tv_example)
    TextView tvExample;//设置样例显示
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    public Uri imageUri;


    ChooseCallback photoPicker;
    /**
     * Created when the activity object is constructed, so it already exists when the first result
     * reaches onActivityResult.
     */
    com.yalantis.ucrop.b_2 cropCallback = new PortraitCropListener(this);

    @Override
    protected void initView() {
        setContentView(R.layout.activity_user_officeportait);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra("url");
        // A non-empty extra takes precedence over both cached sources.
        if (url != null && !TextUtils.isEmpty(url)) {
            ivIconChooseOfficeortrait2.setVisibility(View.GONE);
            ivChooseOfficePortait.setVisibility(View.VISIBLE);
            ivChooseOfficePortait.setImageURI(Uri.parse(url));
        } else {
            String cacheAvatar_bg_url = CacheStore.getBackgroundUrl();
            if (!TextUtils.isEmpty(cacheAvatar_bg_url)) {
                ivIconChooseOfficeortrait2.setVisibility(View.GONE);
                ivChooseOfficePortait.setVisibility(View.VISIBLE);
                ivChooseOfficePortait.setImageURI(Uri.parse(cacheAvatar_bg_url));
            } else if (BaseApplication.getUserInfo() != null) {
                String avatar_bg_url = BaseApplication.getUserInfo().avatar_bg_url;
                if (!TextUtils.isEmpty(avatar_bg_url)) {
                    ivIconChooseOfficeortrait2.setVisibility(View.GONE);
                    ivChooseOfficePortait.setVisibility(View.VISIBLE);
                    ivChooseOfficePortait.setImageURI(Uri.parse(avatar_bg_url));
                }
            }
        }
    }

    @Override
    protected void initEvents() {
        llOfficepostait.setOnClickListener(new PortraitPickListener(this));
        titlebar.setRightOnClickListener(new PortraitSaveListener(this));

    }

    /**
     * Posts uid and imgUrl to the setBackgroundImg endpoint. The request is tagged with logTag,
     * and the same url is given to PortraitUploadCallback.
     */
    private void uploadPortrait(final String urlTemp) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", AppUtils.getUid());
        params.put("imgUrl", urlTemp);
        ApiClient.request("/api/user/setBackgroundImg/v1.json", logTag, params, true, new PortraitUploadCallback(this, urlTemp));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is passed on to PhotoCropHelper2 after the base
        // class has handled it.
        PhotoCropHelper2.handleActivityResult(this, cropCallback, requestCode, resultCode, data);
    }

}
