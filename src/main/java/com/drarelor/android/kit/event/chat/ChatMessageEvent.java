/*
 * json stays raw text. Turning it into messages is up to each subscriber.
 */
package com.drarelor.android.kit.event.chat;

/** Chat messages arrived on the socket: json is their data array. */
public class ChatMessageEvent {
    public String json;

    public ChatMessageEvent(String json) {
        this.json = json;
    }
}
