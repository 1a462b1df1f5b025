/*
 * Holds a push message: an int id, title, description text and an int type.
 */
package com.drarelor.android.domain;

/**
 * 文件名：PushMsgInfo.java
 * 描述：推送所需要的消息
 */

public class PushMsgInfo {
    public int id;
    public String title;
    public String desc;
    public int type;

}
