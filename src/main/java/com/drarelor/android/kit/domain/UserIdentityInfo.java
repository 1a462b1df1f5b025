/*
 * Holds an identity id, its name and an srcId, plus two booleans, clickImage and
 * isImageClickChander, which are false as Java fields until assigned.
 */
package com.drarelor.android.kit.domain;

/**
 * 用户身份实体信息
 */
public class UserIdentityInfo {

    public int id;// 1表示普通用户，2表示学生，3表示老师，4咨询师，5社工，6心理医师，8家长
    public String name;
    public int srcId;
    public boolean clickImage;// 判断太极的，是否被点击过，默认是true,表示没有被点击过
    public boolean isImageClickChander; // 标示clickImage这个值是否改变过，1表示改变过，0表示没有；
}
