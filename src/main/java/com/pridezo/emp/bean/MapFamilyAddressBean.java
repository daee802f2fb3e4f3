/*
 * Serializable home-address location holding BigDecimal longitude and latitude, the address text
 * and two flag strings, each with a plain setter and getter.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class MapFamilyAddressBean implements Serializable {
    /**
     * BigDecimal fields stay null until set, so unlike a primitive double an absent coordinate can
     * be detected, and readers must handle null.
     */
    private BigDecimal longitude;
    private BigDecimal latitude;
    private String houseAddress;
    /**
     * Kept as strings; no method here restricts which values they take.
     */
    private String workPlaceFalg;
    private String placeOfWorkFalg;

    public void setLongitude(BigDecimal longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(BigDecimal latitude) {
        this.latitude = latitude;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public void setWorkPlaceFalg(String workPlaceFalg) {
        this.workPlaceFalg = workPlaceFalg;
    }

    public void setPlaceOfWorkFalg(String placeOfWorkFalg) {
        this.placeOfWorkFalg = placeOfWorkFalg;
    }

    public BigDecimal getLongitude() {
        return longitude;
    }

    public BigDecimal getLatitude() {
        return latitude;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public String getWorkPlaceFalg() {
        return workPlaceFalg;
    }

    public String getPlaceOfWorkFalg() {
        return placeOfWorkFalg;
    }
}
