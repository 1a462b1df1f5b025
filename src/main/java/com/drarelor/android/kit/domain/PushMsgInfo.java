/*
 * Four public fields: an int id, an int type, and title and desc as text.
 */
package com.drarelor.android.kit.domain;

/**
 * 收到推送后的广播实体信息
 */
public class PushMsgInfo {
    public int id;
    public int type;
    public String title;
    public String desc;
}
