package com.drarelor.android.domain;

/**
 * 文件名：MsgSocketInfo.java
 * 描述：socket 服务器传输过来的 消息 已兼容多种请求
 */

public class MsgSocketInfo {

    //消息

    public int Code;
    /**
     * MsgNum : 140  ***总共消息的总数
     */
    public DataEntity Data;
    /**
     * The capitalised field names must match the JSON keys exactly.
     */
    public int ToUid;

    /**
     * This class is static, so it can be built without a MsgSocketInfo instance.
     */
    public static class DataEntity {
        public int MsgNum;
    }
}
