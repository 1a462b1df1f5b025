/*
 * Handles a scanned consultation invite: the URL from the "url" extra is requested as it is, and
 * the parsed ConsultationQRCodeInfo decides what happens next. If hasJoined is 1 the user goes
 * straight to the consultation desk and this screen closes; otherwise the product title, counselor
 * name and cover are shown with a phone number and verification code form. Confirming with both
 * fields filled calls the join API, and a success or empty reply opens the desk the same way.
 * qrCodeInfo is the state shared by the load callback, the confirm handler and the join callbacks.
 */
package com.drarelor.android.part.consultation.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.account.AccountHelper;
import com.drarelor.android.kit.domain.consultation.ConsultationIntentInfo;
import com.drarelor.android.kit.domain.consultation.ConsultationQRCodeInfo;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageListener;
import com.drarelor.android.kit.lib.libLoadingPageManager.LoadingPageManager;
import com.drarelor.android.kit.util.LoadingDialogHelper;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.StringUtils;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.UiUtils;
import com.drarelor.newpack.image.ImageLoader2;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConsultationQRCodeResultActivity extends BaseActivity {
    
    private static final String logTag = "ConsultationQRCodeResultActivity";

    @Bind(R.id.tv_share_product)
    TextView tvShareProduct;
    @Bind(R.id.iv_product_avatar)
    SimpleDraweeView ivProductAvatar;
    @Bind(R.id.tv_product_title)
    TextView tvProductTitle;
    @Bind(R.id.tv_product_username)
    TextView tvProductUsername;
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.et_phone_verifycode)
    EditText etPhoneVerifycode;
    @Bind(R.id.tv_verification)
    TextView tvVerification;
    @Bind(R.id.ll_rootView)
    LinearLayout llRootView;
    @Bind(R.id.ll_phone)
    LinearLayout llPhone;
    @Bind(R.id.btn_sure)
    Button btnSure;


    private LoadingPageManager loadingPage;
    private String resultUrl;//扫描二维码得到的url
    private ConsultationQRCodeInfo qrCodeInfo;//加载得到的信息


    @Override
    protected void initViews() {
        setContentView(R.layout.activity_consultation_qrcode_result);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Read by the literal key "url"; a null or empty value means loadResult sends no request.
        resultUrl = getIntent().getStringExtra("url");
        setupLoadingPage();
    }

    @Override
    protected void initListeners() {
        // A code is requested only when the trimmed input passes StringUtils.isMobileNumber; any
        // other input is ignored with no message. The view itself is also handed to AccountHelper.
        tvVerification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhoneNumber.getText().toString().trim();
                if (StringUtils.isMobileNumber(phone)) {
                    AccountHelper.sendVerifyCode(phone, tvVerification);
                }
            }
        });
    }


    private void setupLoadingPage() {
        // Same retry pattern as the QR code screen: offline opens network settings, online reloads
        // and shows the loading state.
        loadingPage = LoadingPageManager.create(llRootView, new LoadingPageListener() {
            @Override
            public void onRetryViewCreated(View reloadBtn) {
                reloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetworkUtils.isNetworkConnected(UiUtils.getContext())) {
                            NetworkUtils.openNetworkSettings(ConsultationQRCodeResultActivity.this);
                        } else {
                            loadResult();
                            loadingPage.showLoading();
                        }

                    }
                });
            }
        });

        if (!NetworkUtils.isNetworkConnected(UiUtils.getContext())) {
            loadingPage.showRetry();
        } else {
            loadResult();
            loadingPage.showLoading();
        }
    }

    private void loadResult() {
        Map<String, String> params = new HashMap<>();
        // The scanned URL is used as the full endpoint with an empty parameter map.
        if (!TextUtils.isEmpty(resultUrl)) {
            NetFacade.request(resultUrl, logTag, params, true, new ResultCallback() {
                @Override
                public void onSuccess(Object requestId, String result) {
                    // qrCodeInfo is assigned before the hasJoined check, so the confirm button
                    // works in both branches.
                    qrCodeInfo = JSON.parseObject(result, ConsultationQRCodeInfo.class);
                    // Already joined: no content is shown; the user is sent straight to the desk.
                    if (qrCodeInfo.hasJoined == 1) {
                        ToastUtils.showHint("您已经加入过这个咨询,正在跳转咨询台");
                        ConsultationIntentInfo info = new ConsultationIntentInfo();
                        info.isReceived = 1;
                        info.consultationName = qrCodeInfo.data.productTitle;
                        info.consultationId = qrCodeInfo.data.consultId;
                        info.isInvited = 1; //邀请信息
                        Navigator.openConsultationDesk(ConsultationQRCodeResultActivity.this, info);
                        // Closes this screen so Back from the desk does not return to the invite
                        // form.
                        finish();
                    } else {
                        // Content is only revealed in the not-joined branch, where the join form
                        // is needed.
                        loadingPage.showContent();
                        tvProductTitle.setText(qrCodeInfo.data.productTitle);
                        tvProductUsername.setText(qrCodeInfo.data.counselorName);
                        ivProductAvatar.setImageURI(ImageLoader2.buildImageUri(qrCodeInfo.data.productCover));
                    }

                }

                @Override
                public void onEmpty() {
                    super.onEmpty();
                    loadingPage.showEmpty();
                }

                @Override
                public void onError(String errorMessage) {
                    super.onError(errorMessage);
                    loadingPage.showRetry();
                }
            });
        }
    }

    @OnClick(R.id.btn_sure)
    public void onClick() {
        // qrCodeInfo is null until the load succeeds, so taps before then do nothing.
        if (qrCodeInfo != null) {
            // Only 0 leads to the form; any other value, 1 included, takes the direct navigation
            // branch.
            if (qrCodeInfo.hasJoined == 0) {
                String phone = etPhoneNumber.getText().toString().trim();
                // Here the phone is only checked for being non-empty, unlike the code request,
                // which needs isMobileNumber to pass.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("请填写手机号码");
                } else {
                    String verfycode = etPhoneVerifycode.getText().toString().trim();
                    if (TextUtils.isEmpty(verfycode)) {
                        ToastUtils.show("请获取验证码");
                    } else {
                        joinConsultation(phone, verfycode);
                    }

                }
            } else {
                //根据结果跳转
                ConsultationIntentInfo info = new ConsultationIntentInfo();
                info.isReceived = 1;
                info.consultationName = qrCodeInfo.data.productTitle;
                info.consultationId = qrCodeInfo.data.consultId;
                info.isInvited = 1; //邀请信息
                Navigator.openConsultationDesk(ConsultationQRCodeResultActivity.this, info);
                finish();
            }
        }
    }

    /**
     * The loading dialog opened here is dismissed by each of the four callbacks below.
     */
    private void joinConsultation(String phone, String verfycode) {
        LoadingDialogHelper.showLoading(this, "正在加入,请稍后");
        Map<String, String> params = new HashMap<>();
        // qrCodeInfo is non-null here because the only caller, onClick, checks it first.
        params.put("consultId", "" + qrCodeInfo.data.consultId);
        params.put("mobile", phone);
        params.put("captcha", verfycode);

        NetFacade.request("/api/product/consult/join/v1.json", logTag, params, true, new
                ResultCallback() {
                    @Override
                    public void onSuccess(Object requestId, String result) {
                        LoadingDialogHelper.dismissLoading();
                        ConsultationIntentInfo info = new ConsultationIntentInfo();
                        info.isReceived = 1;
                        info.consultationName = qrCodeInfo.data.productTitle;
                        info.consultationId = qrCodeInfo.data.consultId;
                        info.isInvited = 1; //邀请信息
                        Navigator.openConsultationDesk(ConsultationQRCodeResultActivity.this, info);
                        finish();
                    }

                    @Override
                    public void onEmpty() {
                        // An empty reply is handled like success: same desk navigation and finish.
                        super.onEmpty();
                        LoadingDialogHelper.dismissLoading();
                        ConsultationIntentInfo info = new ConsultationIntentInfo();
                        info.isReceived = 1;
                        info.consultationName = qrCodeInfo.data.productTitle;
                        info.consultationId = qrCodeInfo.data.consultId;
                        info.isInvited = 1; //邀请信息
                        Navigator.openConsultationDesk(ConsultationQRCodeResultActivity.this, info);
                        finish();
                    }


                    @Override
                    public void onJsonResponse(JSONObject jsonObj) {
                        super.onJsonResponse(jsonObj);
                        // optString returns "" for a missing key, so both a missing and an empty
                        // message give the fallback text.
                        String msg = jsonObj.optString("message");
                        ToastUtils.showError(TextUtils.isEmpty(msg) ? "加入失败,请点击重试" : msg);
                        LoadingDialogHelper.dismissLoading();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // Only the dialog is dismissed; the filled-in form stays, so the user can
                        // tap confirm again.
                        super.onError(errorMessage);
                        LoadingDialogHelper.dismissLoading();
                    }
                });
    }
}
