/*
 * Holds one upgrade record: integer id, code, status and forceUpdate, a publishTime, and string
 * version, url, md5, description and platform. In the sample response these sit under a data
 * object.
 */
package com.drarelor.android.domain;

/**
 * 升级信息
 *
 */
public class UpdateInfo {

//    {"success":true,"data":{"id":"1","version":"1.1.2","url":"","description":"","update_time":"1455185041","publish_time":"0","platform":"Android","md5":"","status":"0","code":"000","force_update":"0"}}
    public int id,code,status,forceUpdate;
    public long publishTime;
    public String md5,description,version,url,platform;
}
