// Stand-in for the old WeChat SDK's IWXAPI, which is not served. WeChat is not installed here:
// a pay request comes back at once to the app's <package>.wxapi.WXPayEntryActivity as unpaid
// (errCode -2, cancelled), as WeChat reports a payment the user did not make. Only a test may
// set another code through nextErrCode.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class IWXAPI {
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final String EXTRA_TYPE = "_wxapi_command_type";
    public static final int UNPAID = -2;
    public static int nextErrCode = UNPAID;
    public static BaseReq lastReq;

    private final Context context;
    public String appId;

    IWXAPI(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public boolean registerApp(String id) {
        appId = id;
        return true;
    }

    /**
     * This stub always returns false; the real SDK checks whether WeChat is installed on the
     * device.
     */
    public boolean isWXAppInstalled() {
        return false;
    }

    /** The API level of the installed WeChat: 0, as none is installed. */
    public int getWXAppSupportAPI() {
        return 0;
    }

    /**
     * In this stub nothing reaches WeChat; nextErrCode applies to this one request and is then set
     * back to UNPAID.
     */
    public boolean sendReq(BaseReq req) {
        lastReq = req;
        Intent intent = new Intent().setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
        intent.putExtra(EXTRA_ERR_CODE, nextErrCode).putExtra(EXTRA_TYPE, req.getType());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        nextErrCode = UNPAID;
        context.startActivity(intent);
        return true;
    }

    /** Hands a WeChat answer carried by the intent to the handler; false when it carries none. */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) return false;
        BaseResp resp = new BaseResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, UNPAID);
        resp.type = intent.getIntExtra(EXTRA_TYPE, 5);
        handler.onResp(resp);
        return true;
    }
}
