// Stand-in for Umeng share's UMSocialService, which is not served. No share platform (WeChat,
// QQ, Weibo) can be reached here, so a post starts and then completes with code 40000 (not
// shared); callers treat every code but 200 as a failed share. The content set is kept.
// Sign-in (doOauthVerify) needs the platform's app and servers too, so it reports an error.
package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class UMSocialService {
    public static final int NOT_SHARED = 40000;
    private final SocializeConfig config = new SocializeConfig();
    public final SocializeEntity entity = new SocializeEntity();
    public SHARE_MEDIA lastPlatform;

    public interface AuthListener {
        void onComplete(android.os.Bundle values);

        void onError(String message);
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, AuthListener listener) {
        lastPlatform = platform;
        listener.onError(platform + " sign-in is not available");
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        lastPlatform = platform;
        if (listener != null) {
            listener.onStart();
            listener.onComplete(platform, NOT_SHARED, entity);
        }
    }
}
