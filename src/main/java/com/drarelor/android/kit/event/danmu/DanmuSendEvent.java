/*
 * Carries the text, the sender's avatar url and the subject id, so the matching danmu view can
 * show it at once.
 */
package com.drarelor.android.kit.event.danmu;

/** A comment was sent on a subject (id): show it as danmu with the sender's avatar. */
public class DanmuSendEvent {
    public int id;
    public String text;
    public String avatarUrl;

    public DanmuSendEvent(int id, String text, String avatarUrl) {
        this.id = id;
        this.text = text;
        this.avatarUrl = avatarUrl;
    }
}
