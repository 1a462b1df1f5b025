/*
 * Bundles what a system notification needs: an int id, title, content and ticker text, the Intent
 * to fire, and a long time value.
 */
package com.drarelor.android.domain;

import android.content.Intent;

/**
 * 文件名：MsgNotificationInfo.java
 * 描述：系统消息notification
 */

public class MsgNotificationInfo {
    public int nId;
    public String title;
    public String content;
    public String ticker;
    public Intent intent;
    public long time;
}
