package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * PayCompanyPo 缴费公司商
 * 
 */
public class PayCompanyPo extends BasePo {
	public static final String TABLE_ALIAS = "PayCompany";
	public static final String TABLE_NAME = "pay_company";
	/**
	 * Serialized instances only read back into a class with the same value.
	 */
	private static final long serialVersionUID = 1L;

	// private fields

	private Integer companyId;
	private String companyName;
	private java.util.Date updateTime;

	/**
	 * 缴费公司商标识码
	 */
	private String companyCodeNo;

	/**
	 * These accessors sit above the field they use, which Java allows, so the order has no effect.
	 */
	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	private String cityId;

	// default constructor

	public PayCompanyPo() {
	}

	/**
	 * 获取缴费公司商ID
	 * 
	 * @return 缴费公司商ID
	 */
	public Integer getCompanyId() {
		return this.companyId;
	}

	/**
	 * 设置缴费公司商ID
	 * 
	 * @param value
	 *            缴费公司商ID
	 */
	public void setCompanyId(Integer value) {
		this.companyId = value;
	}

	/**
	 * 获取缴费公司商标识码
	 *
	 * @return 缴费公司商标识码
	 */
	public String getCompanyCodeNo() {
		return companyCodeNo;
	}

	/**
	 * 设置缴费公司商识码
	 *
	 * @param companyCodeNo
	 *            缴费公司商标识码
	 */
	public void setCompanyCodeNo(String companyCodeNo) {
		this.companyCodeNo = companyCodeNo;
	}

	/**
	 * 获取缴费公司商名称
	 * 
	 * @return 缴费公司商名称
	 */
	public String getCompanyName() {
		return this.companyName;
	}

	/**
	 * 设置缴费公司商名称
	 * 
	 * @param value
	 *            缴费公司商名称
	 */
	public void setCompanyName(String value) {
		this.companyName = value;
	}

	/**
	 * 获取数据库最后更新时间
	 * 
	 * @return 数据库最后更新时间
	 */
	public java.util.Date getUpdateTime() {
		// Returns the stored Date itself, so a caller that changes it changes this record's update
		// time.
		return this.updateTime;
	}

	/**
	 * 设置数据库最后更新时间
	 * 
	 * @param value
	 *            数据库最后更新时间
	 */
	public void setUpdateTime(java.util.Date value) {
		this.updateTime = value;
	}
}
