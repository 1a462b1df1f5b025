/*
 * Holds one skill entry as an id and name pair, both strings.
 */
package com.drarelor.android.kit.domain.cache;

/**
 * 技能列表的基本信息
 */
public class SkillInfo {

    /**
     * specialtId : 18
     * specialtName : 时间管理
     */
    public String specialtId;
    public String specialtName;

}
