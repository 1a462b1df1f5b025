/*
 * Serializable message record carrying sender details, content, read state and linked article or
 * answer ids, all as public fields.
 */
package com.drarelor.android.kit.domain.msg;

import java.io.Serializable;

public class MsgCommonInfo implements Serializable {

    public String msgId;
    public String uid;
    public String type;
    public String title;
    public String content;
    public String create_time;

    public int subtype;

    public String nickname;
    public String avatar;
    public String artId;
    public String answerId;
    public String show_role;
    public int hasRead;
    public int dbId;
}
