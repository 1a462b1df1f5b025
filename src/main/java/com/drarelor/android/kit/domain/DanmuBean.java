/*
 * Holds one danmu item's display text and time, int styling values and a priority, plus the
 * sender's nickname, content and avatar URL; text is a CharSequence, so styled text fits as well
 * as plain strings.
 */
package com.drarelor.android.kit.domain;

public class DanmuBean {
    public CharSequence text;
    public long time;
    public int borderColor;
    public int padding;
    public int priority;

    public int textColor;
    public int textSize;
    public int textShadowColor;
    public int underlineColor;
    public boolean isLive;

    public String nickName;
    public String content;
    public String avatarUrl;
}
