/*
 * Carries one chat message: its text, the other party's profile, both uids, local and network ids,
 * a type code, date text, send state and a read flag.
 */
package com.drarelor.android.kit.domain.chat;

public class MsgItem {
    //从server传以及最基础的赋值
    public String content;
    public String yourAvatar;
    public String yourName;
    public String yourUid;
    public String yourShowRole;
    public String myUid;
    public int dbId;

    public int type;//1,图文;2,文字
    public String date;
    public int netId;

    public int sendState;//0成功;1失败;2发送中
    public boolean isISend;
    public boolean hasRead;//默认0未读
}
