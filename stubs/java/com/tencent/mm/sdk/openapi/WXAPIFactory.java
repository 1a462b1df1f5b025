// Stand-in for the old WeChat SDK's WXAPIFactory, which is not served.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    /**
     * In this stub, checkSignature is ignored.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI(context.getApplicationContext() != null ? context.getApplicationContext() : context, appId);
    }
}
