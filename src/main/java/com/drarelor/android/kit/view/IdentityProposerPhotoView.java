/*
 * Photo slot for an application form: a choose button, a tappable example image, an optional star
 * and a photo-type caption, inflated from view_proposer_photo. XML attributes configure the
 * button, example and caption in initAttributes. bindPhotoPicker stores the request code and
 * routes button clicks to a PhotoChooseListener. The host feeds the picked image back through
 * setCameraPhoto or setIvPhotoUri, which keep it as photoUri, and addImageToUpload sorts a local
 * or remote image into the upload list and the key map.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.activity.BigPicActvity;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.account.ImageUploader2;
import com.drarelor.android.kit.domain.MultiImageToNetBean;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.image.ImageUrlChecker;
import com.drarelor.newpack.image.ImageUtils;

import java.util.List;
import java.util.Map;

/**
 * Description: 申请小理 之上传照片控件
 */

public class IdentityProposerPhotoView extends BaseCustomView {
    /**
     * Request codes 20 to 24; setCameraPhoto matches only the first three against the stored
     * requestCode.
     */
    public static final int PHOTO_REQUEST_1 = 20;
    public static final int PHOTO_REQUEST_2 = 21;
    public static final int PHOTO_REQUEST_3 = 22;
    public static final int PHOTO_REQUEST_4 = 23;
    public static final int PHOTO_REQUEST_5 = 24;
    @Bind(R.id.iv_choose_photo)
    PhotoChooseButtonView ivChoosePhoto;
    @Bind(R.id.iv_example)
    SimpleDraweeView ivExample;
    @Bind(R.id.tv_star)
    TextView tvStar;
    @Bind(R.id.ll_phototype)
    LinearLayout llPhototype;
    @Bind(R.id.tv_phototype)
    TextView tvPhototype;
    @Bind(R.id.rl_choosephoto)
    RelativeLayout rlChoosephoto;
    @Bind(R.id.rl_root)
    RelativeLayout rlRoot;
    public int photoIndex;
    private Activity activity;
    /**
     * Stays 0 until bindPhotoPicker sets it, so setCameraPhoto ignores results that arrive before
     * that call.
     */
    private int requestCode;
    /**
     * Set only by setIvPhotoUri; a remote URL shown with setIvPhotoUrl leaves it unchanged.
     */
    private Uri photoUri;   // 照片本地地址
    private PhotoChooseListener photoListener;
    private String exampleName;
    /**
     * Stored only by setExample; it stays 0 when the example came from the ivExampleSrc attribute
     * or from setIvExampleSrc.
     */
    private int exampleResId;

    public IdentityProposerPhotoView(Context context) {
        super(context);
    }

    public IdentityProposerPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initData(final Context context) {
        // Tapping the example opens BigPicActvity with the stored resId and name; with no
        // setExample call these are 0 and null.
        ivExample.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BigPicActvity.class);
                intent.putExtra("resId", exampleResId);
                intent.putExtra("name", exampleName);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attrs) {
        String srcTv = "";
        int srcAdd = 0;
        int srcBg = 0;

        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            //这里拿到你在XML里面定义的属性

            srcAdd = "ivPCAddImageSrc".equals(attrs.getAttributeName(i)) ? attrs.getAttributeResourceValue(i, 0) : srcAdd;

            if ("tvPCHint".equals(attrs.getAttributeName(i))) {

                srcTv = attrs.getAttributeValue(i);  //这是获取属性值，拿到String
            }

            if ("ivPCBackground".equals(attrs.getAttributeName(i)))
                srcBg = attrs.getAttributeResourceValue(i, 0);

            if ("ivExampleSrc".equals(attrs.getAttributeName(i))) {  //范例图片可以从XML属性传进来
                int resId = attrs.getAttributeResourceValue(i, 0);
                if (resId != 0) {
                    ivExample.setImageURI(ImageUtils.getResourceUri(resId));
                }
            }

            if ("tvPhotoType".equals(attrs.getAttributeName(i))) {
                String photoType = attrs.getAttributeValue(i);  //这是获取属性值，拿到String
                // A non-empty type gives llPhototype new wrap_content params with 15dp top and
                // bottom margins and shows the caption. An empty one sets a -3dp bottom margin and
                // leaves the caption's visibility alone. Either way, the new params replace any
                // that llPhototype had from the layout.
                if (!TextUtils.isEmpty(photoType)) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = UiUtils.dp2px(15);
                    layoutParams.bottomMargin = UiUtils.dp2px(15);
                    llPhototype.setLayoutParams(layoutParams);
                    tvPhototype.setVisibility(View.VISIBLE);
                    tvPhototype.setText(photoType);
                } else {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.bottomMargin = UiUtils.dp2px(-3);
                    llPhototype.setLayoutParams(layoutParams);
                }
            }

            if ("isShowStar".equals(attrs.getAttributeName(i))) {
                boolean isShowStar = attrs.getAttributeBooleanValue(i, true);  //是否显示星号
                tvStar.setVisibility(isShowStar ? VISIBLE : GONE);
            }

        }
        // Runs after the loop with the collected values; an attribute absent from the XML passes 0
        // or an empty string.
        ivChoosePhoto.initContent(srcAdd, srcBg, srcTv);
    }

    /**
     * Sends the listener to the choose button instead of the whole view; a later bindPhotoPicker
     * call replaces it.
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        ivChoosePhoto.setOnClickListener(onClickListener);
    }

    /**
     * maxCount is not stored. The click handler does nothing until a PhotoChooseListener is set
     * with setPhotoChooseListener, and it replaces any listener set through setOnClickListener.
     */
    public void bindPhotoPicker(Activity activity, int requestCode, int maxCount) {
        this.requestCode = requestCode;
        this.activity = activity;
        ivChoosePhoto.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before setPhotoChooseListener are dropped; the listener is read at click
                // time, so it can be set before or after bindPhotoPicker.
                if (photoListener == null) {
                    return;
                }
                photoListener.onChooseClick();
            }
        });
    }

    public void setPhotoChooseListener(PhotoChooseListener photoListener) {
        this.photoListener = photoListener;
    }


    /**
     * Example: after bindPhotoPicker with 21, this shows the photo; with 23, 24 or the unbound
     * value 0, it does nothing.
     */
    public void setCameraPhoto(Uri pathUri) {
        switch (requestCode) {  //本地地址。拍照或者从相册选择的图片的本地地址
            case PHOTO_REQUEST_1:
                setIvPhotoUri(pathUri);
                break;
            case PHOTO_REQUEST_2:
                setIvPhotoUri(pathUri);
                break;
            case PHOTO_REQUEST_3:
                setIvPhotoUri(pathUri);
                break;
        }
    }

    public int getRequestcode() {
        return requestCode;
    }
    
    public void setIvPhotoUri(Uri uri) {
        // Null or empty URIs are ignored, which keeps the earlier photo and photoUri.
        if (uri != null && !TextUtils.isEmpty(uri.toString())) {  //设置本地图片
            this.photoUri = uri;

            ivChoosePhoto.setPhoto(uri);
        }
    }

    public void setIvPhotoUrl(String url) {  //设置图片网络地址时
        ivChoosePhoto.setPhoto(url);
    }


    public String getIvPhotoUriStr() {

        // Returns null rather than an empty string when no local photo has been set.
        return (photoUri != null && !TextUtils.isEmpty(photoUri.toString())) ? photoUri.toString() : null;

    }

    public Uri getPhotoUri() {
        return photoUri;
    }


    @Override
    protected void initChildViews() {
        container = (ViewGroup) View.inflate(UiUtils.getAppContext(), R.layout.view_proposer_photo, null);
        ButterKnife.bind(this, container);
    }

    public void setCertificateName(String certificateName) {  //设置证件照名称
        if (!TextUtils.isEmpty(certificateName))
            tvPhototype.setText(certificateName);
    }

    /**
     * @param resId       范例图片资源,为-1时不改变图片
     * @param exampleName 范例图片名称
     */
    public void setExample(int resId, String exampleName) {  //设置范例图片
        // -1 keeps both the shown image and the stored resId; the name is replaced in every case,
        // even with null.
        if (resId != -1) {
            ivExample.setImageURI(ImageUtils.getResourceUri(resId));
            this.exampleResId = resId;
        }
        this.exampleName = exampleName;
    }

    /**
     * Changes only the shown image, not exampleResId, so tapping the example still opens the
     * resource given to setExample.
     */
    public void setIvExampleSrc(int resId) { //设置范例图片
        if (resId != -1)
            ivExample.setImageURI(ImageUtils.getResourceUri(resId));
    }

    public void setTvStarShow(boolean isVisibility) {
        tvStar.setVisibility(isVisibility ? VISIBLE : GONE);
    }

    /**
     * iv_uri must not be null, since its string form is checked first. A local URI gets a file
     * name from ImageUploader2 and goes into both list and mapImg. A remote one goes into mapImg
     * only, with an empty file name. A second call with the same key replaces the map entry.
     */
    public void addImageToUpload(Uri iv_uri, List<MultiImageToNetBean> list, Map<String, MultiImageToNetBean> mapImg, String key) {
        MultiImageToNetBean mutiImg = new MultiImageToNetBean();
        //证件照如果是网络图片就不需要加入到图片上传的容器,本地地址的话加入到mapImg里 key为服务器接口params中的key
        if(!ImageUrlChecker.isRemoteUrl(iv_uri.toString())) {
            String fileName = ImageUploader2.getInstance().buildIdentityProposerKey(iv_uri);
            mutiImg = new MultiImageToNetBean();
            mutiImg.fileNames = fileName;
            mutiImg.uri = iv_uri;
            list.add(mutiImg);
            mapImg.put(key,mutiImg);
        }else{
            mutiImg.fileNames="";
            mutiImg.uri = iv_uri;
            mapImg.put(key,mutiImg);
        }
    }

}
