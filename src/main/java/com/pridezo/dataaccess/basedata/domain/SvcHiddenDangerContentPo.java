/*
 * Holds one hidden-danger entry for a city: type, content, an attachment value, how many days are
 * allowed for correction, a danger level, reform measures, a reference method, a remark, an update
 * time, a relation type and a photo requirement. Each field is set and read through its own
 * accessor, with no validation, so coded values such as the photo type are whatever the caller
 * stores.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class SvcHiddenDangerContentPo extends BasePo {

    private static final long serialVersionUID = 1L;
    /**
     * 表名
     **/
    public final static String TABLE_NAME = "svc_hidden_danger_content";
    /**
     * 别名
     **/
    public final static String TABLE_ALIAS = "SvcHiddenDangerContent";
    /**
     * cityHiddenDangerId
     **/
    private Integer cityHiddenDangerId;
    /**
     * cityId
     **/
    private String cityId;
    /**
     * hiddenType
     **/
    private String hiddenType;
    /**
     * hiddenContent
     **/
    private String hiddenContent;
    /**
     * attach
     **/
    private Integer attach;
    /**
     * limitChangeDays
     **/
    private Integer limitChangeDays;
    /**
     * hiddenDangerLevel
     **/
    private Integer hiddenDangerLevel;
    /**
     * reformMeasures
     **/
    private String reformMeasures;
    /**
     * referenceStandardMethod
     **/
    private String referenceStandardMethod;
    /**
     * remark
     **/
    private String remark;
    /**
     * updateTime
     **/
    private Date updateTime;
    //隐患分类
    private String relationType;
    //拍照类型：0非必拍，1必拍，2推荐拍
    private Integer takePhotoType;

    /**
     * The classification is an unchecked String and is null until set.
     */
    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    /**
     * The city ID is a String here. The V2 class has no cityId field at all.
     */
    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public Integer getCityHiddenDangerId() {
        return this.cityHiddenDangerId;
    }

    public void setCityHiddenDangerId(Integer value) {
        this.cityHiddenDangerId = value;
    }

    public String getHiddenType() {
        return this.hiddenType;
    }

    public void setHiddenType(String value) {
        this.hiddenType = value;
    }

    public String getHiddenContent() {
        return this.hiddenContent;
    }

    public void setHiddenContent(String value) {
        this.hiddenContent = value;
    }

    /**
     * An Integer with no meaning defined in this class and no checks.
     */
    public Integer getAttach() {
        return this.attach;
    }

    public void setAttach(Integer value) {
        this.attach = value;
    }

    /**
     * The allowed number of days is an Integer that may be null. Date arithmetic that unboxes it
     * without a null check throws a NullPointerException.
     */
    public Integer getLimitChangeDays() {
        return this.limitChangeDays;
    }

    public void setLimitChangeDays(Integer value) {
        this.limitChangeDays = value;
    }

    /**
     * The level is any Integer. No range is enforced here.
     */
    public Integer getHiddenDangerLevel() {
        return this.hiddenDangerLevel;
    }

    public void setHiddenDangerLevel(Integer value) {
        this.hiddenDangerLevel = value;
    }

    public String getReformMeasures() {
        return this.reformMeasures;
    }

    public void setReformMeasures(String value) {
        this.reformMeasures = value;
    }

    public String getReferenceStandardMethod() {
        return this.referenceStandardMethod;
    }

    public void setReferenceStandardMethod(String value) {
        this.referenceStandardMethod = value;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String value) {
        this.remark = value;
    }

    public Date getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(Date value) {
        this.updateTime = value;
    }

    /**
     * Per the field note, 0 means a photo is optional, 1 required and 2 recommended. Other values
     * and null are accepted unchecked.
     */
    public Integer getTakePhotoType() {
        return takePhotoType;
    }

    public void setTakePhotoType(Integer takePhotoType) {
        this.takePhotoType = takePhotoType;
    }
}
