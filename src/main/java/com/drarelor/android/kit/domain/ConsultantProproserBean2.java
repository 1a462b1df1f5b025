/*
 * Holds the second group of an applicant's entries, identity and certificate details with their
 * URLs; every field starts null.
 */
package com.drarelor.android.kit.domain;

public class ConsultantProproserBean2 {
    public String userProfile;
    public String roleId;
    public String userIdCard;
    public String userIdCardUrl;
    public String aptitudeUrl;
    public String other;
    public String otherUrl;

    public ConsultantProproserBean2() {
    }
}
