/*
 * Mutable holder for one hidden danger definition scoped by a city id and a company id. It holds
 * the danger's type, description, photo requirement, allowed rectification days, level, reform
 * measures, reference standard, remark, update time and a photo type. Getters and setters only
 * read or assign their field, with no range checks. Values such as the number of days or the level
 * can therefore hold any Integer, including null or negatives.
 */
package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

import java.util.Date;

public class SvcPreemptiveHiddenDangerPo extends BasePo {

	public static final String TABLE_NAME = "svc_preemptive_hidden_danger";
	public static final String TABLE_ALIAS = "SvcPreemptiveHiddenDangerPo";

	private static final long serialVersionUID = 1L;

	/**
	 * 运营商id
	 */
	private String cityId;

	/**
	 * 区域公司id
	 */
	private String companyId;

	/**
	 * 运营商隐患id
	 */
	private Integer cityHiddenDangerId;

	/**
	 * 隐患类型
	 */
	private String hiddenType;

	/**
	 * 隐患描述
	 */
	private String hiddenContent;

	/**
	 * 是否需要上传照片
	 */
	private Integer attach;

	/**
	 * 限定整改天数
	 */
	private Integer limitChangeDays;

	/**
	 * 隐患等级
	 */
	private Integer hiddenDangerLevel;

	/**
	 * 整改措施
	 */
	private String reformMeasures;

	/**
	 * 参考标准规范
	 */
	private String referenceStandardMethod;

	/**
	 * 备注
	 */
	private String remark;

	/**
	 * 修改时间
	 */
	private Date updateTime;
	/**
	 * Sits after the documented fields with no comment of its own. Like the others, it stays null
	 * until setTakePhotoType is called.
	 */
	private Integer takePhotoType;

	public String getCityId() {
		return cityId;
	}

	/**
	 * cityId and companyId are Strings, whereas cityHiddenDangerId is an Integer, so matching
	 * these against numeric ids needs a conversion by the caller.
	 */
	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public Integer getCityHiddenDangerId() {
		return this.cityHiddenDangerId;
	}

	public void setCityHiddenDangerId(Integer cityHiddenDangerId) {
		this.cityHiddenDangerId = cityHiddenDangerId;
	}

	public String getHiddenType() {
		return this.hiddenType;
	}

	public void setHiddenType(String hiddenType) {
		this.hiddenType = hiddenType;
	}

	public String getHiddenContent() {
		return this.hiddenContent;
	}

	public void setHiddenContent(String hiddenContent) {
		this.hiddenContent = hiddenContent;
	}

	public Integer getAttach() {
		return this.attach;
	}

	/**
	 * Takes an Integer rather than a boolean. This class fixes no meaning for particular numbers
	 * and accepts null.
	 */
	public void setAttach(Integer attach) {
		this.attach = attach;
	}

	public Integer getLimitChangeDays() {
		return this.limitChangeDays;
	}

	/**
	 * No range check is made, so zero, negative or null day counts are stored exactly as given.
	 */
	public void setLimitChangeDays(Integer limitChangeDays) {
		this.limitChangeDays = limitChangeDays;
	}

	public Integer getHiddenDangerLevel() {
		return this.hiddenDangerLevel;
	}

	public void setHiddenDangerLevel(Integer hiddenDangerLevel) {
		this.hiddenDangerLevel = hiddenDangerLevel;
	}

	public String getReformMeasures() {
		return this.reformMeasures;
	}

	public void setReformMeasures(String reformMeasures) {
		this.reformMeasures = reformMeasures;
	}

	public String getReferenceStandardMethod() {
		return this.referenceStandardMethod;
	}

	public void setReferenceStandardMethod(String referenceStandardMethod) {
		this.referenceStandardMethod = referenceStandardMethod;
	}

	public String getRemark() {
		return this.remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public Date getUpdateTime() {
		return this.updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}

	public Integer getTakePhotoType() {
		return takePhotoType;
	}

	public void setTakePhotoType(Integer takePhotoType) {
		this.takePhotoType = takePhotoType;
	}

}
