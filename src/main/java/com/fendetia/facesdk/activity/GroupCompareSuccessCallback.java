/*
 * Success side of the group compare upload: passes only the response's data object to
 * doFacesCallBack, which receives null when the response has no data object.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkGroupCompare;

import org.json.JSONObject;

class GroupCompareSuccessCallback implements MsdkGroupCompare.SuccessCallback {
    final GroupCompareFacesCallback facesHolder;

    GroupCompareSuccessCallback(GroupCompareFacesCallback facesHolder) {
        this.facesHolder = facesHolder;
    }

    @Override
    public void onSuccess(JSONObject uploadFaceResp) {
        facesHolder.compare.doFacesCallBack(uploadFaceResp.optJSONObject("data"));
    }
}
