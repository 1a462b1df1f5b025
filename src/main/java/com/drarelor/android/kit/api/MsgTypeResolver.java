/*
 * Maps a message's subtype and type pair to an int result code for display. Anything that is not a
 * MsgCommonInfo, including null, gets RESULT_UNKNOWN at once. Otherwise the object is logged as
 * JSON and then classified by subtype first and type second.
 */
package com.drarelor.android.kit.api;

import com.drarelor.android.kit.domain.msg.MsgCommonInfo;

public class MsgTypeResolver {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_6 = 6;

    public static final String MSG_TYPE_COMMENT = "12";
    public static final String MSG_TYPE_PRAISE = "13";
    public static final String MSG_TYPE_ANSWER = "14";

    public static final int RESULT_PRAISE = 3;
    public static final int RESULT_COMMENT = 4;
    public static final int RESULT_ANSWER = 5;
    public static final int RESULT_6 = 6;
    public static final int RESULT_7 = 7;
    public static final int RESULT_8 = 8;
    public static final int RESULT_9 = 9;
    public static final int RESULT_10 = 10;
    public static final int RESULT_UNKNOWN = 0;
    public static final int RESULT_11 = 11;
    public static final int RESULT_12 = 12;
    public static final int RESULT_13 = 13;
    public static final int RESULT_14 = 14;
    public static final int RESULT_1 = 1;
    public static final int RESULT_19 = 19;
    public static final int RESULT_20 = 20;

    /**
     * 根据消息的subtype和type返回对应的类型值，无法识别时返回0
     */
    public static int resolveMsgType(Object info) {
        int msgType;

        // A null value or one of another class ends here, before any logging.
        if (!(info instanceof MsgCommonInfo)) {
            msgType = RESULT_UNKNOWN;
            return msgType;
        }
        MsgCommonInfo commonInfo = (MsgCommonInfo) info;
        // Serializes the whole message on every call that gets past the type check, whatever the
        // outcome.
        com.j.prettylogger.Logger.info(com.alibaba.fastjson.JSON.toJSONString(commonInfo));

        // Subtype 1 maps "12" to 4 and "13" to 3; subtype 2 maps "13" to 3 and "14" to 5; subtype
        // 3 maps "13" to 3 and "12" to 4; subtype 6 maps only "13" to 3. For example, subtype 2
        // with type "12" gives 0. Each comparison calls equals on the constant, so a null type
        // falls through to unknown.
        if (commonInfo.subtype == TYPE_1) {
            if (MSG_TYPE_COMMENT.equals(commonInfo.type)) {
                msgType = RESULT_COMMENT;
            } else if (MSG_TYPE_PRAISE.equals(commonInfo.type)) {
                msgType = RESULT_PRAISE;
            } else {
                msgType = RESULT_UNKNOWN;
                com.j.prettylogger.Logger.debug("其他情况1", new Object[0]);
            }
        } else if (commonInfo.subtype == TYPE_2) {
            if (MSG_TYPE_PRAISE.equals(commonInfo.type)) {
                msgType = RESULT_PRAISE;
            } else if (MSG_TYPE_ANSWER.equals(commonInfo.type)) {
                msgType = RESULT_ANSWER;
            } else {
                msgType = RESULT_UNKNOWN;
                com.j.prettylogger.Logger.debug("其他情况2", new Object[0]);
            }
        } else if (commonInfo.subtype == TYPE_3) {
            if (MSG_TYPE_PRAISE.equals(commonInfo.type)) {
                msgType = RESULT_PRAISE;
            } else if (MSG_TYPE_COMMENT.equals(commonInfo.type)) {
                msgType = RESULT_COMMENT;
            } else {
                msgType = RESULT_UNKNOWN;
                com.j.prettylogger.Logger.debug("其他情况3", new Object[0]);
            }
        } else if (commonInfo.subtype == TYPE_6) {
            if (MSG_TYPE_PRAISE.equals(commonInfo.type)) {
                msgType = RESULT_PRAISE;
            } else {
                msgType = RESULT_UNKNOWN;
                // This branch uses the same debug text as the subtype 3 branch, so the log alone
                // does not tell the two apart.
                com.j.prettylogger.Logger.debug("其他情况3", new Object[0]);
            }
        } else {
            msgType = RESULT_UNKNOWN;
            com.j.prettylogger.Logger.debug("其他情况4", new Object[0]);
        }
        return msgType;
    }
}
