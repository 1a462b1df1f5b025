/*
 * Handles payment flows. An instance holds the WeChat API registration and the Alipay call for one
 * activity. Static methods create consult, audio and album orders on the server and hand the
 * resulting PayInfo to Navigator.openTestPay. The audio and album order methods each use a static
 * flag that drops repeated calls until the server answers, so a second tap while a request is
 * pending does nothing.
 */
package com.drarelor.android.kit.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.hss01248.dialog.c_2;
import com.drarelor.android.kit.domain.consultation.OrderInfo;
import com.drarelor.android.kit.domain.test.PayInfo;
import com.drarelor.android.part.audio.AudioStub;
import com.drarelor.android.wxapi.WXPayEntryActivity;
import com.drarelor.newpack.mytoppack.json.JsonUtils;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PaymentHelper {
    public static final String wxAppId = "WX_APP_ID_PLACEHOLDER";
    public static final String wxAppSecret = "WX_APP_SECRET_PLACEHOLDER";
    /**
     * Message.what value that payWithAlipay posts; the Handler passed in should check for it to
     * pick out the payment result.
     */
    public static final int payResultWhat = 1;
    /**
     * Set by initWxApi. It stays null if the two-argument constructor gets false, so initWxApi
     * must run before handleWxResponse.
     */
    public IWXAPI api;
    private Activity activity;
    /**
     * Guard for createAlbumOrder. It is true from the moment a request is sent until its success,
     * empty or error callback clears it.
     */
    static boolean albumOrdering;

    public IWXAPI getApi() {
        return api;
    }

    public PaymentHelper(Activity activity, boolean initWxApi) {
        this.activity = activity;
        if (initWxApi) {
            initWxApi();
        }
    }

    public PaymentHelper(Activity activity) {
        this.activity = activity;
        initWxApi();
    }

    public void initWxApi() {
        api = WXAPIFactory.createWXAPI(activity, wxAppId, true);
        api.registerApp(wxAppId);
    }

    public void handleWxResponse(Intent intent, WXPayEntryActivity entry) {
        // Passes the intent from the WeChat callback activity to the API, with entry as the
        // receiver of the outcome.
        api.handleIntent(intent, entry);
    }

    public void payWithAlipay(final String orderInfo, final Handler handler) {
        // A null or empty order string makes this call do nothing, so the handler receives no
        // message at all.
        if (!TextUtils.isEmpty(orderInfo)) {
            com.j.prettylogger.Logger.log(orderInfo, new Object[0]);
            // PayTask.pay must not run on the main thread. It runs on a new thread, and its raw
            // result string reaches the handler's thread as a message.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    String result = alipay.pay(orderInfo, true);
                    Message msg = new Message();
                    msg.what = payResultWhat;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    public String getSignTypeParam() {
        return "sign_type=\"RSA\"";
    }

    /**
     * Appends the URL-encoded signature and the sign type to the server's signData. For example,
     * signData a=1 with sign x/y becomes a=1&sign="x%2Fy"&sign_type="RSA". On any error, such as a
     * missing key, the empty string is returned.
     */
    public String buildAlipayOrderString(JSONObject o) {
        String s = "";
        try {
            String sign = URLEncoder.encode(o.getString("sign"), "UTF-8");
            s = o.getString("signData") + "&" + "sign=\"" + sign + "\"&" + getSignTypeParam();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Reads the pay fields from the response's data object; a null argument returns null. If a key
     * is missing, the fields set before it keep their values and the rest keep the PayReq
     * defaults.
     */
    public PayReq buildWxPayRequest(JSONObject jsonObject) {
        PayReq req = null;
        if (jsonObject != null) {
            try {
                req = new PayReq();
                JSONObject o = jsonObject.getJSONObject("data");
                req.appId = o.getString("appid");
                req.partnerId = o.getString("partnerid");
                req.nonceStr = o.getString("noncestr");
                req.timeStamp = o.getString("timestamp");
                req.prepayId = o.getString("prepayid");
                req.packageValue = o.getString("package");
                req.sign = o.getString("sign");
            } catch (Exception e) {

            }
        }
        return req;
    }

    public static void createConsultOrder(final Activity activity, final int counselorId, int productId, final String userName, final Dialog dialog) {
        final Map<String, String> params = new HashMap<>();
        params.put("counselorId", "" + counselorId);
        params.put("productId", "" + productId);
        // The activity's simple class name is the request tag. On success the order is copied into
        // a PayInfo with the user name added, the pay screen opens, and this activity finishes.
        // Both success and error pass the caller's dialog to c_2.a.
        NetFacade.request("/api/order/product/create/counsult/v1.json", activity.getClass().getSimpleName(), params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object tag, String map) {
                OrderInfo orderInfo = JsonUtils.fromJson(map, OrderInfo.class);
                PayInfo payInfo = new PayInfo();
                payInfo.fee = orderInfo.fee;
                payInfo.goodsId = orderInfo.goodsId;
                payInfo.goodsName = orderInfo.goodsName;
                payInfo.transId = orderInfo.transId;
                payInfo.type = orderInfo.type;
                payInfo.id = orderInfo.id;
                payInfo.userName = userName;
                c_2.a(new DialogInterface[]{dialog});
                if (activity != null) {
                    Navigator.openTestPay(activity, payInfo);
                    activity.finish();
                }
            }

            @Override
            @SuppressLint("NewApi")
            public void onError(String msg) {
                super.onError(msg);
                c_2.a(new DialogInterface[]{dialog});
                ToastUtils.showDetail(msg);
                ToastUtils.showError("创建订单失败");
            }
        });
    }

    static boolean voiceOrdering = false;

    public static void createVoiceOrder(final int id, final Activity activity,
                                        String promoCode) {
        if (voiceOrdering) {
            //点的太快了
            return;
        }
        // Set before the request, so a repeated call returns at once. Each of the three callbacks
        // below clears it again.
        voiceOrdering = true;
        final Dialog dialog = c_2.a(activity, "正在生成订单",
                false, false).a();
        final String tag = "tag";
        Map<String, String> params = new HashMap<>();
        params.put("voiceId", "" + id);
        // promoCode is left out of the request when it is null or empty.
        if (!TextUtils.isEmpty(promoCode)) {
            params.put("promoCode", promoCode);
        }
        NetFacade.request("/api/order/voice/create/v1.json", tag,
                params, true, new ResultCallback() {
                    @Override
                    public void onSuccess(Object tag, String map) {
                        dialog.dismiss();
                        voiceOrdering = false;
                        PayInfo info = JsonUtils.fromJson(map, PayInfo.class);
                        // For status 7 an AudioStub event is posted instead of opening the pay
                        // screen.
                        if (info.status == 7) {
                            EventBus.getDefault().post(new AudioStub());
                            return;
                        }
                        Navigator.openTestPay(activity, info);
                    }

                    @Override
                    public void onEmpty() {
                        super.onEmpty();
                        voiceOrdering = false;
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        dialog.dismiss();
                        ToastUtils.showError(msg);
                        voiceOrdering = false;
                    }
                });

    }

    /**
     * Spends a free listen instead of creating an order. A success is handled exactly like an
     * empty response: it dismisses the dialog, lowers the local free-times count and posts
     * AudioStub.
     */
    public static void buyVoiceWithFreeTimes(int voiceId, final Activity activity) {
        final Dialog dialog = c_2.a(activity, "正在购买",
                false, false).a();
        final String tag = "tag";
        final Map<String, String> params = new HashMap<>();
        params.put("voiceId", "" + voiceId);
        NetFacade.request("/api/voice/payForFreeTimes/v1.json", tag, params, true, new ResultCallback() {

            @Override
            public void onEmpty() {
                super.onEmpty();
                dialog.dismiss();
                FreeTimesUtil.decrementFreeTimes();
                EventBus.getDefault().post(new AudioStub());
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                dialog.dismiss();
                ToastUtils.showError(msg);
            }

            @Override
            public void onSuccess(Object tag, String map) {
                // The response body is ignored; any success counts as a completed purchase.
                onEmpty();
            }
        });
    }

    public static void createAlbumOrder(final Activity activity, final int id) {
        if (albumOrdering) {
            return;
        }
        albumOrdering = true;
        final Dialog dialog = c_2.a(activity, "正在生成订单",
                false, false).a();
        Map<String, String> requestParams = new HashMap<>();
        final String payTag = "payTag";
        requestParams.put("albumId", "" + id);
        NetFacade.request("/api/order/album/create/v1.json", payTag,
                requestParams, true, new ResultCallback() {
                    @Override
                    public void onSuccess(Object tag, String map) {
                        albumOrdering = false;
                        PayInfo info = JsonUtils.fromJson(map, PayInfo.class);
                        // dismiss is wrapped so that a failure, such as a window that is already
                        // gone, cannot stop navigation to the pay screen.
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                        Navigator.openTestPay(activity, info);
                    }

                    @Override
                    public void onEmpty() {
                        super.onEmpty();
                        albumOrdering = false;
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                        ToastUtils.showError(msg);
                        albumOrdering = false;
                    }
                });
    }

}
