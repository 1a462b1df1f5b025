/*
 * Public-field region tree with ids, running from the province through cityList to districtList,
 * with every id and name stored as a String. Unlike in Province, the nested classes here are
 * static, so they can be created without an enclosing instance.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

/**
 * 地区实体信息
 */
public class ProvinceJson {

    /**
     * id : 1001
     * name : 更新时使用
     * cityList : [{"id":"1002","name":"更新时使用","districtList":[{"id":"1003","name":"更新时使用"},{"id":"1003","name":"更新时使用"}]},{"id":"1002","name":"更新时使用","districtList":[{"id":"1003","name":"更新时使用"},{"id":"1003","name":"更新时使用"}]}]
     */

    public String id;
    public String name;
    /**
     * id : 1002
     * name : 更新时使用
     * districtList : [{"id":"1003","name":"更新时使用"},{"id":"1003","name":"更新时使用"}]
     */

    public List<CityListEntity> cityList;

    /**
     * Nothing in these classes checks that ids are unique, and the sample above repeats the same
     * city and district ids.
     */
    public static class CityListEntity {
        public String id;
        public String name;
        /**
         * id : 1003
         * name : 更新时使用
         */

        public List<DistrictListEntity> districtList;

        public static class DistrictListEntity {
            public String id;
            public String name;
        }
    }
}
