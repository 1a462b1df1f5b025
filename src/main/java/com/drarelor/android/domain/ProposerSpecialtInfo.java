/*
 * One selectable specialty tag: an id, a display name and an int selection flag.
 */
package com.drarelor.android.domain;

/**
 * 文件名：ProposerSpecialtInfo.java
 * 描述：申请专长标签list
 */

public class ProposerSpecialtInfo {
    public String specialtId;
    public String specialtName;
    public  int isCheck; //1选中，0未选中
}
