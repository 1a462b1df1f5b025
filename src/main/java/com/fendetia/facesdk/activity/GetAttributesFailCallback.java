/*
 * Forwards a failed user-level attributes request, started by FaceCaptureCallback, to the features
 * activity's requestFail with the error type unchanged.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkGetAttributes;

class GetAttributesFailCallback implements MsdkGetAttributes.FailCallback {
	final FaceCaptureCallback parent;
	GetAttributesFailCallback(FaceCaptureCallback parent){
		this.parent = parent;
	}

	@Override
	public void onFail(int errorType) {
		parent.activity.requestFail(errorType);
	}
}
