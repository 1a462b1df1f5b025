/*
 * id picks which subject's danmu start.
 */
package com.drarelor.android.kit.event.danmu;

/** Danmu of a subject (id) start. */
public class DanmuStartEvent {
    public int id;

    public DanmuStartEvent(int id) {
        this.id = id;
    }
}
