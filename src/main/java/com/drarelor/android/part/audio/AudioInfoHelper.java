/*
 * Fills an empty cover URL from the nested user's avatar, in place. The info is left as it is when
 * the user or the avatar is missing. info itself must not be null.
 */
package com.drarelor.android.part.audio;

import android.text.TextUtils;

import com.drarelor.android.kit.domain.AudioDetailInfo;

/**
 * Readies a lesson row's info before a holder binds it.
 */
public class AudioInfoHelper {
    /** A lesson sent with no cover shows its author's avatar. */
    public static void prepare(AudioDetailInfo info) {
        if (TextUtils.isEmpty(info.coverUrl) && info.user != null && !TextUtils.isEmpty(info.user.avatar)) {
            info.coverUrl = info.user.avatar;
        }
    }
}
