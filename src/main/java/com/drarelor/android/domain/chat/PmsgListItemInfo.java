/*
 * Holds one conversation row: last message, peer details, and total and unread counts.
 */
package com.drarelor.android.domain.chat;

public class PmsgListItemInfo {

    public  String last_msg,last_msg_time,name,avatar;
    public String show_role;
    public int total_msg,unread_msg;
    public String user_id;
}
