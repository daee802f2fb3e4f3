/*
 * Carries both ends of a navigation route: a longitude and latitude for each end as doubles, plus
 * a text description of each. Coordinates read 0.0 and details read null until set. No setter
 * checks ranges, so an unset coordinate looks the same as a real 0.0.
 */
package com.pridezo.emp.bean;

/**
 * 联动阀APP导航传输的实体类
 *
 */
public class MapStartAndEndAddressBean {
    private double beginLocLong;
    private double beginLocLat;
    private double endLocLong;
    private double endLocLat;

    public double getBeginLocLong() {
        return beginLocLong;
    }

    public void setBeginLocLong(double beginLocLong) {
        this.beginLocLong = beginLocLong;
    }

    public double getBeginLocLat() {
        return beginLocLat;
    }

    public void setBeginLocLat(double beginLocLat) {
        this.beginLocLat = beginLocLat;
    }

    public double getEndLocLong() {
        return endLocLong;
    }

    public void setEndLocLong(double endLocLong) {
        this.endLocLong = endLocLong;
    }

    public double getEndLocLat() {
        return endLocLat;
    }

    public void setEndLocLat(double endLocLat) {
        this.endLocLat = endLocLat;
    }



    private String beginLocDetail;

    public String getBeginLocDetail() {
        return beginLocDetail;
    }

    public void setBeginLocDetail(String beginLocDetail) {
        this.beginLocDetail = beginLocDetail;
    }

    public String getEndLocDetail() {
        return endLocDetail;
    }

    public void setEndLocDetail(String endLocDetail) {
        this.endLocDetail = endLocDetail;
    }

    private String endLocDetail;
}
