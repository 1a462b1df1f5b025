package com.drarelor.android.domain;

/**
 * 文件名：MsgSysInfo.java
 * 描述：系统消息model，首页显示拼接完成
 */

public class MsgSysInfo {
    /**
     * 后台返回       前台处理需要
     * msgId          type
     * content        title
     * create_time     dbId
     *                hasRead 0未读，1已读
     */
    //前台展示点击所需要跳转的外链
    public int type;
    //消息内容
    public String content;
    //发送消息的时间
    public String create_time;
    //前端数据库唯一标识id
    public int dbId;
    //消息唯一id
    public String msgId;
    //0未读，1已读
    public int hasRead;
}
