/*
 * Takes a card number and password, checks both, then sends them in one network request while a
 * loading dialog is shown. The submitting flag links the click handler to the request callbacks:
 * voucher sets it before sending and onError clears it, which lets the user try again.
 */
package com.drarelor.android.part.pay.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.util.LoadingDialogHelper;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import java.util.HashMap;
import java.util.Map;

public class PayVoucherActivity extends BaseActivity
{
	private static final String TAG = "PayVoucherActivity";
	@Bind(R.id.title_bar)
	RightTextTitlebarView titleBar;
	@Bind(R.id.et_voucher_number)
	EditText etVoucherNumber;
	@Bind(R.id.et_voucher_password)
	EditText etVoucherPassword;
	@Bind(R.id.btn_voucher_sure)
	Button btVoucherSure;
	/**
	 * True from the moment a request is sent; further clicks are ignored while it stays set.
	 */
	private boolean submitting;

	@Override
	protected void initViews()
	{
		setContentView(R.layout.activity_pay_voucher);
		ButterKnife.bind(this);
	}

	@Override
	protected void initData()
	{

	}

	@Override
	protected void initListeners()
	{
		
	}
	@OnClick(R.id.btn_voucher_sure)
	void voucher(){

		// Stops a second request while one is in flight.
		if (submitting)
		{
            return;
        }
		
		// Both values are trimmed first, so input made only of spaces counts as empty and gets the
		// matching prompt.
		String number=etVoucherNumber.getText().toString().trim();
		String password=etVoucherPassword.getText().toString().trim();
		if (TextUtils.isEmpty(number)) {
			ToastUtils.showToast("请输入咨询卡卡号");
            return;
        }
		if (TextUtils.isEmpty(password)) {
			ToastUtils.showToast("请输入咨询卡密码");
			return;
		}
		// Set only after both checks pass, so a rejected input never blocks the next click.
		submitting= true;
        LoadingDialogHelper.showLoading(PayVoucherActivity.this, "正在支付,请等待");
		Map<String,String> params=new HashMap<String,String>();
		params.put("", number);
		params.put("", password);
		//缺url
		NetFacade.request("", TAG, params,true, new ResultCallback(){

            @Override
            public void onSuccess(Object obj, String url)
            {
                LoadingDialogHelper.dismissLoading();
            }

            @Override
            public void onEmpty()
            {
                super.onEmpty();
                LoadingDialogHelper.dismissLoading();
            }

			@Override
			public void onError(String url)
			{
				super.onError(url);
				LoadingDialogHelper.dismissLoading();
				// Clearing the flag here lets the button send again after a failure.
				submitting = false;
				ToastUtils.showErrorToast("校验失败,请重试");	
			}
			
		});
		
	}

}
