/*
 * Carries the chosen identity to the form page. status starts at -10 and isHaveProposer at false
 * until they are set.
 */
package com.drarelor.android.kit.domain;

/**
 * 用户申请时，选择的身份信息，用于传递到申请表单页面
 */
public class UserChooseProposerIdentityInfo {
    public String identityName;
    public int proposerId;
    public int roleId; // 申请人的角色类型：1+学生，2+老师,3+咨询师，4+社工，5+心理医师，6+家长
    public int status = -10; // 此值默认没有任何意义，用以区分未设值的3,即-1
    public boolean isHaveProposer; // 判断该用户是否使用该角色申请过
    public int src;
}
