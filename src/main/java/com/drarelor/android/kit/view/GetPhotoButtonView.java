/*
 * Shows a photo slot: an inflated layout with an add-photo prompt, a caption taken from the raw
 * "words" XML attribute, and a Fresco SimpleDraweeView. initChildViews fills the child fields that
 * initAttributes and setImage then use. setImageUri funnels into setImage, which swaps the prompt
 * for the photo once a non-empty path arrives.
 */
package com.drarelor.android.kit.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseCustomView;
import com.drarelor.android.kit.util.WebUtils;

/**
 * Description:让用户上传照片的view
 */
public class GetPhotoButtonView extends BaseCustomView {

    public LinearLayout llAddPhoto;
    public SimpleDraweeView ivPhoto;
    ImageView ivImage;
    private TextView tvWords;

    private int minLines, maxLines;
    private Activity activity;

    public GetPhotoButtonView(Context context) {
        super(context);
    }

    public GetPhotoButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast requires an Activity context. The one-argument constructor leaves activity
        // null.
        activity = (Activity) context;
    }

    @Override
    protected void initData(Context context) {

    }

    public void setImage(String path) {
        if (TextUtils.isEmpty(path)) {
            llAddPhoto.setVisibility(VISIBLE);
        } else {
            llAddPhoto.setVisibility(GONE);
            ivPhoto.setVisibility(VISIBLE);
            Uri mUri;
            if (path.startsWith("file:///")) {
                mUri = Uri.parse(path);
            } else {
                mUri = WebUtils.parseUri(path);
            }
            ivPhoto.setImageURI(mUri);
        }
    }

    @Override
    protected void initAttributes(Context context, AttributeSet attributeSet) {
        for (int i = 0; i < attributeSet.getAttributeCount(); i++) {

            // Matching by bare name accepts "words" from any namespace and sets its raw string
            // value, so tvWords must already be bound by initChildViews.
            String name = attributeSet.getAttributeName(i);
            if ("words".equals(name)) {
                tvWords.setText(attributeSet.getAttributeValue(i));
            }
        }
        setupListeners();
    }

    private void setupListeners() {
    }


    @Override
    protected void initChildViews() {
        container = (ViewGroup) View.inflate(getContext(), R.layout.view_chose_photo, null);
        llAddPhoto = (LinearLayout) container.findViewById(R.id.ll_add_photo);
        tvWords = (TextView) container.findViewById(R.id.tv_words);
        ivPhoto = (SimpleDraweeView) container.findViewById(R.id.iv_photo);
        ivImage = (ImageView) findViewById(R.id.iv_image);
    }

    public void setImageUri(Uri mUri) {
        if (mUri == null) {
            setImage("");
        } else {
            setImage(mUri.toString());
        }
    }
}
