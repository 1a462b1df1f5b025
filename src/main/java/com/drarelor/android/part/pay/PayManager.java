/*
 * Handles the order requests around a payment. createOrder shows a loading dialog, sends the given
 * parameters to the given URL, copies the returned order into a PayInfo and opens the payment
 * screen. updateOrderStatus reports an order status. For status "2" it shows a loading overlay; on
 * success it then opens a screen chosen by type and posts AudioStub and PayFinishedEvent. Failed
 * updates are retried, with the failure count kept on the one instance returned by getInstance.
 */
package com.drarelor.android.part.pay;

import android.app.Activity;
import android.app.Dialog;

import com.drarelor.android.kit.domain.test.ConsultantOrderInfo;
import com.drarelor.android.kit.domain.test.PayInfo;
import com.drarelor.android.kit.event.CloseEvent;
import com.drarelor.android.kit.util.DialogHelper;
import com.drarelor.android.kit.util.DialogUtils;
import com.drarelor.android.kit.util.LoadingDialogHelper;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.part.audio.AudioStub;
import com.drarelor.android.part.pay.event.PayFinishedEvent;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayManager {
    /**
     * Counts updateOrderStatus failures for every call made through the instance; it is reset to 0
     * only once it passes 3.
     */
    int retryCount = 0;
    private static PayManager instance;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static PayManager getInstance() {
        if (instance == null) {
            synchronized (PayManager.class) {
                instance = new PayManager();
            }
        }
        return instance;
    }

    // 生成订单
    public void createOrder(final Activity activity, Map<String, String> params, String url) {
        // The dialog stays open until the request either succeeds or fails.
        final Dialog loadingDialog = DialogUtils.showLoadingDialog(activity, "正在生成订单，请等待");
        NetFacade.request(url, "TestPayActivity", params, true,
                new ResultCallback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject response, String r) {
                        // The loading dialog is dismissed on success, and also on error before
                        // the toast shows.
                        if (loadingDialog != null) {
                            if (loadingDialog.isShowing())
                                loadingDialog.dismiss();
                        }
                        // The raw response text is parsed with fastjson, and its fields are copied
                        // one by one into the PayInfo passed to Navigator.openTestPay.
                        ConsultantOrderInfo consultantOrderInfo = com.alibaba.fastjson.JSONObject.parseObject(r, ConsultantOrderInfo.class);
                        PayInfo info = new PayInfo();
                        info.goodsId = consultantOrderInfo.goodsId;
                        info.id = consultantOrderInfo.id;
                        info.goodsName = consultantOrderInfo.goodsName;
                        info.fee = consultantOrderInfo.fee;
                        info.transId = consultantOrderInfo.transId;
                        info.type = consultantOrderInfo.type;
                        info.userName = consultantOrderInfo.userName;
                        Navigator.openTestPay(activity, info);
                    }

                    @Override
                    public void onError(String err) {
                        super.onError(err);
                        if (loadingDialog != null) {
                            if (loadingDialog.isShowing())
                                loadingDialog.dismiss();
                        }
                        ToastUtils.show(err);
                    }
                });
    }

    // 更新订单状态
    public void updateOrderStatus(final Activity activity, final int orderId, final String status, final int type,
                                  final int extraId, final String tag) {
        // Only status "2" shows the loading overlay and leads to another screen on success.
        if (status.equals("2")) {
            LoadingDialogHelper.showLoading(activity, "支付成功,请稍后");
        }
        Map<String, String> params = new HashMap<>();
        params.put("orderId", "" + orderId);
        params.put("status", status);
        NetFacade.request("/api/order/updateOrderClientStatus/v1.json", tag, params, true, new ResultCallback() {

            @Override
            public void onSuccess(Object r, String info) {
                // A success with a body takes the same path as an empty response; the body itself
                // is not read.
                onEmpty();
            }

            @Override
            public void onEmpty() {
                super.onEmpty();
                com.j.prettylogger.Logger.debug("更新状态成功 , ");
                if (status.equals("2")) {
                    LoadingDialogHelper.dismissLoading();
                    // Type 2 opens the read-info form with the order id, 3 opens the order detail,
                    // and 4 opens the consultation notice with extraId; any other type opens
                    // nothing, but both events are still posted.
                    if (type == 2) {
                        Navigator.openSubmitReadInfo(activity, orderId);
                    } else if (type == 3) {
                        Navigator.openTestOrderDetail(activity, orderId, true);
                    } else if (type == 4) {
                        Navigator.openConsultationNotice(activity, extraId);
                    }

                    EventBus.getDefault().post(new AudioStub());
                    EventBus.getDefault().post(new PayFinishedEvent());
                }
            }

            @Override
            public void onError(String err) {
                super.onError(err);
                LoadingDialogHelper.dismissLoading();
                com.j.prettylogger.Logger.debug("更新状态失败 , ");
                retryCount++;
                // Each failure retries at once with the same arguments, which shows the overlay
                // again for status "2". Starting from a count of 0, the fourth failure makes the
                // count 4: the count is reset, a CloseEvent carrying the status is posted, and a
                // dialog asks the user to retry. An update therefore sends at most four requests
                // before that dialog appears.
                if (retryCount > 3) {
                    retryCount = 0;
                    EventBus.getDefault().post(new CloseEvent(status));
                    DialogHelper.showDialog(activity, "更新订单状态失败,请点击重试", "取消", "确定");
                } else
                    updateOrderStatus(activity, orderId, status, type, extraId, tag);

            }
        });
    }
}
