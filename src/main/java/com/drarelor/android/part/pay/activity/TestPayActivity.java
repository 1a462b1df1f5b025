/*
 * Shows an order passed in through the intent, lets the user pick a payment method, asks the
 * server to prepare the payment and hands the reply to PaymentHelper for Alipay or WeChat. An
 * Alipay result comes back as message 1 on the handler, which maps the result status to a numeric
 * order status reported through PayManager. A WeChat result arrives later as a RankHolder event,
 * which reports using the static last* fields saved when the request was sent. EventBus
 * registration happens in initListeners and is undone in onDestroy, and three event types simply
 * close the screen.
 */
package com.drarelor.android.part.pay.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.event.CloseEvent;
import com.drarelor.android.kit.event.RankHolder;
import com.drarelor.android.kit.domain.test.AliPayResultInfo;
import com.drarelor.android.kit.domain.test.PayInfo;
import com.drarelor.android.kit.util.AppInstallChecker;
import com.drarelor.android.kit.util.LoadingDialogHelper;
import com.drarelor.android.kit.util.PaymentHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.part.audio.AudioStub;
import com.drarelor.android.part.pay.PayManager;
import com.drarelor.android.part.pay.event.PayFinishedEvent;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;
import com.tencent.mm.sdk.modelpay.PayReq;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付页面
 */

public class TestPayActivity extends BaseActivity {

    public static final String EXTRA_PAY_TYPE = "payType";
    /**
     * Holds the most recently initialised activity, assigned in initViews.
     */
    public static TestPayActivity instance = null;

    private static final String TAG = "TestPayActivity";

    @Bind(R.id.title_bar)
    RightTextTitlebarView titleBar;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.tv_pay_name)
    TextView tvPayName;
    @Bind(R.id.tv_pay_money)
    TextView tvPayMoney;
    @Bind(R.id.rl_pay_weixin)
    RelativeLayout rlPayWeixin;
    @Bind(R.id.rl_pay_ali)
    RelativeLayout rlPayAli;
    @Bind(R.id.btn_pay_sure)
    Button btnPaySure;
    @Bind(R.id.tv_order_number)
    TextView tvOrderNumber;//订单编号
    @Bind(R.id.iv_choose_wechat)
    ImageView ivChooseWechat;
    @Bind(R.id.iv_choose_ali)
    ImageView ivChooseAli;
    @Bind(R.id.view_line1)
    View viewLine1;
    @Bind(R.id.iv_choose_voucher)
    ImageView ivChooseVoucher;//兑换券
    @Bind(R.id.rl_pay_voucher)
    RelativeLayout rlPayVoucher;//兑换卷
    @Bind(R.id.cb_qpay_agreement)
    CheckBox cbQpayAgreement;//我已阅读
    @Bind(R.id.ll_pay_agreement)
    LinearLayout llPayAgreement;//支付协议
    @Bind(R.id.tv_pay_agreement)
    TextView tvPayAgreement;//支付协议

    @Bind(R.id.iv_choose_code)
    ImageView ivChooseCode;
    @Bind(R.id.rl_payByCode)
    RelativeLayout rlPayByCode;//免费兑换卷兑换
    /**
     * Holds the chosen method: 0 means none is chosen, 2 is Alipay and 4 is WeChat. paySure sends
     * it to the server as "payway", and updatePayChoice also handles 5, which highlights the
     * voucher icon.
     */
    private int payWay;

    private PaymentHelper payHelper;

    private PayInfo payInfo;
    /**
     * The order id, pay type and goods id are copied here in startWeixinPay, because they are
     * static and the RankHolder handler reads them to report the status.
     */
    public static int lastOrderId;
    public static int lastPayType;
    public static int lastGoodsId;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_test_pay);
        // Must run after setContentView so the bound views exist; every later method relies on
        // these fields.
        ButterKnife.bind(this);
        instance = this;
        // getApi() on this helper is used both for the WeChat version check in initData and for
        // sending the WeChat request.
        payHelper = new PaymentHelper(this, true);
    }

    /**
     * 验证是否可以使用免费兑换卷
     */
    private void checkExperienceCode() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orderId", payInfo.id + "");
        // The server reply decides whether the free-code row is shown. For example, {"data":1}
        // makes it visible, while a missing or other value gives optInt 0 or that value and hides
        // it.
        NetFacade.request("/api/common/check/experienceCode/v1.json", TAG, params, true, new ResultCallback() {
            @Override
            public void onSuccess(Object data, String message) {
                if (((JSONObject) data).optInt("data") == 1) {
                    rlPayByCode.setVisibility(View.VISIBLE);
                } else {
                    rlPayByCode.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void initData() {
        // If the extra is absent, nothing is filled in and payWay stays 0, so paySure only shows
        // its toast.
        payInfo = (PayInfo) getIntent().getSerializableExtra(EXTRA_PAY_TYPE);
        if (payInfo != null) {
            checkExperienceCode();
            // A type of -1 skips all view setup and the default choice, which leaves payWay at 0.
            if (payInfo.type != -1) {
                tvPayType.setText(payInfo.goodsName);//支付类型
                tvOrderNumber.setText(payInfo.transId);//订单编号
                //用户名为空则隐藏
                if (TextUtils.isEmpty(payInfo.userName)) {
                    tvPayName.setVisibility(View.GONE);
                } else {
                    tvPayName.setText(payInfo.userName);//用户名称
                }

                tvPayMoney.setText(payInfo.fee + "");//付款金额
                // When the installed app's supported API level is below this threshold, the WeChat
                // row and the divider line beneath it are hidden.
                if (payHelper.getApi().getWXAppSupportAPI() < 0x22000001) {
                    rlPayWeixin.setVisibility(View.GONE);
                    viewLine1.setVisibility(View.GONE);
                }

                // WeChat is the default choice, set directly here rather than through
                // updatePayChoice.
                ivChooseWechat.setSelected(true);
                payWay = 4;
            }

        }
    }

    /**
     * 微信支付
     */
    @OnClick(R.id.rl_pay_weixin)
    void weixinPay() {
        payWay = 4;
        // Only the selection icons change here; no request is sent until paySure runs.
        updatePayChoice(payWay);
    }

    /**
     * 支付宝支付
     */
    @OnClick(R.id.rl_pay_ali)
    void aliPay() {
        payWay = 2;
        updatePayChoice(payWay);
    }

    @OnClick(R.id.rl_pay_voucher)
    void voucherPay() {
        // Opens PayVoucherActivity without changing payWay.
        Intent intent = new Intent(this, PayVoucherActivity.class);
        startActivity(intent);
    }

    /*
     * 支付
     */
    @OnClick(R.id.btn_pay_sure)
    void paySure() {
        // The checks run in order: first that a method is chosen, then the order id, then whether
        // the app is installed, and only then the network request.
        if (payWay == 0) {
            ToastUtils.showToast("\u8bf7\u9009\u62e9\u652f\u4ed8\u65b9\u5f0f");
        } else if (payInfo.id == 0) {

        } else {
            //检查是否安装了支付宝
            if (payWay == 0x02 && !AppInstallChecker.isInstalled(this, "com.eg.android.AlipayGphone")) {
                // Returning here skips the request, so no loading dialog is left open.
                ToastUtils.showToast("\u60a8\u6ca1\u6709\u5b89\u88c5\u652f\u4ed8\u5b9d,\u8bf7\u5b89\u88c5\u652f\u4ed8\u5b9d\u6216\u8005\u4f7f\u7528\u5fae\u4fe1\u652f\u4ed8");
                return;
            }
            Map<String, String> params = new HashMap<String, String>();
            params.put("orderId", payInfo.id + "");
            params.put("payway", payWay + "");
            // The dialog is dismissed in both onSuccess and onError.
            LoadingDialogHelper.showLoading(TestPayActivity.this, "\u4ed8\u6b3e\u4e2d,\u8bf7\u7a0d\u540e");
            NetFacade.request("/api/order/preparePay/v1.json", TAG, params, true, new ResultCallback<JSONObject>() {
                @Override
                public void onSuccess(JSONObject data, String message) {
                    LoadingDialogHelper.dismissLoading();
                    // payWay is read when the reply arrives, so a method picked while the request
                    // is pending decides which payment starts.
                    if (payWay == 0x02) {
                        startAliPay(data);
                    } else if (payWay == 0x04) {
                        startWeixinPay(data);
                    }
                }

                @Override
                public void onError(String message) {
                    super.onError(message);
                    LoadingDialogHelper.dismissLoading();
                    ToastUtils.showMessage("\u670d\u52a1\u5668\u5f02\u5e38");
                }
            });
        }
    }

    private void startAliPay(JSONObject data) {
        try {
            // A reply without a "data" object throws JSONException, which is only printed, and no
            // payment starts.
            String alipayInfo = payHelper.buildAlipayOrderString(data.getJSONObject("data"));
            payHelper.payWithAlipay(alipayInfo, handler);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void startWeixinPay(JSONObject data) {
        // If the helper returns null, nothing is sent and the last* fields keep their previous
        // order.
        PayReq req = payHelper.buildWxPayRequest(data);
        if (req != null) {
            payHelper.getApi().sendReq(req);
            // These are saved after sendReq so that the later RankHolder event can report on this
            // order.
            lastOrderId = payInfo.id;
            lastPayType = payInfo.type;
            lastGoodsId = payInfo.goodsId;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1://支付宝支付结果
                AliPayResultInfo aliPayResultInfo = new AliPayResultInfo((String) msg.obj);
                aliPayResultInfo.getResult();
                String resultInfo = aliPayResultInfo.getResultStatus();
                int payStatus = -1;
                // The result status maps as follows: "9000" gives 2, "6001" gives 3, "4000" or
                // "6002" gives 1 with a toast, "8000" or "6004" gives 4, and any other value gives
                // 1 with a different toast.
                if (TextUtils.equals(resultInfo, "9000")) {
                    payStatus = 2;
                } else if (TextUtils.equals(resultInfo, "6001")) {
                    payStatus = 3;
                } else if (TextUtils.equals(resultInfo, "4000") || TextUtils.equals(resultInfo, "6002")) {
                    ToastUtils.showToast("\u652f\u4ed8\u5931\u8d25,\u8bf7\u68c0\u67e5\u7f51\u7edc");
                    payStatus = 1;
                } else if (TextUtils.equals(resultInfo, "8000") || TextUtils.equals(resultInfo, "6004")) {
                    payStatus = 4;
                } else {
                    ToastUtils.showToast("\u652f\u4ed8\u5931\u8d25,\u8bf7\u91cd\u8bd5");
                    payStatus = 1;
                }
                if (payStatus != -1) {
                    // The status is sent as a string together with this activity's current payInfo
                    // id, type and goods id.
                    PayManager.getInstance().updateOrderStatus(TestPayActivity.this, payInfo.id, payStatus + "", payInfo.type, payInfo.goodsId, TAG);
                }
                break;
            }
        };
    };

    @Override
    protected void initListeners() {
        EventBus.getDefault().register(this);
        // Only the colour of the agreement text changes; paySure does not read the checkbox.
        cbQpayAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvPayAgreement.setTextColor(getResources().getColor(R.color.base));
                } else {
                    tvPayAgreement.setTextColor(getResources().getColor(R.color.text_gray));
                }
            }
        });
        rlPayByCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id is passed as an int extra under "orderId".
                Intent intent = new Intent(currentActivity, PayWithCodeActivity.class);
                intent.putExtra("orderId", payInfo.id);
                currentActivity.startActivity(intent);
            }
        });
    }

    @OnClick(R.id.ll_pay_agreement)
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_pay_agreement:
            break;
        }
    }

    /**
     * PayFinishedEvent, AudioStub and CloseEvent all just close this screen.
     */
    public void onEventMainThread(PayFinishedEvent event) {
        finish();
    }

    public void onEventMainThread(AudioStub audioStub) {
        finish();
    }

    public void onEventMainThread(CloseEvent event) {
        finish();
    }

    public void onEventMainThread(RankHolder rankHolder) {
        // The event's rank is used as the status, and the order details come from the static
        // fields rather than payInfo.
        PayManager.getInstance().updateOrderStatus(this, lastOrderId, rankHolder.rank + "", lastPayType, lastGoodsId, TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in initListeners, so this activity
        // receives no events after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only the three selection icons are updated. A value other than 2, 4 or 5 leaves them
     * unchanged, and payWay itself is set by the caller.
     */
    private void updatePayChoice(int choiceMode) {
        switch (choiceMode) {
        case 0x04:
            ivChooseWechat.setSelected(true);
            ivChooseAli.setSelected(false);
            ivChooseVoucher.setSelected(false);
            break;
        case 0x02:
            ivChooseWechat.setSelected(false);
            ivChooseAli.setSelected(true);
            ivChooseVoucher.setSelected(false);
            break;
        case 0x05:
            ivChooseWechat.setSelected(false);
            ivChooseAli.setSelected(false);
            ivChooseVoucher.setSelected(true);
            break;
        default:
            break;
        }
    }
}
