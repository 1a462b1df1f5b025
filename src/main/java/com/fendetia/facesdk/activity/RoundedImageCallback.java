/*
 * Receives a bitmap from AsyncBitmapLoader and sets a rounded-corner copy of it on the given
 * ImageView.
 */
package com.fendetia.facesdk.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.AsyncBitmapLoader;

class RoundedImageCallback implements AsyncBitmapLoader.ImageCallBack {

	final Aty_EditUserinfo activity;

	RoundedImageCallback(Aty_EditUserinfo aty_EditUserinfo) {
		activity = aty_EditUserinfo;
	}

	@Override
	public void imageLoad(ImageView imageView, Bitmap bitmap) {

		// The corner radius passed is 4 * 120f, that is 480.
		imageView.setImageBitmap(SuperIDUtils.getRoundedCornerBitmap(bitmap,
				4 * 120f));

	}
}
