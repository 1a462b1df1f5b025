/*
 * Holds the first group of an applicant's entries, all as strings; the no-argument constructor
 * leaves every field null.
 */
package com.drarelor.android.kit.domain;

public class ConsultantProproserBean1 {
    public String userName;
    public String userPhone;
    public String verifys;
    public String userDesc;
    public String userSpecialityData;  //这是时间数据
    public String userSpecialityNumber; //这是年限数据

    public ConsultantProproserBean1() {
    }
}
