/*
 * Reacts to each edit of the login phone field. With the +86 code it counts deletions for
 * analytics. It shows the clear button only for non-empty text. It enables the login button, in
 * the highlight color, only while the text passes the mobile-number check.
 */
package com.fendetia.facesdk.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fendetia.facesdk.activity.Aty_BaseFaceDetect;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;

class PhoneLoginTextWatcher implements TextWatcher {
	final PopLoginView loginView;

	PhoneLoginTextWatcher(PopLoginView loginView) {
		this.loginView = loginView;
	}

	/**
	 * International numbers are accepted only when the code isn't +86 and the app has the
	 * internationalSMS right. With +86 the check always gets false.
	 */
	private boolean isInternationalSmsAllowed() {
		return !loginView.countryCodeView.getText().equals("+86")
				&& SuperIDUtils.appActionRight(loginView.mContext, "internationalSMS");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (loginView.countryCodeView.getText().equals("+86")) {
			// -100 means no length has been recorded yet, so the first edit only stores the length
			// and never counts as a deletion.
			if (loginView.lastLength == -100) {
				loginView.lastLength = s.length();
			} else {
				if (loginView.lastLength > s.length()) {
					// 打点
					Aty_BaseFaceDetect.sInstance.mEAnalytics.addLoginPhoneBack(1);
					// Length 10 after a shrink, for example 11 digits cut to 10, is counted
					// separately.
					if (s.length() == 10) {
						Aty_BaseFaceDetect.sInstance.mEAnalytics.addLoginPhoneBack11(1);
					}
				}
				loginView.lastLength = s.length();
			}
		}

		if (s.length() == 0) {
			loginView.clearButton.setVisibility(View.GONE);
		} else {
			loginView.clearButton.setVisibility(View.VISIBLE);
		}

		if (SuperIDUtils.isMobileNO(String.valueOf(s), isInternationalSmsAllowed())) {
			loginView.loginButton.setTextColor(loginView.getResources().getColor(MResource.getIdByName(loginView.mContext, "color", "s_color_custombg")));
			loginView.loginButton.setClickable(true);
		} else {
			loginView.loginButton.setTextColor(loginView.getResources().getColor(MResource.getIdByName(loginView.mContext, "color",
					"s_color_font_hightlight_disable")));
			loginView.loginButton.setClickable(false);
		}
	}
}
