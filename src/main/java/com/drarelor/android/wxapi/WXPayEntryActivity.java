/*
 * Receives WeChat payment results and turns them into app events. onCreate and onNewIntent pass
 * each incoming intent to PaymentHelper with this activity as the handler. onResp maps a payment
 * response's error code to a result number, posts it as a RankHolder event and finishes. The
 * activity also finishes on a PayFinishedEvent or AudioStub event; it registers with EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.drarelor.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarelor.android.kit.event.RankHolder;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.PaymentHelper;
import com.drarelor.android.part.audio.AudioStub;
import com.drarelor.android.part.pay.event.PayFinishedEvent;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    private PaymentHelper payHandler;

    public int payType;
    public int payResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payHandler = new PaymentHelper(this);
        payHandler.handleWxResponse(getIntent(), this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent consistent with the intent just handled when the activity is
        // reused.
        setIntent(intent);
        payHandler.handleWxResponse(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: 微信支付的回调类型
        if (resp.getType() == 5) {
            int payResult;
            // WeChat SDK codes map as: 0 (success) to 2, -1 (error, with a retry toast) to 1, -2
            // (cancelled by the user) to 3, and anything else to -1.
            if (resp.errCode == 0) {
                payResult = 2;
            } else if (resp.errCode == -1) {
                ToastUtils.showError("支付失败,请重试");
                payResult = 1;
            } else if (resp.errCode == -2) {
                payResult = 3;
            } else {
                payResult = -1;
            }
            EventBus.getDefault().post(new RankHolder(payResult));
            WXPayEntryActivity.this.finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {

    }


    // ------------------EventBus recipient
    public void onEventMainThread(PayFinishedEvent event) {
        finish();
    }

    public void onEventMainThread(AudioStub event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



}
