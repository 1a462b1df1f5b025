/*
 * Id card number and its url, role id, aptitude and other entries with urls, and a profile, all as
 * strings.
 */
package com.drarelor.android.domain;

public class ConsultantProproserBean2 {
  public String userIdCard;
  public String userIdCardUrl;
  public String roleId;
  public String aptitudeUrl;
  public String other;
  public String otherUrl;
  public String userProfile;
}
