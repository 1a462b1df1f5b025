/*
 * Maps the province, city and district tree: a province has cityList and each city has
 * districtList, with ids and names kept as strings. In the sample, province 1 contains city 2,
 * whose districts take ids 3 to 20, so ids do not repeat across the three levels. The sample's
 * city also has an upid of "1", but CityListEntity declares no upid field, so that link back to
 * the province is not kept. The nested classes are static, so they can be created without an
 * enclosing instance.
 */
package com.drarelor.android.domain;

import java.util.List;

/**
 * 文件名：ProvinceJson.java
 * 描述：省份城市地区json
 */

public class ProvinceJson {

    /**
     * id : 1
     * name : 北京
     * cityList : [{"name":"北京市","id":"2","districtList":[{"name":"东城","id":"3"},{"name":"西城","id":"4"},{"name":"崇文","id":"5"},{"name":"宣武","id":"6"},{"name":"朝阳","id":"7"},{"name":"丰台","id":"8"},{"name":"石景山","id":"9"},{"name":"海淀","id":"10"},{"name":"门头沟","id":"11"},{"name":"房山","id":"12"},{"name":"通州","id":"13"},{"name":"顺义","id":"14"},{"name":"昌平","id":"15"},{"name":"大兴","id":"16"},{"name":"平谷","id":"17"},{"name":"怀柔","id":"18"},{"name":"密云","id":"19"},{"name":"延庆","id":"20"}],"upid":"1"}]
     */
    public String id;
    public String name;
    /**
     * name : 北京市
     * id : 2
     * districtList : [{"name":"东城","id":"3"},{"name":"西城","id":"4"},{"name":"崇文","id":"5"},{"name":"宣武","id":"6"},{"name":"朝阳","id":"7"},{"name":"丰台","id":"8"},{"name":"石景山","id":"9"},{"name":"海淀","id":"10"},{"name":"门头沟","id":"11"},{"name":"房山","id":"12"},{"name":"通州","id":"13"},{"name":"顺义","id":"14"},{"name":"昌平","id":"15"},{"name":"大兴","id":"16"},{"name":"平谷","id":"17"},{"name":"怀柔","id":"18"},{"name":"密云","id":"19"},{"name":"延庆","id":"20"}]
     * upid : 1
     */
    public List<CityListEntity> cityList;

    public static class CityListEntity {
        public String name;
        public String id;
        /**
         * name : 东城
         * id : 3
         */
        public List<DistrictListEntity> districtList;

        public static class DistrictListEntity {
            public String name;
            public String id;
        }
    }
}
