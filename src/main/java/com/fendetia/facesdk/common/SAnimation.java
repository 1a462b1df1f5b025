/*
 * Builds view animations. One is a flashing alpha animation whose listener is a
 * FaceRegistAnimationListener holding the caller's views. Two are translations that hide a view by
 * sliding it up by its own height and show it by sliding it back down. The last two are plain 300
 * ms fades. Each call returns a new Animation, which the caller starts.
 */
package com.fendetia.facesdk.common;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendetia.facesdk.view.FaceRegistView;

public class SAnimation {

	public static Animation animAlpha(ImageView viewfooterleft, FaceRegistView fullcanvas, TextView tvtext) {
		AlphaAnimation alphaflashAnimation = new AlphaAnimation(0.1f, 1.0f);
		alphaflashAnimation.setDuration(300);
		// Six repeats in REVERSE mode give seven 300 ms passes, alternating up and down, or 2.1
		// seconds in all. The seventh pass runs forward, so the flash ends at full opacity.
		alphaflashAnimation.setRepeatCount(6);
		alphaflashAnimation.setRepeatMode(Animation.REVERSE);
		alphaflashAnimation.setAnimationListener(new FaceRegistAnimationListener(viewfooterleft, tvtext, fullcanvas));
		return alphaflashAnimation;
	}

	public static Animation animHide(Context context, int movey) {
		// Y moves from 0 to minus one times the view's own height, so the view slides up by
		// exactly its height. movey is the duration in milliseconds.
		Animation transHideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
		transHideAnimation.setDuration(movey);
		transHideAnimation.setInterpolator(context, android.R.anim.anticipate_interpolator);
		return transHideAnimation;
	}
	
	public static Animation animShow(Context context, int movey) {
		Animation showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
		// The show slide waits movey ms and then runs for movey ms. Paired with animHide using the
		// same movey, it starts just as the hide ends.
		showAnimation.setStartOffset(movey);
		showAnimation.setDuration(movey);
		showAnimation.setInterpolator(context, android.R.anim.overshoot_interpolator);
		return showAnimation;
	}
	
	public static Animation alphaShow() {
		AlphaAnimation buttonAnimation = new AlphaAnimation(0.1f, 1.0f);
		buttonAnimation.setDuration(300);
		return buttonAnimation;
	}

	public static Animation alphaHide() {
		AlphaAnimation buttonanimationhide = new AlphaAnimation(1.0f, 0.1f);
		buttonanimationhide.setDuration(300);
		return buttonanimationhide;
	}
	
}
