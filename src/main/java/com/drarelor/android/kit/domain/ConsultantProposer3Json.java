/*
 * Flat holder for one consultant application record with a success flag, an int error code and a
 * message. Every record field is a String, including id, uid, status and both timestamps, so
 * numeric or time use needs conversion by the caller.
 */
package com.drarelor.android.kit.domain;

public class ConsultantProposer3Json {

    public boolean success;
    public int error_code;
    public String message;
    public String role_id;
    public String description;
    public String real_name;
    public String phone_no;
    public String qualification_url;
    public String identity_url;
    public String id;
    public String uid;
    public String status;
    public String reject;
    public String qualification;
    public String other_qualification;
    public String other_qualification_url;
    public String identity_no;
    public String avatar_bg_url;
    public String create_time;
    public String audit_time;
    public String skill;
}
