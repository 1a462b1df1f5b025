/*
 * Turns an AudioDetailInfo into one display line made of the category title, the custom tag and
 * the audience labels, joined by " · ". It also sets info.isForConsultant when target code 3
 * appears, and sets info.canListen from whether url is non-empty.
 */
package com.drarelor.android.part.audio;

import android.text.TextUtils;

import com.drarelor.android.kit.domain.AudioDetailInfo;

public class AudioInfoFormatter {
	public static String formatAudioInfo(AudioDetailInfo info) {
		StringBuilder stringBuilder = new StringBuilder(50);
		if (!TextUtils.isEmpty(info.categoryTitle)) {
			stringBuilder.append(info.categoryTitle);
		}
		if (!TextUtils.isEmpty(info.customTag)) {
			stringBuilder.append(" · ");
			stringBuilder.append(info.customTag);
		}
		if (!TextUtils.isEmpty(info.targets)) {
			stringBuilder.append(" · ");
			// Targets is a comma-separated list of codes. Each known code appends a label plus a
			// slash, and unknown codes add nothing. For "1,3" this gives 家长/咨询师/, and the check
			// below trims that one trailing slash.
			String[] split = info.targets.split(",");
			for (String target : split) {
				if ("1".equals(target)) {
					stringBuilder.append("家长/");
				}
				if ("2".equals(target)) {
					stringBuilder.append("学生/");
				}
				if ("3".equals(target)) {
					stringBuilder.append("咨询师/");
					info.isForConsultant = true;
				}
			}
		}
		String formatedTags = stringBuilder.toString();
		if (formatedTags.endsWith("/")) {
			formatedTags = formatedTags.substring(0, formatedTags.length() - 1);
		}
		if (info.url != null && !TextUtils.isEmpty(info.url)) {

			info.canListen = true;
		} else {
			info.canListen = false;
		}
		return formatedTags;
	}
	
}
