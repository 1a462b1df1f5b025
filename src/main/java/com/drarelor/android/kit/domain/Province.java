/*
 * Three-level region tree: a Province holds its name and a City list, each City holds a name and
 * an Area list, and each Area holds one name. The fields use one-letter names while the accessors
 * use descriptive ones. City and Area are non-static inner classes, so each needs an enclosing
 * instance.
 */
package com.drarelor.android.kit.domain;

import java.util.List;

public class Province {
    // 字段名即 JSON 键名：p 为省名，c 为城市列表
    private String p;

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
        // n 为城市名，a 为区县列表
        private String n;

        private List<Area> a;

        public void setCityName(String n) {
            this.n = n;
        }

        public void setAreaList(List<Area> a) {
            this.a = a;
        }

        public String getCityName() {
            return n;
        }

        public List<Area> getAreaList() {
            return a;
        }

        public class Area {
            // s 为区县名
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
