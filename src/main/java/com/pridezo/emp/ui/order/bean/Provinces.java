/*
 * Province, city and county data as three flat lists of the same Region shape, linked by pid: a
 * city's pid holds its province's id and a county's pid its city's id. The class has only
 * accessors and does no lookup or tree building.
 */
package com.pridezo.emp.ui.order.bean;

import java.util.List;

/**
 * 省市区数据（assets/province_data.json）：市按省 id、区县按市 id 归属（pid）
 */
public class Provinces {
    private List<Province> provinceList;
    private List<City> cityList;
    private List<Area> countyList;

    public List<Province> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<Province> provinceList) {
        this.provinceList = provinceList;
    }

    public List<City> getCityList() {
        return cityList;
    }

    public void setCityList(List<City> cityList) {
        this.cityList = cityList;
    }

    public List<Area> getCountyList() {
        return countyList;
    }

    public void setCountyList(List<Area> countyList) {
        this.countyList = countyList;
    }

    /**
     * Common fields; id and pid are strings, so matches between levels are string comparisons.
     */
    public static class Region {
        private String id;
        private String name;
        /**
         * The id of the parent region one level up.
         */
        private String pid;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }
    }

    /**
     * The three subclasses add no fields and only tell the levels apart by type.
     */
    public static class Province extends Region {
    }

    public static class City extends Region {
    }

    public static class Area extends Region {
    }
}
