/*
 * One row of a consultation list; createTime is a long, and isInvited stays 0 until something sets
 * it.
 */
package com.drarelor.android.kit.domain;

public class ConsultationListInfo {

    public int consultId;
    public String productTitle;
    public String userName;
    public String avatar;
    public int isWrite;
    public long createTime;
    public int isInvited = 0; //是否已被邀请：1：已被邀请。
}
