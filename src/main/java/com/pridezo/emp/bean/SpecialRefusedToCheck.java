/*
 * Serializable write-only refusal record for a house on a task: remark, reject reason id, house
 * id, task detail id, coordinates as strings, task type, image summary and creating user. It has
 * setters only.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class SpecialRefusedToCheck implements Serializable {
    private String remark;
    /**
     * rejectReasonId and createUser are primitive ints that default to 0, while
     * userLevelTaskDetailId and taskType are boxed Integers that stay null until set.
     */
    private int rejectReasonId;
    private String housePropertyId;
    private Integer userLevelTaskDetailId;
    /**
     * Coordinates are plain strings here, so no numeric range check applies to them.
     */
    private String longitude;
    private String latitude;
    private Integer taskType;
    private String imageSummary;
    private int createUser;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRejectReasonId(int rejectReasonId) {
        this.rejectReasonId = rejectReasonId;
    }

    public void setHousePropertyId(String housePropertyId) {
        this.housePropertyId = housePropertyId;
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

    public void setTaskType(Integer taskType) {
        this.taskType = taskType;
    }

    public void setImageSummary(String imageSummary) {
        this.imageSummary = imageSummary;
    }
}
