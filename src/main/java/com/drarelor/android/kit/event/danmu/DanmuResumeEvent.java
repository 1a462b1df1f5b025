/*
 * id lets only the danmu of that subject resume.
 */
package com.drarelor.android.kit.event.danmu;

/** Danmu of a subject (id) resume. */
public class DanmuResumeEvent {
    public int id;

    public DanmuResumeEvent(int id) {
        this.id = id;
    }
}
