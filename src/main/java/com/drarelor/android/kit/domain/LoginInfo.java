/*
 * A login result that keeps every scalar, success and error_code included, as a String, unlike
 * LogInBigInfo's boolean and int; UserInfo is non-static.
 */
package com.drarelor.android.kit.domain;

public class LoginInfo {

    public String success;
    public String message;
    public String error_code;
    public String version;
    public String weibo_words_limit;
    public String uid;
    public String session_id;
    public UserInfo self;

    public class UserInfo {
        public String uid;
        public String nickname;

        public String avatar128;
        public String avatar256;
    }
}
