/*
 * Holds one customer's house, contact, device, valve, warranty and alarm-communication details as
 * a mutable, serializable value object, filled and read only through its plain getters and
 * setters, with toString printing every field for logging. The dates and the valve and warranty
 * values are boxed Long or Integer, so each reads null until it is set, while registResult is a
 * primitive boolean that starts as false. No method validates or converts its input; each setter
 * stores the argument as given.
 */
package com.pridezo.emp.ui.alarm.bean;

import java.io.Serializable;

/**
 * Description:报警信息及用户信息Bean
 */
public class CustomerAndAlarmInfoBean implements Serializable {
    /**
     * 房产ID
     */
    private String housePropertyId;
    /**
     * 房产地址
     */
    private String address;
    /**
     * 联系电话
     */
    private String cellphone;
    /**
     * 设备编号
     */
    private String deviceNo;
    /**
     * 用户名
     */
    private String name;
    /**
     * 报警是否成功
     */
    private boolean registResult;
    /**
     * 装机日期
     */
    private Long saleDate;
    /**
     * 关阀器
     */
    private Integer stopValve;
    /**
     * 关阀器安装日期
     */
    private Long stopValveInstallDate;
    /**
     * 质保结束期
     */
    private Long warrantyEndDate;
    /**
     * 质保标识
     */
    private Integer warrantyFlag;
    /**
     * 报警通讯时间
     */
    private Long registDate;

    public String getHousePropertyId() {
        return housePropertyId;
    }

    public void setHousePropertyId(String housePropertyId) {
        this.housePropertyId = housePropertyId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the alarm-communication time exactly as stored, or null if it was never set; nothing
     * in this class gives it a unit or format.
     */
    public Long getRegistDate() {
        return registDate;
    }

    public void setRegistDate(Long registDate) {
        this.registDate = registDate;
    }

    /**
     * Primitive flag, so an object that was never given a result reports false rather than null;
     * the boolean getter uses the is- prefix instead of get-.
     */
    public boolean isRegistResult() {
        return registResult;
    }

    public void setRegistResult(boolean registResult) {
        this.registResult = registResult;
    }

    public Long getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(Long saleDate) {
        this.saleDate = saleDate;
    }

    /**
     * Boxed Integer, so a caller that unboxes it to int throws NullPointerException when no valve
     * value was set.
     */
    public Integer getStopValve() {
        return stopValve;
    }

    public void setStopValve(Integer stopValve) {
        this.stopValve = stopValve;
    }

    public Long getStopValveInstallDate() {
        return stopValveInstallDate;
    }

    public void setStopValveInstallDate(Long stopValveInstallDate) {
        this.stopValveInstallDate = stopValveInstallDate;
    }

    public Long getWarrantyEndDate() {
        return warrantyEndDate;
    }

    public void setWarrantyEndDate(Long warrantyEndDate) {
        this.warrantyEndDate = warrantyEndDate;
    }

    /**
     * Like the valve value, this flag is null until it is set, so compare it with equals or check
     * for null before unboxing.
     */
    public Integer getWarrantyFlag() {
        return warrantyFlag;
    }

    public void setWarrantyFlag(Integer warrantyFlag) {
        this.warrantyFlag = warrantyFlag;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of all twelve fields; string fields are wrapped in single quotes,
        // null fields print as null, and registDate comes before registResult rather than in
        // declaration order.
        return "CustomerAndAlarmInfoBean{" +
                "housePropertyId='" + housePropertyId + '\'' +
                ", address='" + address + '\'' +
                ", cellphone='" + cellphone + '\'' +
                ", deviceNo='" + deviceNo + '\'' +
                ", name='" + name + '\'' +
                ", registDate=" + registDate +
                ", registResult=" + registResult +
                ", saleDate=" + saleDate +
                ", stopValve=" + stopValve +
                ", stopValveInstallDate=" + stopValveInstallDate +
                ", warrantyEndDate=" + warrantyEndDate +
                ", warrantyFlag=" + warrantyFlag +
                '}';
    }
}
