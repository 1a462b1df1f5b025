/*
 * Builds its children in code as a column holding the phone row and the login button. Country
 * code, clear and login clicks go to Aty_FaceDetect methods by casting the context, and typing
 * goes to PhoneLoginTextWatcher, which is given this panel. The activity drives the panel's state
 * through initShow, the enable and disable pair, the keyboard helpers and formatPhone.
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
 * The phone-number sign-in panel of the face detect screen: country code, number with a clear
 * button, and the button that asks for the login.
 */
public class PopLoginView extends LinearLayout {
	/**
	 * This must be an Aty_FaceDetect, because every click handler casts it; any other context
	 * throws ClassCastException on the first tap.
	 */
	public Context mContext;
	public TextView countryCodeView;
	public EditText phoneView;
	public ImageButton clearButton;
	public Button loginButton;
	/**
	 * Starts at -100 and initShow puts it back there; nothing else in this class reads it.
	 */
	public int lastLength = -100;

	public PopLoginView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		setOrientation(VERTICAL);
		LinearLayout row = new LinearLayout(context);
		countryCodeView = new TextView(context);
		// "+86" is the default, and formatPhone treats code 86 as needing no prefix.
		countryCodeView.setText("+86");
		phoneView = new EditText(context);
		phoneView.setInputType(InputType.TYPE_CLASS_PHONE);
		clearButton = new ImageButton(context);
		clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		// The clear button starts hidden, and nothing in this class makes it visible.
		clearButton.setVisibility(View.GONE);
		row.addView(countryCodeView);
		// Width 0 with weight 1 lets the number field take whatever space the country code and the
		// clear button leave.
		row.addView(phoneView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		row.addView(clearButton);
		loginButton = new Button(context);
		loginButton.setClickable(false);
		addView(row);
		addView(loginButton);
		phoneView.addTextChangedListener(new PhoneLoginTextWatcher(this));
		countryCodeView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Aty_FaceDetect) mContext).btnLSelectCountry(v);
			}
		});
		clearButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Aty_FaceDetect) mContext).btnLEdClear(v);
			}
		});
		loginButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Aty_FaceDetect) mContext).btnLLogin(v);
			}
		});
	}

	public void initShow() {
		lastLength = -100;
		// The label's string id is looked up by name through MResource instead of a generated R
		// field.
		loginButton.setText(MResource.getIdByName(mContext, "string", "superid_title_login"));
		wigetEnable();
	}

	/** Shows +86 until another country is chosen. */
	public void countryCode() {
		// Only fills an empty label, so a code already chosen stays as it is.
		if (countryCodeView.getText().length() == 0) countryCodeView.setText("+86");
	}

	public void setCountryCode(String name, String code) {
		// Any "+" in the code is removed before one is added, so "44" and "+44" both show as
		// "+44"; a null code leaves the label unchanged.
		if (code != null) countryCodeView.setText("+" + code.replace("+", ""));
	}

	public void edphoneSetText(String text) {
		phoneView.setText(text);
		// The caret is moved to the end so further typing appends.
		phoneView.setSelection(phoneView.getText().length());
	}

	/** The number as sent: "code-number" for other countries, the bare number for +86. */
	public String formatPhone() {
		// Example: label "+44" and text "123 456" give "44-123456", while "+86" with the same text
		// gives "123456".
		String code = countryCodeView.getText().toString().replace("+", "");
		String phone = phoneView.getText().toString().replace(" ", "");
		return code.equals("86") ? phone : code + "-" + phone;
	}

	public void btnSetText(int resId) {
		loginButton.setText(resId);
	}

	public void wigetEnable() {
		// Only the number field and the login button are toggled here; the country code and the
		// clear button keep their state.
		phoneView.setEnabled(true);
		loginButton.setEnabled(true);
	}

	public void wigetUnable() {
		phoneView.setEnabled(false);
		loginButton.setEnabled(false);
	}

	public void showKeyBoard() {
		// Focus comes first so the keyboard has a target; SHOW_IMPLICIT is a request the system
		// may ignore.
		phoneView.requestFocus();
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) imm.showSoftInput(phoneView, InputMethodManager.SHOW_IMPLICIT);
	}

	public void hideKeyBoard() {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the number field's window token, so the keyboard is dismissed for that window
		// whichever view in it has focus.
		if (imm != null) imm.hideSoftInputFromWindow(phoneView.getWindowToken(), 0);
	}
}
