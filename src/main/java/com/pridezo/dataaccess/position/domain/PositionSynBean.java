package com.pridezo.dataaccess.position.domain;

/**
 * 待上传的定位点（svc_positions_sync）
 */
public class PositionSynBean {

    private String longitude;
    private String latitude;

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

}
