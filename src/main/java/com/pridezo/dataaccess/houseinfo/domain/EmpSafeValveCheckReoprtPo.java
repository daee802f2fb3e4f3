/*
 * Extends the safe valve check report with the readings and context of one check: valve type, pipe
 * size, response time, record and house identifiers, address, check time, inlet and outlet
 * pressures on both sides of the valve, pipeline lengths, pressure drop lengths, check channel and
 * check type. Every added field is marked ignore=true on the ContentValuesUtils key annotation.
 * Apart from the valve type, id and check time, all values are held as text, so parsing and units
 * are left to the code that reads them. Accessors store and return values unchanged.
 */
package com.pridezo.dataaccess.houseinfo.domain;

import com.pridezo.dataaccess.basedata.domain.SafeValveCheckReoprtPo;
import com.pridezo.dataaccess.util.ContentValuesUtils;

/**
 * <p>Description : EmpSafeValveCheckReoprtPo</p>
 */
public class EmpSafeValveCheckReoprtPo extends SafeValveCheckReoprtPo {

    /**
     * Boxed Integer, null until set; EmpMdFacilitiesPo keeps the value of the same name as a
     * String.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private Integer aiSafetyValveType;
    /**
     * Stored as given, with no numeric check.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String pipeLength;
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String pipeDiameter;
    /**
     * Kept as text, with no unit attached here.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String responseTime;
    /**
     * Boxed, so null marks a report whose id has not been set.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private Integer id;
    /**
     * recordId and houseCodeId are strings separate from the numeric id, and nothing here links
     * them.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String recordId;
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String houseCodeId;
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String address;
    /**
     * The only primitive field, so it reads 0 rather than null until setCheckTime runs.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private long checkTime;
    /**
     * The four pressure fields pair front or behind with In or Out. Each is set on its own, and
     * nothing here checks that a pair is complete.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String valveFrontPipelinePressureIn;
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String valveBehindPipelinePressureIn;
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String valveFrontPipelinePressureOut;
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String valveBehindPipelinePressureOut;
    /**
     * Held as text like responseTime, with no unit attached here.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String valveAfterPipeTime;
    /**
     * Null until setCheckChannel runs.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String checkChannel;
    /**
     * These before and after drop lengths are separate fields from the front and behind pipeline
     * lengths below.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String valveBeforePipeAirPressureDropLength;
    /**
     * Shares its name with the length field in EmpMdFacilitiesPo, and both are held as String.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String valveFrontPipelineLength;
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String valveBehindPipelineLength;
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String valveAfterPipeAirPressureDropLength;
    /**
     * Held as text and kept separate from checkChannel.
     */
    @ContentValuesUtils.ContentValueKey(ignore = true)
    private String checksType;

    /**
     * Returns null until setAiSafetyValveType runs, so unboxing the result to int throws
     * NullPointerException.
     */
    public Integer getAiSafetyValveType() {
        return aiSafetyValveType;
    }

    public void setAiSafetyValveType(Integer aiSafetyValveType) {
        this.aiSafetyValveType = aiSafetyValveType;
    }

    public String getPipeLength() {
        return pipeLength;
    }

    public void setPipeLength(String pipeLength) {
        this.pipeLength = pipeLength;
    }

    public String getPipeDiameter() {
        return pipeDiameter;
    }

    public void setPipeDiameter(String pipeDiameter) {
        this.pipeDiameter = pipeDiameter;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

    /**
     * Returns this class's own id field, which is null until setId runs.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getHouseCodeId() {
        return houseCodeId;
    }

    public void setHouseCodeId(String houseCodeId) {
        this.houseCodeId = houseCodeId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns 0 until set, because a primitive long has no null state.
     */
    public long getCheckTime() {
        return checkTime;
    }

    /**
     * Accepts any long, including negative values; nothing here checks the range.
     */
    public void setCheckTime(long checkTime) {
        this.checkTime = checkTime;
    }

    public String getValveFrontPipelinePressureIn() {
        return valveFrontPipelinePressureIn;
    }

    public void setValveFrontPipelinePressureIn(String valveFrontPipelinePressureIn) {
        this.valveFrontPipelinePressureIn = valveFrontPipelinePressureIn;
    }

    public String getValveBehindPipelinePressureIn() {
        return valveBehindPipelinePressureIn;
    }

    public void setValveBehindPipelinePressureIn(String valveBehindPipelinePressureIn) {
        this.valveBehindPipelinePressureIn = valveBehindPipelinePressureIn;
    }

    public String getValveFrontPipelinePressureOut() {
        return valveFrontPipelinePressureOut;
    }

    public void setValveFrontPipelinePressureOut(String valveFrontPipelinePressureOut) {
        this.valveFrontPipelinePressureOut = valveFrontPipelinePressureOut;
    }

    public String getValveBehindPipelinePressureOut() {
        return valveBehindPipelinePressureOut;
    }

    public void setValveBehindPipelinePressureOut(String valveBehindPipelinePressureOut) {
        this.valveBehindPipelinePressureOut = valveBehindPipelinePressureOut;
    }

    public String getValveAfterPipeTime() {
        return valveAfterPipeTime;
    }

    public void setValveAfterPipeTime(String valveAfterPipeTime) {
        this.valveAfterPipeTime = valveAfterPipeTime;
    }

    public String getCheckChannel() {
        return checkChannel;
    }

    public void setCheckChannel(String checkChannel) {
        this.checkChannel = checkChannel;
    }

    public String getValveBeforePipeAirPressureDropLength() {
        return valveBeforePipeAirPressureDropLength;
    }

    public void setValveBeforePipeAirPressureDropLength(String valveBeforePipeAirPressureDropLength) {
        this.valveBeforePipeAirPressureDropLength = valveBeforePipeAirPressureDropLength;
    }

    public String getValveFrontPipelineLength() {
        return valveFrontPipelineLength;
    }

    public void setValveFrontPipelineLength(String valveFrontPipelineLength) {
        this.valveFrontPipelineLength = valveFrontPipelineLength;
    }

    public String getValveBehindPipelineLength() {
        return valveBehindPipelineLength;
    }

    public void setValveBehindPipelineLength(String valveBehindPipelineLength) {
        this.valveBehindPipelineLength = valveBehindPipelineLength;
    }

    public String getValveAfterPipeAirPressureDropLength() {
        return valveAfterPipeAirPressureDropLength;
    }

    public void setValveAfterPipeAirPressureDropLength(String valveAfterPipeAirPressureDropLength) {
        this.valveAfterPipeAirPressureDropLength = valveAfterPipeAirPressureDropLength;
    }

    public String getChecksType() {
        return checksType;
    }

    public void setChecksType(String checksType) {
        this.checksType = checksType;
    }
}
