/*
 * Applicant name, phone, speciality data and number, verification text and description, all as
 * strings.
 */
package com.drarelor.android.domain;

public class ConsultantProproserBean1 {
  public String userName;
  public String userPhone;
  public String userSpecialityData;
  public String userSpecialityNumber;
  public String verifys;
  public String userDesc;
}
