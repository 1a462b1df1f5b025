/*
 * id lets only the danmu of that subject pause.
 */
package com.drarelor.android.kit.event.danmu;

/** Danmu of a subject (id) pause. */
public class DanmuPauseEvent {
    public int id;

    public DanmuPauseEvent(int id) {
        this.id = id;
    }
}
