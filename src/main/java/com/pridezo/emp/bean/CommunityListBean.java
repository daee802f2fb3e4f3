/*
 * List entry that combines community, building and coordinate fields with a type, a selection flag
 * and a display name. Only type, select and mName can be assigned through normal code, via the
 * three-argument constructor or the two setters; every other field has a getter only.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class CommunityListBean implements Serializable {
    private int type;
    private boolean select;
    private String communityName;
    /**
     * Boxed Integer that may be null; assigning getCommunityId() to an int then throws
     * NullPointerException.
     */
    private Integer communityId;
    /**
     * Coordinates stay strings, so they must be parsed before any numeric use.
     */
    private String longitude;
    private String latitude;
    private String buildingName;
    private String buildingCodeId;
    private String mName;

    /**
     * Leaves type at 0, select at false and every string and the Integer id null.
     */
    public CommunityListBean() {
    }

    public CommunityListBean(int type, boolean select, String mName) {
        this.type = type;
        this.select = select;
        this.mName = mName;
    }

    public String getCommunityName() {
        return communityName;
    }

    public Integer getCommunityId() {
        return communityId;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getBuildingCodeId() {
        return buildingCodeId;
    }

    public String getmName() {
        return mName;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getType() {
        return type;
    }

    public boolean isSelect() {
        return select;
    }
}
