package com.drarelor.android.kit.domain;

/**
 * 用户账户绑定情况实体信息
 */
public class UserAccountBindedInfo {
    /**
     * Each field is 0 when unbound and 1 when bound.
     */
    public int weixin;// 0表示未绑定，1表示绑定了
    public int sina;// 0表示未绑定，1表示绑定了
    public int qq; // 0表示未绑定，1表示绑定了
}
