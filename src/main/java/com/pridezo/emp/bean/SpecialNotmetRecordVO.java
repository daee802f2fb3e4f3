/*
 * Serializable write-only not-met record for a house on a task: remark, house id, creation time
 * and user, task detail id, coordinates as strings, an isRoughcast marker and an image summary. It
 * has setters only.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class SpecialNotmetRecordVO implements Serializable {
    private String remark;
    private String housePropertyId;
    /**
     * The primitive long and ints read as 0 when unset, while userLevelTaskDetailId is a boxed
     * Integer that reads as null, so only that field tells missing apart from zero.
     */
    private long createTime;
    private int createUser;
    private Integer userLevelTaskDetailId;
    private String longitude;
    private String latitude;
    private int isRoughcast;
    private String imageSummary;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setHousePropertyId(String housePropertyId) {
        this.housePropertyId = housePropertyId;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public void setUserLevelTaskDetailId(Integer userLevelTaskDetailId) {
        this.userLevelTaskDetailId = userLevelTaskDetailId;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setIsRoughcast(int isRoughcast) {
        this.isRoughcast = isRoughcast;
    }

    public void setImageSummary(String imageSummary) {
        this.imageSummary = imageSummary;
    }
}
