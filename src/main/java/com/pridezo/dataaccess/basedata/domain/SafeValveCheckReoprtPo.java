/*
 * Holds one safe valve check report record as a plain BasePo subclass: a private field plus a
 * public getter and setter for each value, with no logic between them. Every pressure, volume,
 * result and threshold here is a String, so any parsing, unit handling or numeric comparison is
 * done by callers. Only phoneLocalTime and requestNumbers are numeric, and both are boxed, so they
 * read null rather than zero until set. TABLE_NAME and TABLE_ALIAS are public constants that other
 * code can read to name the table and its alias.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * @Description: SafeValveCheckReoprtPo表的实体类
 */
public class SafeValveCheckReoprtPo extends BasePo {

    private static final long serialVersionUID = 1L;
    /**
     * Snake-case table name. TABLE_ALIAS below holds the class's simple name instead, so code that
     * needs one of them must not use the other.
     */
    public static final String TABLE_NAME = "safe_valve_check_reoprt_po";
    public static final String TABLE_ALIAS = "SafeValveCheckReoprtPo";

    /**
     * 安全阀检测报告表id
     */
    private String safeValveCheckReportId;

    /**
     * 工单id
     */
    private String workOrderId;

    /**
     * 表房关系id
     */
    private String housePropertyId;

    /**
     * 安全阀设备编号
     */
    private String deviceNo;

    /**
     * 设备类型
     */
    private String deviceType;

    /**
     * 请求时间
     */
    private String requestTime;

    /**
     * 安全阀前管道压力
     */
    private String valveFrontPipelinePressure;

    /**
     * 安全阀后管道压力
     */
    private String valveBehindPipelinePressure;

    /**
     * 安全阀前端管道降压检查结果
     */
    private String valveBeforePipeAirPressureDropCheckResult;

    /**
     * 安全阀后端管道降压检查结果
     */
    private String valveAfterPipeAirPressureDropCheckResult;

    /**
     * 用户安全阀(阀前)检测结果
     */
    private String checkResult;

    /** 维护方式 */
    private String maintainWay;

    /** 加压阈值 */
    private String pressurizeThreshold;

    /** 用户端燃气阈值 */
    private String userGasThreshold;

    /**
     * Kept apart from workOrderId as its own String. Neither setter touches the other field, so
     * callers that need both must set both.
     */
    private String workOrderNo;

    /**
     * Stored as text, like requestTime, so this class neither parses nor range-checks any
     * duration.
     */
    private String totalDetectionTime;

    private String resultDescription;

    /**
     * The initial reading and the balance reading below are independent Strings. Nothing here
     * computes the drop between them; a caller must parse both, e.g. "3.0" and "2.8", to get 0.2.
     */
    private String valveBehindPipelineInitialPressure;

    private String valveBehindPipelineBalancePressure;

    private String valveStatus;

    /**
     * Volume is text as well, so its unit and format are whatever the writer stored.
     */
    private String valveBehindPipelinePressureTotalVolume;

    /**
     * The only Long here, unlike the String requestTime. It stays null until set.
     */
    private Long phoneLocalTime;

    /**
     * Boxed count that reads null, not 0, until set. Nothing in this class increments it.
     */
    private Integer requestNumbers;



    /**
     * Returns the stored string unchanged. No default is substituted, so it is null until
     * setMaintainWay runs.
     */
    public String getMaintainWay() {
        return this.maintainWay;
    }

    public void setMaintainWay(String maintainWay) {
        this.maintainWay = maintainWay;
    }

    /**
     * Thresholds come back as text. Comparing one to a pressure field means parsing both values in
     * the caller.
     */
    public String getPressurizeThreshold() {
        return this.pressurizeThreshold;
    }

    public void setPressurizeThreshold(String pressurizeThreshold) {
        this.pressurizeThreshold = pressurizeThreshold;
    }

    public String getUserGasThreshold() {
        return this.userGasThreshold;
    }

    public void setUserGasThreshold(String userGasThreshold) {
        this.userGasThreshold = userGasThreshold;
    }


    public String getWorkOrderNo() {
        return workOrderNo;
    }

    public void setWorkOrderNo(String workOrderNo) {
        this.workOrderNo = workOrderNo;
    }

    public String getTotalDetectionTime() {
        return totalDetectionTime;
    }

    public void setTotalDetectionTime(String totalDetectionTime) {
        this.totalDetectionTime = totalDetectionTime;
    }

    public String getResultDescription() {
        return resultDescription;
    }

    public void setResultDescription(String resultDescription) {
        this.resultDescription = resultDescription;
    }

    public String getValveBehindPipelineInitialPressure() {
        return valveBehindPipelineInitialPressure;
    }

    public void setValveBehindPipelineInitialPressure(String valveBehindPipelineInitialPressure) {
        this.valveBehindPipelineInitialPressure = valveBehindPipelineInitialPressure;
    }

    public String getValveBehindPipelineBalancePressure() {
        return valveBehindPipelineBalancePressure;
    }

    public void setValveBehindPipelineBalancePressure(String valveBehindPipelineBalancePressure) {
        this.valveBehindPipelineBalancePressure = valveBehindPipelineBalancePressure;
    }

    public String getValveStatus() {
        return valveStatus;
    }

    public void setValveStatus(String valveStatus) {
        this.valveStatus = valveStatus;
    }

    public String getValveBehindPipelinePressureTotalVolume() {
        return valveBehindPipelinePressureTotalVolume;
    }

    public void setValveBehindPipelinePressureTotalVolume(String valveBehindPipelinePressureTotalVolume) {
        this.valveBehindPipelinePressureTotalVolume = valveBehindPipelinePressureTotalVolume;
    }

    /**
     * Returns the boxed value, so assigning it to a primitive long throws NullPointerException
     * when it was never set.
     */
    public Long getPhoneLocalTime() {
        return phoneLocalTime;
    }

    public void setPhoneLocalTime(Long phoneLocalTime) {
        this.phoneLocalTime = phoneLocalTime;
    }

    /**
     * Same unboxing rule as phoneLocalTime: check for null before using it as an int.
     */
    public Integer getRequestNumbers() {
        return requestNumbers;
    }

    public void setRequestNumbers(Integer requestNumbers) {
        this.requestNumbers = requestNumbers;
    }

    /**
     * The report id has a setter like every other field, so nothing here keeps it fixed once
     * assigned.
     */
    public String getSafeValveCheckReportId() {
        return this.safeValveCheckReportId;
    }

    public void setSafeValveCheckReportId(String safeValveCheckReportId) {
        this.safeValveCheckReportId = safeValveCheckReportId;
    }

    public String getWorkOrderId() {
        return this.workOrderId;
    }

    public void setWorkOrderId(String workOrderId) {
        this.workOrderId = workOrderId;
    }

    public String getHousePropertyId() {
        return this.housePropertyId;
    }

    public void setHousePropertyId(String housePropertyId) {
        this.housePropertyId = housePropertyId;
    }

    public String getDeviceNo() {
        return this.deviceNo;
    }

    public void setDeviceNo(String deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getRequestTime() {
        return this.requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    /**
     * Front and behind pipeline pressures are separate text values. Neither setter validates its
     * input or relates it to the other.
     */
    public String getValveFrontPipelinePressure() {
        return this.valveFrontPipelinePressure;
    }

    public void setValveFrontPipelinePressure(String valveFrontPipelinePressure) {
        this.valveFrontPipelinePressure = valveFrontPipelinePressure;
    }

    public String getValveBehindPipelinePressure() {
        return this.valveBehindPipelinePressure;
    }

    public void setValveBehindPipelinePressure(String valveBehindPipelinePressure) {
        this.valveBehindPipelinePressure = valveBehindPipelinePressure;
    }

    /**
     * Drop check results for the pipe before and after the valve are independent Strings, kept
     * separately from checkResult.
     */
    public String getValveBeforePipeAirPressureDropCheckResult() {
        return this.valveBeforePipeAirPressureDropCheckResult;
    }

    public void setValveBeforePipeAirPressureDropCheckResult(String valveBeforePipeAirPressureDropCheckResult) {
        this.valveBeforePipeAirPressureDropCheckResult = valveBeforePipeAirPressureDropCheckResult;
    }

    public String getValveAfterPipeAirPressureDropCheckResult() {
        return this.valveAfterPipeAirPressureDropCheckResult;
    }

    public void setValveAfterPipeAirPressureDropCheckResult(String valveAfterPipeAirPressureDropCheckResult) {
        this.valveAfterPipeAirPressureDropCheckResult = valveAfterPipeAirPressureDropCheckResult;
    }

    /**
     * Returned exactly as set, so any result code, or null, passes through to the caller.
     */
    public String getCheckResult() {
        return this.checkResult;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }
}
