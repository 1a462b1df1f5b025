/*
 * Carries the chosen draft to event bus subscribers. The same object is handed on, not a copy.
 */
package com.drarelor.android.kit.event;

import com.drarelor.android.kit.domain.AudioDraftDaoBean;

/** An audio draft was chosen for upload. */
public class AudioDraftSelectedEvent {
    public AudioDraftDaoBean draft;

    public AudioDraftSelectedEvent(AudioDraftDaoBean draft) {
        this.draft = draft;
    }
}
