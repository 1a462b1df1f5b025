/*
 * Adapts the Umeng SnsPostListener to the nested three-method ShareCallback. onStart is passed
 * straight through, and onComplete calls onSuccess when eCode is 200 and onError for any other
 * code.
 */
package com.drarelor.android.kit.hooks;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class ShareListener implements SocializeListeners.SnsPostListener {

    /**
     * Package-private and null until setCallback is called; while it is null, every event is
     * dropped.
     */
    ShareCallback callback;

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
        if (eCode == 200) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            if (callback != null) {
                callback.onError();
            }
        }
    }

    public interface ShareCallback {

        void onStart();

        void onSuccess();

        void onError();

    }
}
