/*
 * Holds wallet amounts as strings, and an int wxBind flag beside wxName.
 */
package com.drarelor.android.kit.domain;

public class MyWalletInfo {

    public String remainAmount;
    public String todayIncome;
    public int wxBind;
    public String totalIncome;
    public String wxName;
}
