/*
 * Reacts to edits of the verification code field. It counts deletions for analytics and stores the
 * code for PhoneRegistTextWatcher. It enables the register button only when the code has exactly 4
 * characters and the phone check passes.
 */
package com.fendetia.facesdk.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.fendetia.facesdk.activity.Aty_BaseFaceDetect;
import com.fendetia.facesdk.activity.Aty_FaceDetect;
import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.common.SuperIDUtils;

class RegistCodeTextWatcher implements TextWatcher {
	final PopRegistView registView;

	RegistCodeTextWatcher(PopRegistView registView) {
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
		// -100 means no length has been recorded yet, so the first edit only stores the length.
		if (registView.lastCodeLength == -100) {
			registView.lastCodeLength = s.length();
		} else {
			if (registView.lastCodeLength > s.length()) {
				// 打点
				Aty_BaseFaceDetect.sInstance.mEAnalytics.addCodeBack(1);
				// Length 3 after a shrink means the code dropped from full to one short.
				if (s.length() == 3) {
					Aty_BaseFaceDetect.sInstance.mEAnalytics.addCodeBack4(1);
				}
			}
			registView.lastCodeLength = s.length();
		}

		registView.mCodeTexting = s.toString();
		// When sIsPhoneNull is set, the phone passes if either the phone view's text or the text
		// stored by the phone watcher is a valid number. Otherwise the phone check is skipped and
		// counts as true.
		boolean sIsPhoneNO = (Aty_FaceDetect.sIsPhoneNull
				? (SuperIDUtils.isMobileNO(registView.phoneView.getText().toString(),
						SuperIDUtils.appActionRight(registView.mContext, "internationalSMS")) ? true
								: SuperIDUtils.isMobileNO(registView.mTvREdPhonetexting,
										SuperIDUtils.appActionRight(registView.mContext, "internationalSMS")))
				: true);
		if (s.length() == 4 && sIsPhoneNO) {
			registView.mBtnRegist.setTextColor(registView.getResources().getColor(
					MResource.getIdByName(registView.mContext, "color", "s_color_custombg")));
			registView.mBtnRegist.setClickable(true);
		} else {
			registView.mBtnRegist.setTextColor(registView.getResources().getColor(
					MResource.getIdByName(registView.mContext, "color", "s_color_font_hightlight_disable")));
			registView.mBtnRegist.setClickable(false);
		}
	}
}
