package com.pridezo.dataaccess.basedata.domain;

import com.pridezo.dataaccess.base.domain.BasePo;

/**
 * PayHistoryPo 缴费历次(存期末最新表) 
 * 
 */
public class PayHistoryPo extends BasePo {
	public static final String TABLE_ALIAS = "PayHistory";
	public static final String TABLE_NAME = "pay_history";
	private static final long serialVersionUID = 1L;

	// private fields

	private Integer payHistoryId;
	/**
	 * Integer here, while ProtectionCardInfoPo keeps meterId as text, so matching the two needs a
	 * conversion.
	 */
	private Integer meterId;
	/**
	 * BigDecimal.equals also compares scale, so 10.0 and 10.00 are not equal; compare amounts with
	 * compareTo.
	 */
	private java.math.BigDecimal payAmount;
	private java.util.Date payTime;

	// default constructor

	public PayHistoryPo() {
	}

	/**
	 * 获取缴费历次ID
	 * 
	 * @return 缴费历次ID
	 */
	public Integer getPayHistoryId() {
		return this.payHistoryId;
	}

	/**
	 * 设置缴费历次ID
	 * 
	 * @param value
	 *            缴费历次ID
	 */
	public void setPayHistoryId(Integer value) {
		this.payHistoryId = value;
	}

	/**
	 * 获取表计entry ID
	 * 
	 * @return 表计entry ID
	 */
	public Integer getMeterId() {
		return this.meterId;
	}

	/**
	 * 设置表计entry ID
	 * 
	 * @param value
	 *            表计entry ID
	 */
	public void setMeterId(Integer value) {
		this.meterId = value;
	}

	/**
	 * 获取缴费金额
	 * 
	 * @return 缴费金额
	 */
	public java.math.BigDecimal getPayAmount() {
		return this.payAmount;
	}

	/**
	 * 设置缴费金额
	 * 
	 * @param value
	 *            缴费金额
	 */
	public void setPayAmount(java.math.BigDecimal value) {
		this.payAmount = value;
	}

	/**
	 * 获取缴费时间
	 * 
	 * @return 缴费时间
	 */
	public java.util.Date getPayTime() {
		// Returns the stored Date itself, not a copy.
		return this.payTime;
	}

	/**
	 * 设置缴费时间
	 * 
	 * @param value
	 *            缴费时间
	 */
	public void setPayTime(java.util.Date value) {
		this.payTime = value;
	}
}
