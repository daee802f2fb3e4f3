/*
 * Holds the summary for one excitateType: amount, change from before, order count, type name and
 * amountPercent, each behind a plain getter and setter.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ExcitationSummaryBean implements Serializable {
	private BigDecimal amount;
	
	private BigDecimal differenceAmount;  // 与上次提成
	
	/**
	 * The count is kept as a String, so it needs parsing before any arithmetic and may hold any
	 * text.
	 */
	private String quantity;// 订单数量
	
	private String excitateTypeName; 
	
	private String excitateType; //  0 低谷期 ，  1 常规期 ， 2  业务尖峰
		
	/**
	 * Stored as given; no method computes it from amount, and the class fixes no scale, so 12.5
	 * and 12.50 may both appear.
	 */
	private BigDecimal amountPercent;
	
	public String getExcitateType() {
		return excitateType;
	}

	public void setExcitateType(String excitateType) {
		this.excitateType = excitateType;
	}

	public String getExcitateTypeName() {
		return excitateTypeName;
	}

	public void setExcitateTypeName(String excitateTypeName) {
		this.excitateTypeName = excitateTypeName;
	}

	public BigDecimal getAmountPercent() {
		return amountPercent;
	}

	public void setAmountPercent(BigDecimal amountPercent) {
		this.amountPercent = amountPercent;
	}

	public BigDecimal getAmount() {
		return amount;
	}

	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public BigDecimal getDifferenceAmount() {
		return differenceAmount;
	}

	public void setDifferenceAmount(BigDecimal differenceAmount) {
		this.differenceAmount = differenceAmount;
	}

}
