/*
 * Holds one hidden-danger entry like SvcHiddenDangerContentPo, but without a city ID and with
 * three extra fields: a parent code, a display index and an enabled status. Fields are plain
 * values behind getters and setters, with no validation. This class does not link parentCode to
 * cityHiddenDangerId, order entries by displayIndex, or filter them by status, so callers must do
 * any of that themselves.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class SvcHiddenDangerContentV2Po extends BasePo {

    private static final long serialVersionUID = 1L;
    /**
     * 表名
     **/
    public final static String TABLE_NAME = "svc_hidden_danger_content_v2";
    /**
     * 别名
     **/
    public final static String TABLE_ALIAS = "SvcHiddenDangerContentV2";
    //城市隐患id
    private Integer cityHiddenDangerId;
    //隐患类型
    private String hiddenType;
    //隐患内容
    private String hiddenContent;
    //父级编号
    private Integer parentCode;
    //展示序列
    private Integer displayIndex;
    //附表
    private Integer attach;
    //限制天数
    private Integer limitChangeDays;
    //隐患级别
    private Integer hiddenDangerLevel;
    //改造措施
    private String reformMeasures;
    //参考规范方法
    private String referenceStandardMethod;
    //备注
    private String remark;
    //更新时间
    private Date updateTime;
    //隐患分类
    private String relationType;
    //状态 1：启用 0：禁用
    private Integer status;
    //拍照类型：0非必拍，1必拍，2推荐拍
    private Integer takePhotoType;

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    /**
     * Per the field note, 1 means enabled and 0 means disabled. The value may be null, so
     * Integer.valueOf(1).equals(getStatus()) tests for "enabled" without unboxing.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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

    /**
     * An Integer that may be null. Nothing here checks that it matches any entry's
     * cityHiddenDangerId.
     */
    public Integer getParentCode() {
        return parentCode;
    }

    public void setParentCode(Integer parentCode) {
        this.parentCode = parentCode;
    }

    /**
     * May be null. Sorting with Comparator.comparing(SvcHiddenDangerContentV2Po::getDisplayIndex)
     * throws a NullPointerException on a null index unless it is wrapped with
     * Comparator.nullsLast.
     */
    public Integer getDisplayIndex() {
        return displayIndex;
    }

    public void setDisplayIndex(Integer displayIndex) {
        this.displayIndex = displayIndex;
    }

    public String getHiddenContent() {
        return this.hiddenContent;
    }

    public void setHiddenContent(String value) {
        this.hiddenContent = value;
    }

    public Integer getAttach() {
        return this.attach;
    }

    public void setAttach(Integer value) {
        this.attach = value;
    }

    /**
     * The number of days is an Integer that may be null, so unboxing it without a check throws a
     * NullPointerException.
     */
    public Integer getLimitChangeDays() {
        return this.limitChangeDays;
    }

    public void setLimitChangeDays(Integer value) {
        this.limitChangeDays = value;
    }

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
     * The photo type uses the codes 0, 1 and 2 from the field note. Nothing here enforces them.
     */
    public Integer getTakePhotoType() {
        return takePhotoType;
    }

    public void setTakePhotoType(Integer takePhotoType) {
        this.takePhotoType = takePhotoType;
    }
}
