package com.drarelor.android.domain;

/**
 * 文件名：MsgNewFans.java
 * 描述：邻居消息
 */

public class MsgNewFans {
    /**
     * msgId                ****消息id
     * uid                  ****邻居id
     * content              ****邻居的详细信息
     * create_time          ****时间
     * show_role            ****身份标识
     * avatar               ****邻居头像
     * isFollow             0为未关注，1为已关注
     */
    public String content;
    /**
     * This local database id is set on the client side, not from the server.
     */
    public int dbId;
    //0未读，1已读
    public int hasRead;
    public String msgId;
    public String uid;
    public String create_time;
    public int show_role;
    public String avatar;
    /**
     * Takes 0 or 1, as noted above.
     */
    public int isFollow;
}
