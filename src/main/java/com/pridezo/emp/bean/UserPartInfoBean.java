/*
 * Holds a customer's address parts, name, phone number and coordinates as strings, with two checks
 * on which of them are filled.
 */
package com.pridezo.emp.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class UserPartInfoBean implements Serializable {
    public String cityName;
    public String districtName;
    public String provinceName;
    public String communityName;
    public String serviceAddress;
    public String streetName;
    public String detailAddress;
    public String userName;
    public String mobileNo;
    public String longitude;
    public String latitude;

    /**
     * True only when all seven listed fields are non-null and non-empty; serviceAddress, cityName,
     * districtName and streetName are not checked.
     */
    public boolean notNull() {
        return !TextUtils.isEmpty(mobileNo)
                && !TextUtils.isEmpty(userName)
                && !TextUtils.isEmpty(longitude)
                && !TextUtils.isEmpty(latitude)
                && !TextUtils.isEmpty(detailAddress)
                && !TextUtils.isEmpty(provinceName)
                && !TextUtils.isEmpty(communityName);
    }

    /**
     * True when at least one of serviceAddress or detailAddress is non-empty, e.g. an empty
     * serviceAddress with detailAddress "Room 2" gives true.
     */
    public boolean notNullP() {
        return !TextUtils.isEmpty(serviceAddress)
                || !TextUtils.isEmpty(detailAddress);
    }
}
