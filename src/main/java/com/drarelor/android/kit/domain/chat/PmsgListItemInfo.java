/*
 * One row of a private message list: the other user's id, name, avatar and role, unread and total
 * counts, and the last message with its time.
 */
package com.drarelor.android.kit.domain.chat;

public class PmsgListItemInfo {

    /**
     * user_id : 2724
     * unread_msg : -1
     * last_msg : 最后的消息
     * total_msg : 321
     * last_msg_time : 1457067353000
     * show_role:1
     */

    public String user_id;
    public String name;
    public String avatar;
    public int unread_msg;
    public String last_msg;
    public int total_msg;
    /**
     * Kept as a String, like user_id, even though the sample value is numeric.
     */
    public String last_msg_time;
    public String show_role;
}
