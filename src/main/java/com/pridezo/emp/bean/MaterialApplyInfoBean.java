/*
 * Holds one material application record as a serializable value object: private fields for the
 * applying and supplying side's employee and location ids, a secondment flag and id, status
 * fields, and creator and updater audit data. Each field is reached only through its own getter
 * and setter pair. No method reads or changes any field besides its own, so no call order is
 * needed and nothing is validated. Any field never set keeps the Java default: 0 for the int and
 * long fields and null for the strings.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;

public class MaterialApplyInfoBean implements Serializable {

    /**
     * Kept as text, unlike createTime and updateTime, which are long values; the class does no
     * conversion between the two forms.
     */
    private String applyTime;
    private String storageLocationName;
    /**
     * Stored separately from the int status: setStatus does not change this text and
     * setStatusValue does not change the code, so a caller updating one must set the other itself.
     */
    private String statusValue;
    private int applyEmpId;
    private int applyLocationId;
    /**
     * An int rather than a boolean, so any int value is accepted; an unset bean reads 0 here.
     */
    private int applySecondmentFlag;
    private int applySecondmentId;
    private int createUser;
    private int supplyLocationId;
    private int status;
    private int supplyEmpId;
    private int updateUser;
    private long createTime;
    private long updateTime;

    public String getApplyTime() {
        return applyTime;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getStorageLocationName() {
        return storageLocationName;
    }

    public void setStorageLocationName(String storageLocationName) {
        this.storageLocationName = storageLocationName;
    }

    public String getStatusValue() {
        return statusValue;
    }

    public void setStatusValue(String statusValue) {
        this.statusValue = statusValue;
    }

    public int getApplyEmpId() {
        return applyEmpId;
    }

    public void setApplyEmpId(int applyEmpId) {
        this.applyEmpId = applyEmpId;
    }

    public int getApplyLocationId() {
        return applyLocationId;
    }

    public void setApplyLocationId(int applyLocationId) {
        this.applyLocationId = applyLocationId;
    }

    public int getApplySecondmentFlag() {
        return applySecondmentFlag;
    }

    public void setApplySecondmentFlag(int applySecondmentFlag) {
        this.applySecondmentFlag = applySecondmentFlag;
    }

    public int getApplySecondmentId() {
        return applySecondmentId;
    }

    public void setApplySecondmentId(int applySecondmentId) {
        this.applySecondmentId = applySecondmentId;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSupplyLocationId() {
        return supplyLocationId;
    }

    public void setSupplyLocationId(int supplyLocationId) {
        this.supplyLocationId = supplyLocationId;
    }

    public int getSupplyEmpId() {
        return supplyEmpId;
    }

    public void setSupplyEmpId(int supplyEmpId) {
        this.supplyEmpId = supplyEmpId;
    }

    public int getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(int updateUser) {
        this.updateUser = updateUser;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
