/*
 * Holds one payment made against a meter: its id, the meter id, the amount paid and the payment
 * time.
 */
package com.pridezo.emp.ui.order.customer.meter.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class PayHistory implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;
	/** 缴费Id*/
	private Integer payHistoryId;
	/** 表ID*/
	private String meterId;
	/** 缴费金额*/
	private BigDecimal payAmount;
	/** 缴费时间*/
	private long payTime;

	public Integer getPayHistoryId() {
		return payHistoryId;
	}

	public void setPayHistoryId(Integer payHistoryId) {
		this.payHistoryId = payHistoryId;
	}

	public String getMeterId() {
		return meterId;
	}

	public void setMeterId(String meterId) {
		this.meterId = meterId;
	}

	/**
	 * Amounts are BigDecimal so that paid sums keep their exact decimal value.
	 */
	public BigDecimal getPayAmount() {
		return payAmount;
	}

	public void setPayAmount(BigDecimal payAmount) {
		this.payAmount = payAmount;
	}

	/**
	 * As a primitive long, payTime cannot be null; an object that never has it set holds 0.
	 */
	public long getPayTime() {
		return payTime;
	}

	public void setPayTime(long payTime) {
		this.payTime = payTime;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}


}
