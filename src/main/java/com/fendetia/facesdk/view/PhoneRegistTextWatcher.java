/*
 * Reacts to edits of the registration phone field. With the +86 code it counts deletions for
 * analytics. It toggles the clear button on emptiness and stores the text for
 * RegistCodeTextWatcher. A valid number enables the identify-code button. The register button is
 * also enabled when the stored code has 4 characters. An invalid number disables both buttons.
 */
package com.fendetia.facesdk.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.fendetia.facesdk.activity.Aty_BaseFaceDetect;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;

class PhoneRegistTextWatcher implements TextWatcher {
	final PopRegistView registView;

	PhoneRegistTextWatcher(PopRegistView registView) {
		this.registView = registView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (registView.countryCodeView.getText().equals("+86")) {
			// -100 means no length has been recorded yet, so the first edit only stores the
			// length.
			if (registView.lastLength == -100) {
				registView.lastLength = s.length();
			} else {
				if (registView.lastLength > s.length()) {
					// 打点
					Aty_BaseFaceDetect.sInstance.mEAnalytics.addRegistPhoneBack(1);
					// Length 10 after a shrink, for example 11 digits cut to 10, is counted
					// separately.
					if (s.length() == 10) {
						Aty_BaseFaceDetect.sInstance.mEAnalytics.addRegistPhoneBack11(1);
					}
				}
				registView.lastLength = s.length();
			}
		}

		if (s.length() == 0) {
			registView.mBtnRbClear.setVisibility(View.GONE);
		} else {
			registView.mBtnRbClear.setVisibility(View.VISIBLE);
		}
		// RegistCodeTextWatcher reads this to check the phone when the code changes.
		registView.mTvREdPhonetexting = s.toString();
		// Unlike the login watcher, international numbers are allowed whenever the app has the
		// internationalSMS right, whatever the country code.
		if (SuperIDUtils.isMobileNO(String.valueOf(s), SuperIDUtils.appActionRight(registView.mContext, "internationalSMS"))
				&& registView.mCodeTexting.length() == 4) {
			registView.mBtnRegist.setTextColor(registView.getResources().getColor(
					MResource.getIdByName(registView.mContext, "color", "s_color_custombg")));
			registView.mBtnRegist.setClickable(true);

			registView.mBtnIdentifyCode.setBackgroundDrawable(registView.getResources().getDrawable(
					MResource.getIdByName(registView.mContext, "drawable", "superid_common_confirm_btn_normal")));
			registView.mBtnIdentifyCode.setEnabled(true);
		} else if (SuperIDUtils.isMobileNO(String.valueOf(s), SuperIDUtils.appActionRight(registView.mContext, "internationalSMS"))) {
			registView.mBtnIdentifyCode.setBackgroundDrawable(registView.getResources().getDrawable(
					MResource.getIdByName(registView.mContext, "drawable", "superid_common_confirm_btn_normal")));
			registView.mBtnIdentifyCode.setEnabled(true);
		} else {
			registView.mBtnIdentifyCode.setBackgroundDrawable(registView.getResources().getDrawable(
					MResource.getIdByName(registView.mContext, "drawable", "superid_common_confirm_btn_normal_disable")));
			registView.mBtnIdentifyCode.setEnabled(false);

			registView.mBtnRegist.setTextColor(registView.getResources().getColor(
					MResource.getIdByName(registView.mContext, "color", "s_color_font_hightlight_disable")));
			registView.mBtnRegist.setClickable(false);
		}
	}
}
