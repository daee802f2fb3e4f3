/*
 * Holds one badge device's reported state, including its serial number, Bluetooth details,
 * battery, versions, recording, disk and charging status. Every value is kept as a String with a
 * plain getter and setter and no parsing or validation, so callers must convert numbers such as
 * battery level or disk sizes themselves. There is no constructor or default value, so each field
 * stays null until its setter runs.
 */
package com.pridezo.emp.ui.workbench.badge.bean;

public class BadgeDetailBean {

    private String sn;  //设备sn
    private String blueAddr;   //蓝牙MAC地址
    /**
     * Kept as text; nothing here fixes a unit or range, so any display or comparison has to parse
     * it.
     */
    private String batLevel;   //电池电量
    private String otaVersion; // ota版本
    private String fwVersion;  //程序版本
    private String bleName;    //蓝牙名称
    private String recSta;      //录音状态
    /**
     * Free and total space are separate strings with no unit, so a used-space figure has to be
     * computed by the caller after parsing both.
     */
    private String diskFree;   //空余磁盘存储
    private String diskTotal;   //总存储量
    /**
     * The status values are not defined in this class; it stores whatever text it is given.
     */
    private String diskSta;     //存储状态
    private String diskRecTime;  //	存储录音时长
    private String recFileName;  //录音文件
    private String chargingSta;  //充电状态

    /**
     * Returns null if setSn was never called.
     */
    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getBlueAddr() {
        return blueAddr;
    }

    public void setBlueAddr(String blueAddr) {
        this.blueAddr = blueAddr;
    }

    public String getBatLevel() {
        return batLevel;
    }

    public void setBatLevel(String batLevel) {
        this.batLevel = batLevel;
    }

    public String getOtaVersion() {
        return otaVersion;
    }

    public void setOtaVersion(String otaVersion) {
        this.otaVersion = otaVersion;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public String getBleName() {
        return bleName;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public String getRecSta() {
        return recSta;
    }

    public void setRecSta(String recSta) {
        this.recSta = recSta;
    }

    public String getDiskFree() {
        return diskFree;
    }

    public void setDiskFree(String diskFree) {
        this.diskFree = diskFree;
    }

    public String getDiskTotal() {
        return diskTotal;
    }

    public void setDiskTotal(String diskTotal) {
        this.diskTotal = diskTotal;
    }

    public String getDiskSta() {
        return diskSta;
    }

    public void setDiskSta(String diskSta) {
        this.diskSta = diskSta;
    }

    public String getDiskRecTime() {
        return diskRecTime;
    }

    public void setDiskRecTime(String diskRecTime) {
        this.diskRecTime = diskRecTime;
    }

    public String getRecFileName() {
        return recFileName;
    }

    public void setRecFileName(String recFileName) {
        this.recFileName = recFileName;
    }

    public String getChargingSta() {
        return chargingSta;
    }

    public void setChargingSta(String chargingSta) {
        this.chargingSta = chargingSta;
    }
}
