/*
 * Full-screen image viewer that takes a url, a drawable resource id or neither from the launching
 * intent and loads the image into a zoomable PhotoDraweeView through Fresco. A loading page covers
 * the container until the image or an error arrives. initViews binds the views, and initData reads
 * the extras, builds the LoadingPageManager and calls showImage, which must come after the manager
 * exists because it shows the loading page at once. loadImageInfo asks the image server for the
 * pixel size, sizes the view, then loads.
 */
package com.drarelor.android.activity;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.api.DisplaySize;
import com.drarelor.android.kit.domain.img.QiniuImgInfo;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.image.ImageUtils;
import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

/**
 * 大图查看页面,轻触/双击/捏合/放大
 */
public class BigPicActvity extends BaseActivity {
    private static final String TAG = "BigPicActvity";
    @Bind(R.id.titlebar)
    RightTextTitlebarView titlebar;
    @Bind(R.id.container)
    RelativeLayout container;
    LoadingPageManager loadingPageManager;

    @Bind(R.id.iv_pic)
    PhotoDraweeView mPhotoDraweeView;

    String imageUrl;
    private int resId;
    String imageName;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_big_pic);
        ButterKnife.bind(this);
        // Passes the color resource id itself, not a resolved color value.
        titlebar.setBgColor(R.color.trans50);
    }

    @Override
    protected void initData() {
        imageUrl = getIntent().getStringExtra("url");
        // -1 marks 'no resource'; showImage checks for exactly that value.
        resId = getIntent().getIntExtra("resId", -1);
        imageName = getIntent().getStringExtra("name");

        // An absent or empty name falls back to 查看大图 ('view large image').
        if (TextUtils.isEmpty(imageName)) {
            imageName = "查看大图";
        }
        titlebar.setTitle(imageName);
        Logger.debug(imageUrl);
        // Created only once, so a repeated initData call keeps the existing manager; its retry
        // handler does nothing.
        if (loadingPageManager == null) {
            loadingPageManager = new LoadingPageManager(container, new LoadingPageListener() {
                @Override
                public void onRetryClick(View v) {

                }
            });

        }


        showImage();


    }

    /**
     * Appends ?imageInfo to the url and reads width and height from the JSON reply. An image
     * smaller than the display on both sides gets a view of exactly its size, centered; for
     * example, 400x300 on a 1080x1920 display stays 400x300. An image at least as wide as the
     * display but shorter fills the parent, and a taller one keeps its current layout. showImage
     * then loads the picture into the resized view.
     */
    private void loadImageInfo() {
        NetFacade.requestRaw(imageUrl + "?imageInfo", TAG, new ResultCallback() {
            @Override
            public void onSuccess(Object result, String rawResult) {
                QiniuImgInfo qiniuImgInfo = JsonUtils.fromJson(rawResult, QiniuImgInfo.class);
                int width = qiniuImgInfo.width;
                int height = qiniuImgInfo.height;
                if (width < DisplaySize.width && height < DisplaySize.height) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mPhotoDraweeView.setLayoutParams(params);
                } else if (width >= DisplaySize.width && height < DisplaySize.height) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    mPhotoDraweeView.setLayoutParams(params);
                }
                showImage();
            }
        });

    }

    /**
     * 显示图片
     */
    private void showImage() {
        // The url wins when present; otherwise resId is used unless it is -1, and with neither the
        // builder gets no uri.
        PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
        if (TextUtils.isEmpty(imageUrl)) {
            if (resId != -1) {
                controller.setUri(ImageUtils.resIdToUri(resId));
            }
        } else {
            controller.setUri(Uri.parse(imageUrl));
        }
        controller.setAutoPlayAnimations(true);
        // Passing the old controller lets Fresco reuse it rather than start afresh on each call.
        controller.setOldController(mPhotoDraweeView.getController());
        // The loading page is shown before the request starts and is hidden only in
        // onFinalImageSet; onFailure replaces it with the error page.
        loadingPageManager.showLoadingPage();
        controller.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                loadingPageManager.hideLoadingPage();
                if (imageInfo == null || mPhotoDraweeView == null) {
                    return;
                }
                // Giving the view the image's own pixel size lets PhotoDraweeView scale and zoom
                // relative to the real picture.
                mPhotoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                loadingPageManager.showErrorPage();
            }

        });

        mPhotoDraweeView.setController(controller.build());
        // The tap handlers only show toasts with the tap position or the event name; the
        // long-press handler returns true so the long press is consumed.
        mPhotoDraweeView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                Toast.makeText(view.getContext(), "onPhotoTap :  x =  " + x + "; y =" + " " + y, Toast.LENGTH_SHORT).show();

            }
        });

        mPhotoDraweeView.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                Toast.makeText(view.getContext(), "onViewTap", Toast.LENGTH_SHORT).show();
            }
        });
        mPhotoDraweeView.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        Toast.makeText(view.getContext(), "onLongClick", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                });

    }

    @Override
    protected void initListeners() {

    }

}
