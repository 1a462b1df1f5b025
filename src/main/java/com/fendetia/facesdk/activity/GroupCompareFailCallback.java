/*
 * Failure side of the group compare upload: it ignores the error JSON and calls
 * doFacesCallBackFail on the activity, the same path the timeout takes.
 */
package com.fendetia.facesdk.activity;

import com.fendetia.facesdk.net.MsdkGroupCompare;

import org.json.JSONObject;

class GroupCompareFailCallback implements MsdkGroupCompare.FailCallback {
    final GroupCompareFacesCallback facesHolder;

    GroupCompareFailCallback(GroupCompareFacesCallback facesHolder) {
        this.facesHolder = facesHolder;
    }

    @Override
    public void onFail(JSONObject errorResult) {
        facesHolder.compare.doFacesCallBackFail();
    }

}
