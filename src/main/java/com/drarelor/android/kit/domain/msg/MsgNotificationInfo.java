/*
 * Holds what a notification needs: an id, the Intent it carries, title, content, time and ticker
 * text.
 */
package com.drarelor.android.kit.domain.msg;

import android.content.Intent;

public class MsgNotificationInfo {
    public int nId;
    public Intent intent;
    public String title;
    public String content;
    public long time;
    public String ticker;
}
