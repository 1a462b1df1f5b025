/*
 * System message record whose args object carries the integer and string ids tied to the message,
 * alongside read state and a stored id.
 */
package com.drarelor.android.kit.domain.msg;

public class MsgSysInfo {

    public String msgId;
    public String uid;
    public String type;
    public int subtype;
    public String content;
    public String create_time;

    public Args args;

    public int dbId;
    public int hasRead;
    public String artId;


    /**
     * Args is a non-static inner class, so each instance needs an enclosing MsgSysInfo to be
     * created.
     */
    public class Args {
        public int id;
        public int uid;
        public int taskId;
        public int taskType;
        public int counselorId;
        public int consultId;
        public String sub;
        public int refId;
        public int refType;
        public int isClient;
        public int consultCagalogId;
    }


}
