/*
 * Builds a socket login message: protocol id 900001 plus a data block filled in at construction
 * from the app's current uid, version, login mode and cached password. toString serializes the
 * object to JSON with fastjson.
 */
package com.drarelor.android.domain.socket;

import com.alibaba.fastjson.JSON;
import com.drarelor.android.base.BaseApplication;
import com.drarelor.android.cache.CacheStore;
import com.drarelor.android.util.AppUtils;

public class NewSocketInfo {
    public int protoId = 900001;
    public DataEntity data = new DataEntity();
    public static class DataEntity {
        /**
         * Integer.parseInt throws NumberFormatException if the uid string is not numeric, which
         * makes the constructor fail.
         */
        public int uid = Integer.parseInt(AppUtils.getUid());
        public String version = AppUtils.getVersion() + "";
        public int clientType = 1;//1是Android2是IPhone3是pad
        /**
         * Both loginType and password read BaseApplication.isThirdPartyLogin once, when the object
         * is built. Changing the flag later does not update an existing instance.
         */
        public int loginType = BaseApplication.isThirdPartyLogin ? 1 : 0;//登录账号类型（0：自己的账号系统 1：第三方登陆后直接转入Socket登录）
        /**
         * For a third-party login, the cached account is not read at all.
         */
        public String password = BaseApplication.isThirdPartyLogin ? "" : CacheStore.account.getPassword();
    }
    @Override
    public String toString() {
        // The output nests the public fields, such as {"protoId":900001,"data":{...}}.
        return com.alibaba.fastjson.JSON.toJSONString(this);
    }
}
