/*
 * Holds the login response in a shape where every top-level field, including success and
 * error_code, is a String, and the user sub-object has only uid, nickname and two avatar fields.
 */
package com.drarelor.android.domain;

/**
 * 文件名：LoginInfo.java
 * 描述：老版本登录中的用户信息
 */

public class LoginInfo {

    public UserInfo self;
    public String session_id;
    public String uid;
    public String success;
    public String error_code;
    public String message;
    public String version;
    public String weibo_words_limit;

    public class UserInfo {
        public String uid;
        public String nickname;
        public String avatar128;
        public String avatar256;
    }
}
