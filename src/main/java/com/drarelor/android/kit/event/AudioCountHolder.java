/*
 * Wraps one AudioActionCountInfo in a public, reassignable field that is set once by the
 * constructor.
 */
package com.drarelor.android.kit.event;

import com.drarelor.android.kit.domain.AudioActionCountInfo;

public class AudioCountHolder {
    public AudioCountHolder(AudioActionCountInfo actionCount) {
        this.actionCount = actionCount;
    }

    public AudioActionCountInfo actionCount;
}
