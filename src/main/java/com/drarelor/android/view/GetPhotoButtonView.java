/*
 * Shows a photo slot that displays either an add-photo prompt or a loaded image. createView
 * inflates the layout and finds the prompt, its caption and a SimpleDraweeView. setImage chooses
 * between the prompt and the image based on the URL. setImageUri turns a null Uri into the empty
 * case.
 */
package com.drarelor.android.view;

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
import com.drarelor.android.util.ImageUrlUtils;

public class GetPhotoButtonView extends BaseCustomView {

	public SimpleDraweeView photoView;

	public LinearLayout addPhotoLayout;

	private Activity activity;

	private TextView wordsText;

	private int widthPx;

    private int heightPx;


	public GetPhotoButtonView(Context context) {
        super(context);

    }

    public GetPhotoButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
		// Only this constructor keeps the context, which must be an Activity. With the
		// one-argument constructor, activity stays null.
		this.activity = (Activity) context;
    }

    @Override
    protected void initListeners(Context context) {

    }

	ImageView imageView;

	public void setImage(String url) {
		if(TextUtils.isEmpty(url)){
			addPhotoLayout.setVisibility(View.VISIBLE);
		}else{
			addPhotoLayout.setVisibility(View.GONE);
			photoView.setVisibility(View.VISIBLE);
			Uri uri = null;
			if(url.startsWith("file:///")){
				uri = Uri.parse(url);
			}else{
				uri = ImageUrlUtils.getImageUri(url);
			}
			// 设置图片
			photoView.setImageURI(uri);
		}

	}

	@Override
	protected void parseAttributes(Context context, AttributeSet attrs) {
		// wordsText is assigned only in createView, so this loop needs createView to have run
		// first. If a "words" attribute appears more than once, the last value wins.
		for (int i = 0; i < attrs.getAttributeCount(); i++) {
			String attrName = attrs.getAttributeName(i);
			if ("words".equals(attrName)) {
				String attrValue = attrs.getAttributeValue(i);
				wordsText.setText(attrValue);
			}
		}
		applyAttributes();
	}

	private void applyAttributes() {

	}

	@Override
	protected void createView() {
		rootView = (ViewGroup) View.inflate(getContext(), R.layout.view_chose_photo, null);
		addPhotoLayout = (LinearLayout) rootView.findViewById(R.id.ll_add_photo);
		wordsText = (TextView) rootView.findViewById(R.id.tv_words);
		photoView = (SimpleDraweeView) rootView.findViewById(R.id.iv_photo);
		imageView = (ImageView) findViewById(R.id.iv_image);

	}

	/**
	 * A null Uri becomes an empty string, which makes setImage show the add-photo prompt.
	 */
	public void setImageUri(Uri data) {
		if (data == null){
			setImage("");
			return;
		}
		setImage(data.toString());
	}



}
