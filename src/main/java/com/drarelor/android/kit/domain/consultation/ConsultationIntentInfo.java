package com.drarelor.android.kit.domain.consultation;

import java.io.Serializable;

/**
 * Serializable, so it can travel through an Intent or a Bundle between screens.
 */
public class ConsultationIntentInfo implements Serializable{

    public int isWrite;//这个是用户是否填写过表单
    public int isConsultationFinish;//0，代表未完成咨询       1.代表直接申请通过不用填写表单直接成功  2.代表申请不通过  3.代表申请成功需要填写表单
    /**
     * These fields start at -1, so "not yet known" can be told apart from a server value of 0.
     */
    public int isReceived = -1;//0：未领取    1：已领取
    public int isInvited = -1;//0：未邀请   1：已邀请
    /**
     * A value of -1 means not shown; any value from 0 up counts as shown.
     */
    public int consultationId = -1;//如果显示过传一个从0开始的任意值
    public int uid;
    public String consultantName;
    public String consultationName;

}
