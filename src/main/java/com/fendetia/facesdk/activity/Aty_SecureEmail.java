/*
 * Screen for viewing or setting the account's secure email. initViews reads the intent's "type":
 * "notsetemail" shows the entry state directly, and any other value hides the form, shows loading
 * and asks the server through MsdkCheckSecureEmail. Submitting an address that passes
 * SuperIDUtils.isEmail sends it through MsdkSendSecureEmailVerify. Both requests carry the cached
 * app token and the request token read in initViews. showEmailSentState and showNotSetState are
 * package-visible, and the request callbacks are built around this activity.
 */
package com.fendetia.facesdk.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendetia.facesdk.common.Cache;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;
import com.fendetia.facesdk.net.MsdkCheckSecureEmail;
import com.fendetia.facesdk.net.MsdkSendSecureEmailVerify;
import com.fendetia.facesdk.view.LoadingView;

public class Aty_SecureEmail extends Aty_BaseActivity {

	LinearLayout secureLayout;
	TextView tipsText;
	TextView secureEmailText;
	Button editClearButton;
	EditText editEmail;
	TextView notReceiveText;
	Button submitButton;
	private Button doneButton;
	private TextView mTvBarTitle;

	/**
	 * Read from the cache in initViews and passed to both the check request and the verification
	 * request.
	 */
	private String requestToken;
	LoadingView mLoadingView;
	private String type;

	private void checkSecureEmail() {
		new MsdkCheckSecureEmail(this, Cache.getCached(this,
				"app_token"), requestToken,
				new SecureEmailCheckSuccessCallback(this),
				new SecureEmailCheckFailCallback(this));
	}

	/**
	 * Hides the input, clear button, not-received link and submit button, shows the email text,
	 * and switches the tip to superid_tips_secureemailtextc.
	 */
	final void showEmailSentState() {
		editEmail.setVisibility(View.GONE);
		editClearButton.setVisibility(View.GONE);
		notReceiveText.setVisibility(View.GONE);
		submitButton.setVisibility(View.GONE);
		secureEmailText.setVisibility(View.VISIBLE);

		tipsText.setText(MResource.getIdByName(getApplication(), "string",
				"superid_tips_secureemailtextc"));
	}

	/**
	 * Touches only the email text, the not-received link and the tip, so the input and submit
	 * button keep whatever visibility the layout or earlier calls left them.
	 */
	final void showNotSetState() {
		secureEmailText.setVisibility(View.GONE);
		notReceiveText.setVisibility(View.GONE);

		tipsText.setText(MResource.getIdByName(getApplication(), "string",
				"superid_tips_secureemailtexta"));
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {

		mLoadingView = (LoadingView) findViewById(MResource.getIdByName(getApplication(),
				"id", "wiget_loading"));
		secureLayout = (LinearLayout) findViewById(MResource.getIdByName(
				getApplication(), "id", "ll_sercure"));
		tipsText = (TextView) findViewById(MResource.getIdByName(getApplication(), "id",
				"tips_sercure"));
		secureEmailText = (TextView) findViewById(MResource.getIdByName(getApplication(),
				"id", "tv_secureemail"));
		notReceiveText = (TextView) findViewById(MResource.getIdByName(getApplication(),
				"id", "tv_notreceivemail"));
		editEmail = (EditText) findViewById(MResource.getIdByName(getApplication(),
				"id", "ed_secureemail"));
		editClearButton = (Button) findViewById(MResource.getIdByName(getApplication(),
				"id", "edit_emailclear"));
		submitButton = (Button) findViewById(MResource.getIdByName(getApplication(),
				"id", "btn_savemail"));
		doneButton = (Button) findViewById(MResource.getIdByName(getApplication(), "id",
				"btn_save"));

		this.mTvBarTitle = (TextView) findViewById(MResource.getIdByName(
				getApplication(), "id", "bar_title"));

		this.doneButton.setVisibility(View.VISIBLE);
		this.doneButton.setText(MResource.getIdByName(getApplication(), "string",
				"superid_aciton_close"));
		this.mTvBarTitle.setText(MResource.getIdByName(getApplication(), "string",
				"superid_title_secureemail"));

		// getExtras() must be non-null here, so callers have to start this activity with extras; a
		// missing type defaults to an empty string and takes the server-check path.
		type = getIntent().getExtras().getString(
				"type", "");
		requestToken = Cache.getCached(this, "request_token");

		if (type.equals("notsetemail")) {
			showNotSetState();
		} else {

			// The form stays hidden while the check runs; nothing in this method shows it again.
			secureLayout.setVisibility(View.GONE);
			mLoadingView.showLoading("");
			checkSecureEmail();

		}

	}

	/**
	 * The email goes to both callbacks as well as to the request, so success and failure handling
	 * each receive the submitted address.
	 */
	final void sendSecureEmailVerify(String email) {
		new MsdkSendSecureEmailVerify(this, Cache.getCached(this,
				"app_token"), requestToken, email,
				new SendEmailVerifySuccessCallback(this, email),
				new SendEmailVerifyFailCallback(this, email));
	}

	/**
	 * 按钮-返回
	 */
	public void btnBack(View v) {
		mEAnalytics.addEvent("000");
		finish();
	}

	/**
	 * 按钮清除输入框内容
	 */

	public void btnEmailEdClear(View v) {
		editEmail.setText("");
	}

	/**
	 * 按钮-未收到邮件
	 */
	public void btnNotReceivEmail(View v) {
		mEAnalytics.addEvent("015");
		showNotSetState();
		editEmail.setVisibility(View.VISIBLE);
		// The relabel matters: btnSaveMail compares the button text with this string to choose the
		// resubmit analytics event.
		submitButton.setText(MResource.getIdByName(getApplication(), "string",
				"superid_aciton_resubmit"));
	}

	/**
	 * 按钮-完成
	 */
	public void btnSave(View v) {
		mEAnalytics.addEvent("014");
		finish();
	}

	/**
	 * 按钮-提交邮箱
	 */
	public void btnSaveMail(View v) {
		// 提交中，将按钮设置为灰态
		submitButton.setEnabled(false);
		// When the not-received link is visible, the button only logs and closes, and it stays
		// disabled because the activity is finishing.
		if (notReceiveText.getVisibility() == View.VISIBLE) {
			mEAnalytics.addEvent("014");
			finish();
		} else {
			// Compares the current label with the resubmit string set by btnNotReceivEmail, to
			// tell a resubmission from a first submission.
			if (submitButton.getText().equals(
					getText(MResource.getIdByName(getApplication(), "string",
							"superid_aciton_resubmit")))) {
				mEAnalytics.addEvent("016");
			} else {
				mEAnalytics.addEvent("013");
			}

			// 提交安全邮箱
			String email = editEmail.getText().toString();
			// An invalid address re-enables the button and shows a toast; a valid one keeps it
			// disabled and shows loading before sending.
			if (SuperIDUtils.isEmail(email)) {
				mLoadingView.showLoading("");
				sendSecureEmailVerify(email);
			} else {
				submitButton.setEnabled(true);
				Toast.makeText(
						this,
						MResource.getIdByName(getApplication(), "string",
								"superid_tips_secureemailfail"),
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(MResource.getIdByName(getApplication(), "layout",
				"superid_activity_secureemail"));

		// initViews must follow setContentView, because every findViewById lookup in it depends on
		// the inflated layout.
		initViews();
	}

}
