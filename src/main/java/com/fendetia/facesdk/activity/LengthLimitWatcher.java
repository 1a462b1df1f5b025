/*
 * Caps the edited text at 20 units, counting each character in U+4E00–U+9FA5 as 2 and any other
 * character as 1.
 */
package com.fendetia.facesdk.activity;

import android.text.Editable;
import android.text.TextWatcher;

class LengthLimitWatcher implements TextWatcher {
	final Aty_EditUserinfo activity;

	LengthLimitWatcher(Aty_EditUserinfo aty_EditUserinfo) {
		this.activity = aty_EditUserinfo;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {

		int length = 0;
		for (int i = 0; i < s.length(); i++) {
			String item = s.toString().substring(i, i + 1);
			if (item.matches("[\u4e00-\u9fa5]")) {
				length += 2;
			} else {
				length += 1;
			}
			// On overflow, everything from i onward is cut, which also ends the loop. For example,
			// ten such characters reach 20 and an eleventh makes 22, so the eleventh is deleted.
			if (length > 20) {

				s.delete(i, s.length());
			}
		}
	}
}
