/*
 * Holds one row of the md_equipment_check table: pressure readings at the start and end of a test,
 * a pressure after moving, a gas concentration reading, and who checked and when. Rows are keyed
 * by equipmentCheckCodeId and houseCodeId. Each accessor stores or returns the value unchanged.
 * Readings are kept as text and times mix String and Date types, so callers parse and format them.
 * Nothing here computes one value from another.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class MdEquipmentCheckPo extends BasePo {

    /**
     * Serialization version id. When the class is serializable, changing it breaks reading data
     * written with the old value.
     */
    private static final long serialVersionUID = 1L;
    public static final String TABLE_NAME = "md_equipment_check";
    public static final String TABLE_ALIAS = "MdEquipmentCheckPo";
    /**
     * 初始压力
     */
    private String initialPressure;

    /**
     * 最终压力
     */
    private String finalPressure;

    /**
     * 初始压力检查时间
     */
    private String initialPressureCheckTime;

    /**
     * 最终压力检查时间
     */
    private String finalPressureCheckTime;

    /**
     * 压降
     */
    private String pressureDrop;

    /**
     * 压力检查位置
     */
    private Integer pressurePosition;

    /**
     * 是否可以提交压力值
     */
    private Integer isCanSubmit;


    /**
     * 移位后压力值
     */
    private String movePressure;

    /**
     * 移位后压力检测时间
     */
    private Date movePressureCheckTime;

    /**
     * 燃气浓度值
     */
    private String concentrationValue;

    /**
     * 设备检查类型
     */
    private Integer equipmentCheckType;

    /**
     * 检测人
     */
    private String checker;

    /**
     * 检测时间
     */
    private Date checkTime;

    /**
     * 设备检查编号
     */
    private String equipmentCheckCodeId;

    /**
     * 室内号
     */
    private String houseCodeId;

    /**
     * A Date, unlike initialPressureCheckTime and finalPressureCheckTime, which are Strings, so
     * the two kinds of time need different handling when compared or sorted.
     */
    private Date concentrationDetectionTime; //燃气浓度检测时间

    private String deviceId;//检测仪ID

    /**
     * Free text; no set of allowed results is enforced here.
     */
    private String checkResult;//检测结果

    public String getInitialPressure() {
        return initialPressure;
    }

    public void setInitialPressure(String initialPressure) {
        this.initialPressure = initialPressure;
    }

    public String getFinalPressure() {
        return finalPressure;
    }

    public void setFinalPressure(String finalPressure) {
        this.finalPressure = finalPressure;
    }

    /**
     * Returns the raw text as stored. No format is enforced, so ordering the initial and final
     * check times needs parsing first.
     */
    public String getInitialPressureCheckTime() {
        return initialPressureCheckTime;
    }

    public void setInitialPressureCheckTime(String initialPressureCheckTime) {
        this.initialPressureCheckTime = initialPressureCheckTime;
    }

    public String getFinalPressureCheckTime() {
        return finalPressureCheckTime;
    }

    public void setFinalPressureCheckTime(String finalPressureCheckTime) {
        this.finalPressureCheckTime = finalPressureCheckTime;
    }

    /**
     * Returns the stored text; pressureDrop is set on its own and is not recalculated when either
     * pressure changes. With an initial 2.0 and a final 1.8, the drop stays whatever was last set,
     * not 0.2.
     */
    public String getPressureDrop() {
        return pressureDrop;
    }

    public void setPressureDrop(String pressureDrop) {
        this.pressureDrop = pressureDrop;
    }

    public Integer getPressurePosition() {
        return pressurePosition;
    }

    public void setPressurePosition(Integer pressurePosition) {
        this.pressurePosition = pressurePosition;
    }

    /**
     * An Integer, not a Boolean, so it may be null when unset, and callers test its numeric value.
     */
    public Integer getIsCanSubmit() {
        return isCanSubmit;
    }

    public void setIsCanSubmit(Integer isCanSubmit) {
        this.isCanSubmit = isCanSubmit;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Returns the stored Date itself, not a copy, so mutating it changes this bean. The same holds
     * for movePressureCheckTime and checkTime.
     */
    public Date getConcentrationDetectionTime() {
        return concentrationDetectionTime;
    }

    public void setConcentrationDetectionTime(Date concentrationDetectionTime) {
        this.concentrationDetectionTime = concentrationDetectionTime;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public String getMovePressure() {
        return movePressure;
    }

    public void setMovePressure(String movePressure) {
        this.movePressure = movePressure;
    }

    public Date getMovePressureCheckTime() {
        return movePressureCheckTime;
    }

    public void setMovePressureCheckTime(Date movePressureCheckTime) {
        this.movePressureCheckTime = movePressureCheckTime;
    }

    public String getEquipmentCheckCodeId() {

        return equipmentCheckCodeId;
    }

    public void setEquipmentCheckCodeId(String equipmentCheckCodeId) {
        this.equipmentCheckCodeId = equipmentCheckCodeId;
    }

    public String getHouseCodeId() {
        return houseCodeId;
    }

    public void setHouseCodeId(String houseCodeId) {
        this.houseCodeId = houseCodeId;
    }

    public Integer getEquipmentCheckType() {
        return equipmentCheckType;
    }

    public void setEquipmentCheckType(Integer equipmentCheckType) {
        this.equipmentCheckType = equipmentCheckType;
    }

    /**
     * Text, so a numeric threshold check needs parsing first; null when no reading was set.
     */
    public String getConcentrationValue() {
        return concentrationValue;
    }

    public void setConcentrationValue(String concentrationValue) {
        this.concentrationValue = concentrationValue;
    }

    public String getChecker() {
        return checker;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }

    public Date getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(Date checkTime) {
        this.checkTime = checkTime;
    }
}
