package com.drarelor.android.kit.domain.consultation;

/**
 * A single service record of a consultation.
 */
public class ConsultationServerRecordInfo {

    /**
     * createTime : 1463367821000
     * content : 分散风格发的发给
     * id : 7
     */

    public long createTime;//创建时间long型
    public String content;//任务内容
    public int id;//任务id
}
