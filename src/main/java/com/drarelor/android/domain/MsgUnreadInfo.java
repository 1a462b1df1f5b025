package com.drarelor.android.domain;

/**
 * 文件名：MsgUnreadInfo.java
 * 描述：获取未读消息各种条数
 */

public class MsgUnreadInfo {

    /**
     * type : 1            type
     * msgNum : 7           msgNum
     */
    public String type;//1. 系统消息数量 2. 我的消息总数量 3. 我的私信总数量
    /**
     * The count comes as a string and has to be parsed before any arithmetic; type says which
     * count it is.
     */
    public String msgNum;//数量
}
