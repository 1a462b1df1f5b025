/*
 * Wraps one AudioDraftDaoBean in a public field that the constructor assigns and callers may later
 * replace.
 */
package com.drarelor.android.kit.event;

import com.drarelor.android.kit.domain.AudioDraftDaoBean;

public class AudioDraftHolder {
    public AudioDraftHolder(AudioDraftDaoBean draft) {
        this.draft = draft;
    }

    public AudioDraftDaoBean draft;
}
