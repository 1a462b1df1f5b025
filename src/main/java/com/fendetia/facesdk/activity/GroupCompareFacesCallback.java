/*
 * Called by FacesGroupCompareView once faces are captured: it stops detection, hides the preview
 * and uploads face.jpg through MsdkGroupCompare. The upload uses the cached app token and the
 * group and source app ids, and its callbacks report back to the same activity.
 */
package com.fendetia.facesdk.activity;

import android.view.View;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.SDKConfig;
import com.fendetia.facesdk.net.MsdkGroupCompare;
import com.fendetia.facesdk.view.FacesGroupCompareView;

import java.io.File;

class GroupCompareFacesCallback implements FacesGroupCompareView.IFacesCallback {
    final Aty_BaseGroupCompare compare;

    GroupCompareFacesCallback(Aty_BaseGroupCompare compare) {
        this.compare = compare;
    }

    @Override
    public void facesCallback() {
        compare.requestFacesData();
        // Clearing mIsFaceDete also makes a later GroupCompareTimeoutRunnable do nothing.
        compare.mIsFaceDete = false;
          compare.mSurfaceView.setVisibility(View.INVISIBLE);//隐藏预览层

          File file = new File(SDKConfig.PICPATH+"/face.jpg");
          new MsdkGroupCompare(Aty_BaseGroupCompare.instance, Cache.getCached(compare.mContext, "app_token"),
                  compare.group_id, compare.source_app_id, file,
                              new GroupCompareSuccessCallback(this),
                              new GroupCompareFailCallback(this));
    }

}
