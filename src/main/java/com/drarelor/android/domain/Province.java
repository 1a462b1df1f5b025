/*
 * Holds one province with its cities, and each city's areas, behind setters and getters whose
 * names differ from the fields. Anything mapping by field name therefore sees p, c, n, a and s,
 * while code calls getProvince, getCityList and the like. City and Area are non-static, so each
 * needs an enclosing Province or City.
 */
package com.drarelor.android.domain;

import java.util.List;

/**
 * 省市区数据，字段名与JSON中的短键对应
 */
public class Province {
    //省份名称
    private String p;
    //城市列表
    private List<City> c;

    public void setProvince(String p) {
        this.p = p;
    }

    public void setCityList(List<City> c) {
        this.c = c;
    }

    public String getProvince() {
        return p;
    }

    public List<City> getCityList() {
        return c;
    }

    public class City {
        //地区列表
        private List<Area> a;
        //城市名称
        private String n;

        public void setAreaList(List<Area> a) {
            this.a = a;
        }

        public void setCityName(String n) {
            this.n = n;
        }

        public List<Area> getAreaList() {
            return a;
        }

        public String getCityName() {
            return n;
        }

        public class Area {
            //地区名称
            private String s;

            public void setAreaName(String s) {
                this.s = s;
            }

            public String getAreaName() {
                return s;
            }
        }

    }
}
