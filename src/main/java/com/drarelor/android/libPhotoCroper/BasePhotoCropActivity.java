/*
 * Forwards every activity result to PhotoCropHelper.handleResult, passing itself as the callback.
 * All of its callback methods are empty and getCropConfig returns null, leaving subclasses to
 * override whichever they need.
 */
package com.drarelor.android.libPhotoCroper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class BasePhotoCropActivity extends Activity implements PhotoCropCallback {
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		PhotoCropHelper.handleResult(this, requestCode, resultCode, data);
	}
	
	@Override
	public void onCropError(String message) {
	}
	
	@Override
	public void onCropped(Uri outputFile) {
	}
	
	@Override
	public void onCropStart() {
	}
	
	@Override
	public CropConfig getCropConfig() {
		return null;
	}
	
	@Override
	public Activity getActivity() {
		return this;
	}

	 @Override
	    protected void onDestroy() {
	        super.onDestroy();
	    }
}
