/*
 * Public-field record for a new-follower message, with avatar, content, read state and follow
 * flag.
 */
package com.drarelor.android.kit.domain.msg;

public class MsgNewFans {

    public String msgId;
    public String uid;
    public String avatar;
    public String content;
    public String create_time;
    public int show_role;
    public int hasRead;
    public int isFollow;
    public int dbId;
}
