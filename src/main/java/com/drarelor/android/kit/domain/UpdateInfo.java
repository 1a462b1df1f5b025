/*
 * Update record fields: forceUpdate, status and platform are ints, publishTime is a long, and md5
 * is a String.
 */
package com.drarelor.android.kit.domain;

/**
 * 更新信息表实体
 */
public class UpdateInfo {
    public int code;
    public String description;
    public int forceUpdate;
    public int id;
    public long publishTime;
    public int status;
    public String url;

    public int platform;
    public String version;
    public String md5;
}
