/*
 * Pairs a specialty's id and name with an int selection state.
 */
package com.drarelor.android.kit.domain;

/**
 * 申请专长的实体
 */
public class ProposerSpecialtInfo {

    public String specialtId;
    public String specialtName;
    public int isCheck;// 0 表示未选中状态，1 表示选中状态
}
