/*
 * Unless the activity is finishing, hides the loading view's progress indicator and switcher, and
 * first steps the switcher back one child when showPrevious is set.
 */
package com.fendetia.facesdk.view;

import android.app.Activity;
import android.view.View;

class LoadingHideTask implements Runnable {
	final LoadingView loadingView;
	final Activity activity;
	final boolean showPrevious;

	LoadingHideTask(LoadingView loadingView, Activity activity, boolean showPrevious) {
		this.loadingView = loadingView;
		this.activity = activity;
		this.showPrevious = showPrevious;
	}

	@Override
	public void run() {
		if (!activity.isFinishing()) {
			if (showPrevious) {
				loadingView.mSwitcher.showPrevious();
			}
			loadingView.mPdloading.setVisibility(View.GONE);
			loadingView.mSwitcher.setVisibility(View.GONE);
		}
	}
}
