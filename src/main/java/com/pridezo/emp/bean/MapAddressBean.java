/*
 * Serializable map point with latitude and longitude as doubles plus an address line and a station
 * name, each with a plain setter and getter.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class MapAddressBean implements Serializable {
    /**
     * Primitive doubles default to 0.0, so a coordinate that was never set cannot be told apart
     * from a real 0.0 value.
     */
    private double latitude;
    private double longitude;
    private String detailAddress;
    private String stationName;

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public String getStationName() {
        return stationName;
    }
}
