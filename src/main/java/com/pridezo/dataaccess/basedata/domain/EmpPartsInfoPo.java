/*
 * Extends PartsInfoPo with alarm log fields, handling and display type strings, formatted warranty
 * dates, and lists of picture strings, fitting images and verification reports. Every added field
 * carries @ContentValueKey(ignore = true) and has a plain getter and setter, with no logic or
 * checks. The Y and N marks in the field comments are not checked anywhere in this class, so any
 * field may be left null.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.util.ContentValuesUtils.ContentValueKey;

import java.util.List;

/**
 * 工号对应的配件信息
 */
public class EmpPartsInfoPo extends PartsInfoPo {

    // 报警日志字段
    @ContentValueKey(ignore = true)
    private String address;
    @ContentValueKey(ignore = true)
    private String alarmType;//	Y	string	报警编码
    @ContentValueKey(ignore = true)
    private String alarmReason;//	Y	string	报警描述
    /**
     * The alarm time is held as a string, so no date parsing or ordering is applied to it here.
     */
    @ContentValueKey(ignore = true)
    private String alarmTime;//	Y	string	报警时间
    @ContentValueKey(ignore = true)
    private String alarmLocation;//	N	string	报警位置
    @ContentValueKey(ignore = true)
    private String alarmLine;//	N	string	报警线路
    @ContentValueKey(ignore = true)
    private String alarmSolve;//	N	string	报警解决办法
    @ContentValueKey(ignore = true)
    private String alarmTypeDesc;//Y	string	报警类型描述

    /**
     * solveMethod is a separate field from alarmSolve; setting one leaves the other unchanged, and
     * nothing here keeps them in step.
     */
    @ContentValueKey(ignore = true)
    private String solveMethod;
    /**
     * Pictures are kept as a list of strings, apart from the typed fittingImageDTOList below; each
     * list is stored and returned as the same reference that was set.
     */
    @ContentValueKey(ignore = true)
    private List<String> picList;
    @ContentValueKey(ignore = true)
    private List<FittingImagePo> fittingImageDTOList;
    /**
     * handleType and showType are free strings; no set of allowed values is checked here.
     */
    @ContentValueKey(ignore = true)
    private String handleType;

    @ContentValueKey(ignore = true)
    private String showType;

    /**
     * The warranty date strings are set by the caller and are not derived here from any inherited
     * date field.
     */
    @ContentValueKey(ignore = true)
    private String warrantyBeginDateFmt;

    @ContentValueKey(ignore = true)
    private String warrantyEndDateFmt;


    @ContentValueKey(ignore = true)
    private List<VerificationImagePo> verificationReportDTOList;


    /**
     * Returns the stored list reference, with no copy; it is null until
     * setVerificationReportDTOList is called.
     */
    public List<VerificationImagePo> getVerificationReportDTOList() {
        return verificationReportDTOList;
    }

    public void setVerificationReportDTOList(List<VerificationImagePo> verificationReportDTOList) {
        this.verificationReportDTOList = verificationReportDTOList;
    }

    public String getAlarmSolve() {
        return alarmSolve;
    }

    public void setAlarmSolve(String alarmSolve) {
        this.alarmSolve = alarmSolve;
    }

    public String getAlarmTypeDesc() {
        return alarmTypeDesc;
    }

    public void setAlarmTypeDesc(String alarmTypeDesc) {
        this.alarmTypeDesc = alarmTypeDesc;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(String alarmType) {
        this.alarmType = alarmType;
    }

    public String getAlarmReason() {
        return alarmReason;
    }

    public void setAlarmReason(String alarmReason) {
        this.alarmReason = alarmReason;
    }

    public String getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(String alarmTime) {
        this.alarmTime = alarmTime;
    }

    public String getAlarmLocation() {
        return alarmLocation;
    }

    public void setAlarmLocation(String alarmLocation) {
        this.alarmLocation = alarmLocation;
    }

    public String getAlarmLine() {
        return alarmLine;
    }

    public void setAlarmLine(String alarmLine) {
        this.alarmLine = alarmLine;
    }

    public String getSolveMethod() {
        return solveMethod;
    }

    public void setSolveMethod(String solveMethod) {
        this.solveMethod = solveMethod;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public List<FittingImagePo> getFittingImageDTOList() {
        return fittingImageDTOList;
    }

    public void setFittingImageDTOList(List<FittingImagePo> fittingImageDTOList) {
        this.fittingImageDTOList = fittingImageDTOList;
    }

    public String getHandleType() {
        return handleType;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getWarrantyBeginDateFmt() {
        return warrantyBeginDateFmt;
    }

    public void setWarrantyBeginDateFmt(String warrantyBeginDateFmt) {
        this.warrantyBeginDateFmt = warrantyBeginDateFmt;
    }

    public String getWarrantyEndDateFmt() {
        return warrantyEndDateFmt;
    }

    public void setWarrantyEndDateFmt(String warrantyEndDateFmt) {
        this.warrantyEndDateFmt = warrantyEndDateFmt;
    }
}
