/*
 * Holds one detail entry: a start and end time as longs, an amount and a display text, each behind
 * a plain getter and setter.
 */
package com.pridezo.emp.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ExcitationDetailBean implements Serializable {
	private long excitateDate;
	private long excitateEndDate;
	
	private BigDecimal amount;
	/**
	 * The text is set on its own; no method formats it from excitateDate or excitateEndDate.
	 */
	private String excitateDateText;
	
	
	public long getExcitateEndDate() {
		return excitateEndDate;
	}
	public void setExcitateEndDate(long excitateEndDate) {
		this.excitateEndDate = excitateEndDate;
	}
	public long getExcitateDate() {
		return excitateDate;
	}
	public void setExcitateDate(long excitateDate) {
		this.excitateDate = excitateDate;
	}
	public String getExcitateDateText() {
		return excitateDateText;
	}
	public void setExcitateDateText(String excitateDateText) {
		this.excitateDateText = excitateDateText;
	}
	public BigDecimal getAmount() {
		return amount;
	}
	public void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

}
