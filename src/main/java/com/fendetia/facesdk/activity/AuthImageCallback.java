/*
 * Image callback for AsyncBitmapLoader that holds an Aty_Auth reference. When a bitmap arrives, it
 * is set directly on the ImageView passed to imageLoad.
 */
package com.fendetia.facesdk.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fendetia.facesdk.net.AsyncBitmapLoader;

class AuthImageCallback implements AsyncBitmapLoader.ImageCallBack {
	final Aty_Auth activity;
	
	AuthImageCallback(Aty_Auth activity) {
		this.activity = activity;
	}
	
	@Override
	public void imageLoad(ImageView imageView, Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
}
