/*
 * Holds unread-message counts: a total, a friendDynamics count and a per-category breakdown.
 */
package com.drarelor.android.domain.msg;

import java.util.List;

public class MsgUnreadNewInfo {


    /**
     * total : 7
     * friendDynamics : 4
     * detail : [{"key":"exp_msg","value":"0"},{"key":"gesystemmsg","value":"1"},{"key":"privatemsg","value":"0"},{"key":"followed_msg","value":"0"},{"key":"praised_msg","value":"1"},{"key":"comment_msg","value":"0"},{"key":"ge_comment_at_me","value":"0"},{"key":"ge_comment_reply_me","value":"1"},{"key":"comm_reply_me","value":"0"},{"key":"answercomment","value":"3"},{"key":"anclose_msg","value":"0"},{"key":"answerpraise","value":"8"}]
     */

    public int total;
    public int friendDynamics;
    /**
     * Each DetailBean names its category by a string key, so callers look entries up by key
     * instead of by position in the list.
     */
    public List<DetailBean> detail;

    public static class DetailBean {
        /**
         * key : exp_msg
         * value : 0
         */

        public String key;
        /**
         * The sample sends value as a quoted string, such as "3", while this field is an int.
         */
        public int value;
    }
}
