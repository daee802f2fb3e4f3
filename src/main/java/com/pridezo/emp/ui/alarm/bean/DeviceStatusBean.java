/*
 * Serializable snapshot of an alarm device's state as plain fields: its number, whether it was
 * found, a numeric status with a text description, and smart-device and validity flags; the class
 * has only getters and setters.
 */
package com.pridezo.emp.ui.alarm.bean;

import java.io.Serializable;

/**
 * Description:报警器设备状态
 */
public class DeviceStatusBean implements Serializable {
    /**
     * 设备编号
     */
    private String deviceNo;
    /**
     * 是否已注册（找到设备）
     */
    private boolean registResult;
    /**
     * 设备状态：1、3 在线，2 离线，4 及其他见状态说明
     */
    private int deviceStatus;
    /**
     * 状态说明
     */
    private String deviceStatusDesc;
    /**
     * 是否智能设备，1 为是
     */
    private int smartDevices;
    /**
     * 有效状态，0 为无效
     */
    private int validStatus;

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    /**
     * Boolean getter in the is-prefix form, so Java-bean tools see the property as registResult.
     */
    public boolean isRegistResult() {
        return registResult;
    }

    public void setRegistResult(boolean registResult) {
        this.registResult = registResult;
    }

    /**
     * Returns the raw code without mapping it; per the field comment, 1 and 3 are online, 2
     * offline, and for other values callers should show deviceStatusDesc.
     */
    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getDeviceStatusDesc() {
        return deviceStatusDesc;
    }

    public void setDeviceStatusDesc(String deviceStatusDesc) {
        this.deviceStatusDesc = deviceStatusDesc;
    }

    public int getSmartDevices() {
        return smartDevices;
    }

    public void setSmartDevices(int smartDevices) {
        this.smartDevices = smartDevices;
    }

    /**
     * An unset bean reads validStatus 0, which the field comment counts as invalid, and
     * smartDevices 0, meaning not a smart device.
     */
    public int getValidStatus() {
        return validStatus;
    }

    public void setValidStatus(int validStatus) {
        this.validStatus = validStatus;
    }
}
