/*
 * Holds one position point's coordinates as text, plus the local row id that is used after upload.
 */
package com.pridezo.dataaccess.position.domain;

/**
 * 待上传的定位点（svc_positions_sync）
 */
public class PositionSynBean {

    private String longitude;
    private String latitude;
    /** 本地行号：上传成功后只删除不大于它的点；transient，不随点上传 */
    private transient long rowid;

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

    /**
     * Only this getter exposes rowid, which stays 0 until the field is written directly or by
     * reflection.
     */
    public long getRowid() {
        return rowid;
    }

}
