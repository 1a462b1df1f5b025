/*
 * Envelope with a code, a target uid and nested data holding a message count.
 */
package com.drarelor.android.kit.domain.msg;

public class MsgSocketInfo {

    public DataEntity Data;
    public int Code;
    public int ToUid;

    public static class DataEntity {

        public int MsgNum;
    }
}
