/*
 * Pays an order with an experience code. The order id comes from the intent, the code from a code
 * input view, and both are posted in one request. The button and title-bar listeners are set in
 * initListeners; onActivityResult passes results on to the code view. A success or empty reply
 * posts PayFinishedEvent, opens the order detail and closes this screen, while a JSON reply shows
 * its message.
 */
package com.drarelor.android.part.pay.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hss01248.dialog.StyledDialog;
import com.j.prettylogger.Logger;
import com.drarelor.android.R;
import com.drarelor.android.base.BaseActivity;
import com.drarelor.android.kit.api.ApiEndpoints2;
import com.drarelor.android.kit.util.Navigator;
import com.drarelor.android.kit.util.ToastUtils;
import com.drarelor.android.kit.view.GetQrcodeView;
import com.drarelor.android.kit.view.RightTextTitlebarView;
import com.drarelor.android.part.pay.event.PayFinishedEvent;
import com.drarelor.newpack.netpack.NetFacade;
import com.drarelor.newpack.netpack.ResultCallback;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PayWithCodeActivity extends BaseActivity
{
	private static final String TAG = "PayWithCodeActivity";
	@Bind(R.id.title_bar)
	RightTextTitlebarView titleBar;
	@Bind(R.id.btn_voucher_sure)
	Button btVoucherSure;
	@Bind(R.id.getCodeview)
	GetQrcodeView codeview;

	private boolean submitting;
	private int orderId;

	@Override
	protected void initViews()
	{
		setContentView(R.layout.activity_pay_withcode);
		ButterKnife.bind(this);
		codeview.setup("输入体验码", this, 5);
	}

	@Override
	protected void initData()
	{
		// A missing extra gives 0, and that value is still sent as the orderId.
		orderId = getIntent().getIntExtra("orderId",0);
	}

	@Override
	protected void initListeners()
	{
		btVoucherSure.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				pay();
			}
		});

		titleBar.setRightOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

				// The right button of the title bar opens a web page on the configured server
				// host.
				Navigator.openWebPage(PayWithCodeActivity.this, ApiEndpoints2.serverHost +"/qs/consult/experienceCode.jsp");

			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded so the code view can read results from screens it started itself.
		codeview.handleResult(requestCode, resultCode, data);
	}

	void pay()
	{
		String token = codeview.getText();
		if (TextUtils.isEmpty(token))
		{
			ToastUtils.showToast("请输入内容");
			return;
		}

		// The dialog is stored in a final local so every callback can dismiss it.
		final Dialog dialog = StyledDialog.buildLoading(this, "正在支付,请等待",false,false).show();
		Map<String, String> params = new HashMap<String, String>();
		params.put("orderId",""+orderId);
		params.put("experienceCode", token);
		NetFacade.request("/api/order/use/experienceCode/v1.json", TAG, params, true, new ResultCallback()
		{
			@Override
			public void onSuccess(Object obj, String url)
			{
				 // Success and empty replies share one path: dismiss, notify, open the detail,
				 // finish.
				 onEmpty();
			}

			@Override
			public void onEmpty()
			{
				super.onEmpty();
				StyledDialog.dismiss(dialog);
				// Posted before finish so that subscribers can refresh for the paid order.
				EventBus.getDefault().post(new PayFinishedEvent());
				Navigator.openTestOrderDetail(PayWithCodeActivity.this.currentActivity, orderId, true);
				finish();
			}

			@Override
			public void onJsonResponse(JSONObject response)
			{
				super.onJsonResponse(response);
				StyledDialog.dismiss(dialog);
				// If the reply has no message, a generic "系统错误,请重试" is shown instead, so the toast
				// is never empty.
				String message = response.optString("message");
				if (TextUtils.isEmpty(message))
				{
					message = "系统错误,请重试";
				}
				Logger.log(message + "message");
				ToastUtils.showErrorToast(message);
			}

		});

	}

}
