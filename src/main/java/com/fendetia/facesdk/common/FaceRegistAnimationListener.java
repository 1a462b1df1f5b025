/*
 * Serves as the listener of a hint animation: when it ends, the hint image and text are faded out
 * and set to GONE, and the registration view's sCount, sIsStart and sSavePic fields are reset to
 * 0, true and true. The start and repeat callbacks do nothing.
 */
package com.fendetia.facesdk.common;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendetia.facesdk.view.FaceRegistView;

final class FaceRegistAnimationListener implements Animation.AnimationListener{
	final ImageView hintImage;
	final TextView hintText;
	final FaceRegistView registView;
	FaceRegistAnimationListener(ImageView hintImage, TextView hintText, FaceRegistView registView ){
		this.hintImage = hintImage;
		this.hintText = hintText;
		this.registView = registView;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		hintImage.setAnimation(SAnimation.alphaHide());
		hintImage.setVisibility(View.GONE);
		
		hintText.setAnimation(SAnimation.alphaHide());
		hintText.setVisibility(View.GONE);
				
		registView.sCount = 0;
		registView.sIsStart = true;
		registView.sSavePic = true;
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}
};
