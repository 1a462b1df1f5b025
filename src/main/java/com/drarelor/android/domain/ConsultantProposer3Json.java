/*
 * A consultant application record returned with the status fields success, error_code and message;
 * every applicant value, times and ids included, is a string.
 */
package com.drarelor.android.domain;

public class ConsultantProposer3Json {

  public int error_code;
  public boolean success;
  public String message;
  public String real_name;
  public String phone_no;
  public String identity_url;
  public String role_id;
  public String qualification_url;
  public String other_qualification_url;
  public String skill;
  public String description;
  public String identity_no;
  public String uid;
  public String id;
  public String qualification;
  public String other_qualification;
  public String avatar_bg_url;
  public String create_time;
  public String status;
  public String audit_time;
  public String reject;
}
