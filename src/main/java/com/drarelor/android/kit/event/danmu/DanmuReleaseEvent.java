/*
 * id picks which subject's danmu are released.
 */
package com.drarelor.android.kit.event.danmu;

/** Danmu of a subject (id) are released. */
public class DanmuReleaseEvent {
    public int id;

    public DanmuReleaseEvent(int id) {
        this.id = id;
    }
}
