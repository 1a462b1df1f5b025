/*
 * Built in code as a column with two ways to show the phone: phoneText for a number already known
 * (hasPhoneShow), or phoneRow with a country code and an editable number (noPhoneShow), switched
 * by visibility. Clicks go to Aty_FaceDetect methods by casting the context, and both text
 * watchers are given this panel. The code button's state is driven from outside: requestCode
 * disables it, timeMoreThan0 shows the countdown, and timeLessThan0 re-enables it with a retry
 * label. setSMSBtnStarTime and setSMSNetStarTime bracket an SMS request and add its elapsed time
 * to the activity's analytics.
 */
package com.fendetia.facesdk.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendetia.facesdk.activity.Aty_FaceDetect;
import com.fendetia.facesdk.common.MResource;

/**
 * The sign-up panel of the face detect screen: the phone (shown, or typed with a country code), the
 * SMS code with its resend countdown, and the sign-up button.
 */
public class PopRegistView extends LinearLayout {
	/**
	 * This must be an Aty_FaceDetect: every click handler casts it, and setSMSNetStarTime skips
	 * timing for any other context.
	 */
	public Context mContext;
	public TextView countryCodeView;
	public TextView phoneText;
	public EditText phoneView;
	public EditText codeView;
	public ImageButton mBtnRbClear;
	public Button mBtnIdentifyCode;
	public Button mBtnRegist;
	public LinearLayout phoneRow;
	/**
	 * Starts at -100 and initIdentifyCode restores it, as it does lastCodeLength; nothing else in
	 * this class reads either field.
	 */
	public int lastLength = -100;
	public int lastCodeLength = -100;
	/**
	 * Emptied by initIdentifyCode; nothing else in this class touches it.
	 */
	public String mCodeTexting = "";
	/**
	 * Holds the number passed to hasPhoneShow, whereas subPhone reads the typed field instead.
	 */
	public String mTvREdPhonetexting = "";
	/**
	 * Zero until setSMSBtnStarTime runs, and setSMSNetStarTime skips timing while it is zero.
	 */
	long smsBtnTime;

	public PopRegistView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		setOrientation(VERTICAL);
		phoneText = new TextView(context);
		phoneRow = new LinearLayout(context);
		countryCodeView = new TextView(context);
		countryCodeView.setText("+86");
		phoneView = new EditText(context);
		phoneView.setInputType(InputType.TYPE_CLASS_PHONE);
		mBtnRbClear = new ImageButton(context);
		mBtnRbClear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		// The clear button starts hidden, and nothing in this class shows it.
		mBtnRbClear.setVisibility(View.GONE);
		phoneRow.addView(countryCodeView);
		// Width 0 with weight 1 lets the number field take the space the country code and the
		// clear button leave.
		phoneRow.addView(phoneView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		phoneRow.addView(mBtnRbClear);
		LinearLayout codeRow = new LinearLayout(context);
		codeView = new EditText(context);
		// A number-only keyboard for the SMS code, unlike the phone-class input on the number
		// field.
		codeView.setInputType(InputType.TYPE_CLASS_NUMBER);
		mBtnIdentifyCode = new Button(context);
		codeRow.addView(codeView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		codeRow.addView(mBtnIdentifyCode);
		mBtnRegist = new Button(context);
		mBtnRegist.setText(MResource.getIdByName(context, "string", "superid_action_sure"));
		mBtnRegist.setClickable(false);
		addView(phoneText);
		addView(phoneRow);
		addView(codeRow);
		addView(mBtnRegist);
		phoneView.addTextChangedListener(new PhoneRegistTextWatcher(this));
		codeView.addTextChangedListener(new RegistCodeTextWatcher(this));
		countryCodeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Aty_FaceDetect) mContext).btnRSelectCountry(v);
			}
		});
		mBtnRbClear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Aty_FaceDetect) mContext).btnRbEdClear(v);
			}
		});
		mBtnIdentifyCode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Aty_FaceDetect) mContext).btnRecode(v);
			}
		});
		mBtnRegist.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Aty_FaceDetect) mContext).btnRReg(v);
			}
		});
	}

	public void initIdentifyCode(Aty_FaceDetect activity) {
		// Resets both sentinels and the stored code text. Emptying codeView also fires
		// RegistCodeTextWatcher, as any setText does.
		lastCodeLength = -100;
		lastLength = -100;
		mCodeTexting = "";
		codeView.setText("");
	}

	/** The number found for this face is shown; only the code is typed. */
	public void hasPhoneShow(String phone) {
		mTvREdPhonetexting = phone;
		phoneText.setText(phone);
		phoneText.setVisibility(View.VISIBLE);
		// Hiding the row makes rbedphoneVisible and rcountrycodeVisible return false.
		phoneRow.setVisibility(View.GONE);
	}

	public void noPhoneShow() {
		phoneText.setVisibility(View.GONE);
		phoneRow.setVisibility(View.VISIBLE);
		// Switching to typed entry disables the code button; within this class only timeLessThan0
		// enables it again.
		identifyCodeSetUnable();
	}

	public boolean rbedphoneVisible() {
		return phoneRow.getVisibility() == View.VISIBLE;
	}

	public boolean rcountrycodeVisible() {
		// Both checks are needed because the country code sits inside phoneRow: a hidden row hides
		// it even when its own visibility is VISIBLE.
		return phoneRow.getVisibility() == View.VISIBLE && countryCodeView.getVisibility() == View.VISIBLE;
	}

	/** The typed number as sent: "code-number" for other countries, the bare number for +86. */
	public String subPhone() {
		String code = countryCodeView.getText().toString().replace("+", "");
		String phone = phoneView.getText().toString().replace(" ", "");
		// Example: "+1" with "12 34" gives "1-1234", while "+86" with the same text gives "1234".
		return code.equals("86") ? phone : code + "-" + phone;
	}

	public String edCode() {
		return codeView.getText().toString();
	}

	public void edphoneSetText(String text) {
		phoneView.setText(text);
	}

	public void countryCodeSetText(String name, String code) {
		// Any "+" in the code is stripped before one is prepended, and a null code leaves the
		// label unchanged.
		if (code != null) countryCodeView.setText("+" + code.replace("+", ""));
	}

	public void identifyCodeSetUnable() {
		mBtnIdentifyCode.setEnabled(false);
		// The disabled look comes from a drawable looked up by name through MResource.
		mBtnIdentifyCode.setBackgroundDrawable(getResources().getDrawable(
				MResource.getIdByName(mContext, "drawable", "superid_common_confirm_btn_normal_disable")));
	}

	public void requestCode() {
		identifyCodeSetUnable();
	}

	public void timeMoreThan0(int seconds) {
		// Example: 42 shows "42s". Only the label changes; the enabled state stays as requestCode
		// or noPhoneShow left it.
		mBtnIdentifyCode.setText(seconds + "s");
	}

	public void timeLessThan0() {
		// The reverse of identifyCodeSetUnable: the label, the enabled flag and the background are
		// all restored.
		mBtnIdentifyCode.setText(MResource.getIdByName(mContext, "string", "superid_action_retry"));
		mBtnIdentifyCode.setEnabled(true);
		mBtnIdentifyCode.setBackgroundDrawable(getResources().getDrawable(
				MResource.getIdByName(mContext, "drawable", "superid_common_confirm_btn_normal")));
	}

	public void setSMSBtnStarTime() {
		// Wall-clock start of an SMS request, in milliseconds.
		smsBtnTime = System.currentTimeMillis();
	}

	public void setSMSNetStarTime() {
		// The start time is never reset, so each later call measures from the same button press.
		if (smsBtnTime != 0 && mContext instanceof Aty_FaceDetect) {
			((Aty_FaceDetect) mContext).mEAnalytics.addSMSNetTime(System.currentTimeMillis() - smsBtnTime);
		}
	}

	public void btnRegShow() {
		mBtnRegist.setClickable(false);
		// Also dismisses the keyboard through this panel's window token.
		hideRbedKeyBoard();
	}

	public void phoneCodeError() {
		// Clearing comes first, then the error is set on the now-empty field; the clearing also
		// fires the code watcher.
		codeView.setText("");
		codeView.setError(getResources().getString(MResource.getIdByName(mContext, "string", "superid_tips_codeerror")));
	}

	/** The face was not found for this number: the number is typed again. */
	public void missUserFace(String phone) {
		// Falls back to typed entry and prefills the number; a null phone leaves the field empty.
		noPhoneShow();
		edphoneSetText(phone == null ? "" : phone);
	}

	public void hideRbedKeyBoard() {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses this panel's window token, so whichever field in the window has focus loses the
		// keyboard.
		if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
	}
}
