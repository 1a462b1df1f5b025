/*
 * Unread count and type, both kept as strings.
 */
package com.drarelor.android.kit.domain.msg;

public class MsgUnreadInfo {

    public String msgNum;
    public String type;
}
