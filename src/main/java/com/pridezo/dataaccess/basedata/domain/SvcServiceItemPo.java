/*
 * Maps one svc_service_item row onto a mutable bean whose fields are copied in and out unchanged
 * by plain getters and setters. It carries the service class and big-class identifiers as
 * Integers, a BigDecimal fee, Integer flags for photo, acceptance-result and scan requirements,
 * and String copies of the device, city and company identifiers. No field is checked or defaulted,
 * so each reads null until it is set.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.math.BigDecimal;
import java.util.Date;

public class SvcServiceItemPo extends BasePo {

    // Constant
    public static final String TABLE_NAME = "svc_service_item";
    public static final String TABLE_ALIAS = "SvcServiceItem";
    // Fields
    private static final long serialVersionUID = 1L;
    private Integer serviceItemId;
    private Integer serviceClassId;
    private Integer bigClassId;
    /**
     * Compare fees with compareTo, not equals: new BigDecimal("10.0").equals(new
     * BigDecimal("10.00")) is false because the scales differ, while compareTo returns 0. The
     * setter keeps whatever scale the caller passed.
     */
    private BigDecimal serviceFee;
    private String serviceItemName;
    /**
     * This is an Integer, so a row can hold null as well as a number; unboxing a null in
     * arithmetic or an int comparison throws NullPointerException.
     */
    private Integer enableFlag;
    private Integer baseDataVersion;
    private Date updateTime;
    private String relateOperateType;
    /**
     * deviceId is a String here but an Integer in SvcServiceClassPo and SvcSpecialTaskPo, so
     * assigning across them needs Integer.valueOf or String.valueOf. Note that String.valueOf on a
     * null Integer gives the text "null", not null.
     */
    private String deviceId;
    //新增城市ID
    private String cityId;
    //新增公司ID
    private String companyId;
    //新增公司编号
    private String companyCodeNo;
    //是否需要照片
    private Integer needPhotoFlag;
    //是否需要验收结果
    private Integer needReasonResultFlag;
    //是否需要扫码绑定
    private Integer scanQrFlag;

    /**
     * Unlike the Integer flags above, this flag is a String, so its values must be compared as
     * text.
     */
    private String allToScatteredFlag;

    public String getAllToScatteredFlag() {
        return allToScatteredFlag;
    }

    public void setAllToScatteredFlag(String allToScatteredFlag) {
        this.allToScatteredFlag = allToScatteredFlag;
    }

    public String getRelateOperateType() {
        return relateOperateType;
    }

    public void setRelateOperateType(String relateOperateType) {
        this.relateOperateType = relateOperateType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyCodeNo() {
        return companyCodeNo;
    }

    public void setCompanyCodeNo(String companyCodeNo) {
        this.companyCodeNo = companyCodeNo;
    }

    public Integer getServiceItemId() {
        return this.serviceItemId;
    }

    public void setServiceItemId(Integer value) {
        this.serviceItemId = value;
    }

    public Integer getServiceClassId() {
        return this.serviceClassId;
    }

    public void setServiceClassId(Integer value) {
        this.serviceClassId = value;
    }

    public Integer getBigClassId() {
        return this.bigClassId;
    }

    public void setBigClassId(Integer value) {
        this.bigClassId = value;
    }

    public BigDecimal getServiceFee() {
        return this.serviceFee;
    }

    public void setServiceFee(BigDecimal value) {
        this.serviceFee = value;
    }

    public String getServiceItemName() {
        return this.serviceItemName;
    }

    public void setServiceItemName(String value) {
        this.serviceItemName = value;
    }

    public Integer getEnableFlag() {
        return enableFlag;
    }

    public void setEnableFlag(Integer enableFlag) {
        this.enableFlag = enableFlag;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(Date value) {
        this.updateTime = value;
    }

    public Integer getBaseDataVersion() {
        return baseDataVersion;
    }

    public void setBaseDataVersion(Integer baseDataVersion) {
        this.baseDataVersion = baseDataVersion;
    }


    public Integer getNeedPhotoFlag() {
        return needPhotoFlag;
    }

    public void setNeedPhotoFlag(Integer needPhotoFlag) {
        this.needPhotoFlag = needPhotoFlag;
    }

    public Integer getNeedReasonResultFlag() {
        return needReasonResultFlag;
    }

    public void setNeedReasonResultFlag(Integer needReasonResultFlag) {
        this.needReasonResultFlag = needReasonResultFlag;
    }

    public Integer getScanQrFlag() {
        return scanQrFlag;
    }

    public void setScanQrFlag(Integer scanQrFlag) {
        this.scanQrFlag = scanQrFlag;
    }

}
