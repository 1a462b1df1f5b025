/*
 * Lets the user enter a promo code for an audio item, checks it with a server request, and hands
 * the parsed result back to the launching screen. initViews inflates the layout and binds the
 * views, and initData reads the audio id from the intent. The generated binder sends
 * confirm-button taps to onClick, which sends the request. Each callback outcome dismisses the
 * loading dialog that onClick showed.
 */
package com.drarelor.android.part.newaudio.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.domain.AudioPromoCodeInfo;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.util.LoadingDialogHelper;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.netpack.ResultCallback;
import com.drarelor.newpack.netpack.NetFacade;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AudioPromoCodeActivity extends BaseActivity {

    private static final String TAG = "AudioPromoCodeActivity";
    @Bind(R.id.et_code)
    EditText etCode;
    @Bind(R.id.btn_sure)
    Button btnSure;
    @Bind(R.id.title_bar)
    RightTextTitlebarView titleBar;
    /**
     * Defaults to 0 when the launching intent has no "audioId" extra. It is sent to the server as
     * the "voiceId" parameter.
     */
    private int audioId;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_new_audio_promo_code);
        // Binding has to come after setContentView, because the ids are only found in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        audioId = intent.getIntExtra("audioId", 0);
    }

    @Override
    protected void initListeners() {

    }


    @OnClick(R.id.btn_sure)
    public void onClick() {
        final String promoCode = etCode.getText().toString().trim();
        // Because of the trim, input made only of spaces counts as empty, so a toast is shown and
        // no request is sent.
        if (TextUtils.isEmpty(promoCode)) {
            ToastUtils.show("优惠码不能为空");
        } else {
            LoadingDialogHelper.showLoading(this, "正在校验中,请稍等");
            Map params = new HashMap<>();
            params.put("voiceId", audioId + "");
            params.put("promoCode", promoCode);
            NetFacade.request("/api/common/promoCode/get/v1.json", TAG, params, true, new ResultCallback() {
                @Override
                public void onSuccess(Object obj, String response) {
                    LoadingDialogHelper.dismissLoading();
                    // Copies the entered code into the parsed info, so the caller gets it together
                    // with the server's fields.
                    AudioPromoCodeInfo codeInfo = JSON.parseObject(response, AudioPromoCodeInfo.class);
                    codeInfo.promoCode = promoCode;
                    // Uses the launching intent as the result data. RESULT_OK tells the caller to
                    // read "promoCodeInfo".
                    Intent intent = getIntent().putExtra("promoCodeInfo", codeInfo);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onFailure(String message) {
                    super.onFailure(message);
                    ToastUtils.show("检验失败,请重试");
                    LoadingDialogHelper.dismissLoading();
                }

                @Override
                public void onJsonResponse(JSONObject obj) {
                    super.onJsonResponse(obj);
                    LoadingDialogHelper.dismissLoading();
                    String message = obj.optString("message");
                    // Shows the response's "message" field when it is present. If it is absent or
                    // empty, a generic failure text is shown instead, and the screen stays open so
                    // the user can retry.
                    ToastUtils.show(TextUtils.isEmpty(message)?"检验失败,请重试":message);
                }
            });
        }
    }
}
